package com.google.android.vending.licensing;

/**
 * Stand-in for the Play licensing library's Obfuscator (com.google.android.vending.licensing, not
 * served here): hides the values a policy keeps on the device.
 */
public interface Obfuscator {

    String obfuscate(String original, String key);

    String unobfuscate(String obfuscated, String key) throws ValidationException;
}
