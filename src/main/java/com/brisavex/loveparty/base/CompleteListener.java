package com.brisavex.loveparty.base;

/**
 * Told when a sound, an animation or a scripted step has finished.
 */
public interface CompleteListener {
    void onComplete();
}
