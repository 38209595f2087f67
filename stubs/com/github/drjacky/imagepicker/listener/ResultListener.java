package com.github.drjacky.imagepicker.listener;

/**
 * Stand-in for the image picker library com.github.drjacky.imagepicker (not served here): hears the choice made in the picker's dialog (null when none).
 */
public interface ResultListener<T> {

    void onResult(T t);
}
