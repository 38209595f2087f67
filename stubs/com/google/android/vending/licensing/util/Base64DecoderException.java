package com.google.android.vending.licensing.util;

/**
 * Stand-in for the Play licensing library's Base64DecoderException (com.google.android.vending
 * .licensing, not served here): the text given to Base64.decode is not Base64.
 */
public class Base64DecoderException extends Exception {

    public Base64DecoderException(final String message) {
        super(message);
    }
}
