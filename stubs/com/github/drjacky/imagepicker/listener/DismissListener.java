package com.github.drjacky.imagepicker.listener;

/**
 * Stand-in for the image picker library com.github.drjacky.imagepicker (not served here): hears the picker's dialog close.
 */
public interface DismissListener {

    void onDismiss();
}
