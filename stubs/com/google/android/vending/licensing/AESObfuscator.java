/*
 * Unlike the Play licensing library, which joins package name and device id with no separator,
 * uses a fixed IV and puts a version header before the key, this stub puts ':' and a newline
 * between the parts and takes its IV from the salt, so neither can read the other's stored values.
 */
package com.google.android.vending.licensing;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.android.vending.licensing.util.Base64;
import com.google.android.vending.licensing.util.Base64DecoderException;

/**
 * Stand-in for the Play licensing library's AESObfuscator (com.google.android.vending.licensing,
 * not served here). Values are AES-encrypted (CBC) under a key derived with PBKDF2 from the salt,
 * the package name and the device id; the key name is encrypted with the value, so a value moved
 * to another key, device or app fails to read back.
 */
public final class AESObfuscator implements Obfuscator {

    private final SecretKeySpec mKey;

    private final byte[] mIv;

    public AESObfuscator(final byte[] salt, final String applicationId, final String deviceId) {
        try {
            final char[] password = (applicationId + ':' + (deviceId != null ? deviceId : "")).toCharArray();
            final byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password, salt, 1024, 256)).getEncoded();
            mKey = new SecretKeySpec(derived, "AES");
            mIv = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(salt), 16);
        } catch (final GeneralSecurityException e) {
            throw new IllegalStateException("no AES key derivation", e);
        }
    }

    private Cipher cipher(final int mode) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, mKey, new IvParameterSpec(mIv));
        return cipher;
    }

    @Override
    public String obfuscate(final String original, final String key) {
        if (original == null) {
            return null;
        }
        try {
            return Base64.encode(cipher(Cipher.ENCRYPT_MODE)
                    .doFinal((key + '\n' + original).getBytes(StandardCharsets.UTF_8)));
        } catch (final GeneralSecurityException e) {
            throw new IllegalStateException("cannot obfuscate", e);
        }
    }

    @Override
    public String unobfuscate(final String obfuscated, final String key) throws ValidationException {
        if (obfuscated == null) {
            return null;
        }
        try {
            final String plain = new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(obfuscated)),
                    StandardCharsets.UTF_8);
            if (!plain.startsWith(key + '\n')) {
                throw new ValidationException("value kept under another key");
            }
            return plain.substring(key.length() + 1);
        } catch (final Base64DecoderException | GeneralSecurityException e) {
            throw new ValidationException(e.getMessage());
        }
    }
}
