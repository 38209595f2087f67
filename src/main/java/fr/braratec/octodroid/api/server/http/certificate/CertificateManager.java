/*
 * Builds an OkHttp certificate pinner from a certificate file on disk. The X.509 certificate's
 * public key is hashed with SHA-256 and Base64-encoded into a sha256/ pin. That pin is then bound
 * to each non-empty host name given. Null is returned when no host names are passed, when the file
 * is missing, or when the pin could not be extracted.
 */
package fr.braratec.octodroid.api.server.http.certificate;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.StringTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import okhttp3.CertificatePinner;

public final class CertificateManager {

    @Nullable
    public static CertificatePinner getCertificatePinning(@NonNull String certificatePath, @Nullable String... hostNames) {

        // A null varargs array leaves no hosts to pin, so no pinner is built.
        if(hostNames == null) {
            return null;
        }

        final File file = new File(certificatePath);

        if(!file.exists()) {
            return null;
        }

        // This stays empty if extraction throws, and the empty check below turns that into a null
        // result.
        String certificatePin = "";

        if(!file.exists()) {
            Log.w("PeerCertificateExtractor", "Certificate file does not exist in file system");

        } else {
            FileInputStream inputStream = null;

            try {
                inputStream = new FileInputStream(file);

                final CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");

                final X509Certificate x509Cert = (X509Certificate) certificateFactory.generateCertificate(inputStream);
                final PublicKey publicKey = x509Cert.getPublicKey();
                // getEncoded returns the key's DER SubjectPublicKeyInfo bytes, which is the form
                // OkHttp hashes when it checks a sha256 pin.
                final byte[] publicKeyEncoded = publicKey.getEncoded();
                final MessageDigest digest = MessageDigest.getInstance("SHA-256");
                final byte[] digestPublicKeyEncoded = digest.digest(publicKeyEncoded);

                final byte[] encoded = Base64.encode(digestPublicKeyEncoded, Base64.DEFAULT);

                certificatePin = "sha256/" + new String(encoded);
            } catch (Exception e) {
                Log.e("PeerCertificateExtractor", "extract.failed with an exception: ", e);
            } finally {
                // The stream is closed in finally so it is released whether parsing succeeds or
                // throws.
                if(inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Log.w("PeerCertificateExtractor", "extract.inputStream.close().failed with an exception: ", e);
                    }
                }
            }
        }

        if(TextUtils.isEmpty(certificatePin)) {
            return null;
        }

        final CertificatePinner.Builder builder = new CertificatePinner.Builder();

        for(String hostName : hostNames) {

            // Empty entries are skipped; if every entry is empty, the builder yields a pinner with
            // no pins.
            if(!TextUtils.isEmpty(hostName)) {

                if(hostName.startsWith("https://")) {
                    hostName = hostName.substring("https://".length());
                }
                // A pin pattern is a bare host, so a ":port" from the profile's address is dropped.
                hostName = StringTool.removeIpPort(hostName);

                builder.add(hostName, certificatePin);
            }
        }

        return builder.build();
    }
}
