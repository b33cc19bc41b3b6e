/*
 * Receives an image of type Z: it follows the lifecycle through onStart, onStop and onDestroy, and
 * it hears about load start, failure and clearing with a drawable to show for each. It also holds
 * the ImageRequest that serves it, set and read through setRequest and getRequest.
 */
package app.target;

import android.graphics.drawable.Drawable;

import request.ImageRequest;

/**
 * Where a loaded image of type Z goes, told of its load's life cycle and holding its request.
 */
public interface Target<Z> {
    void onStart();

    void onStop();

    void onDestroy();

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadCleared(Drawable placeholder);

    ImageRequest getRequest();

    void setRequest(ImageRequest imageRequest);
}
