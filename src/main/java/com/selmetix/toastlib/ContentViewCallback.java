/*
 * Callback pair for animating content in and out, each given a delay and a duration.
 */
package com.selmetix.toastlib;

public interface ContentViewCallback {
    void animateContentIn(int delay, int duration);
    void animateContentOut(int delay, int duration);
}
