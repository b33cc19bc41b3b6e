/*
 * Gives an abstract Target base in which every lifecycle and load callback does nothing, so
 * subclasses override only the ones they need; it holds the ImageRequest given to setRequest and
 * returns it from getRequest.
 */
package app.target;

import android.graphics.drawable.Drawable;

import request.ImageRequest;

@Deprecated
public abstract class RequestTarget<Z> implements Target<Z> {
    private ImageRequest request;

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {

    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public ImageRequest getRequest() {
        return request;
    }

    @Override
    public void setRequest(ImageRequest imageRequest) {
        this.request = imageRequest;
    }
}
