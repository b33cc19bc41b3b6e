package com.facebook.ads;

/**
 * Stand-in for the ad SDK's ad, which can't be had here: an ad that was asked for.
 */
public interface Ad {
}
