package com.github.drjacky.imagepicker.constant;

/**
 * Stand-in for the image picker library com.github.drjacky.imagepicker (not served here): where the image comes from.
 */
public enum ImageProvider {
    GALLERY,
    CAMERA,
    BOTH
}
