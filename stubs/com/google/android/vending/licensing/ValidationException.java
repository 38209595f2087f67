package com.google.android.vending.licensing;

/**
 * Stand-in for the Play licensing library's ValidationException (com.google.android.vending
 * .licensing, not served here): a kept value was not made by this obfuscator for this key.
 */
public class ValidationException extends Exception {

    public ValidationException(final String message) {
        super(message);
    }
}
