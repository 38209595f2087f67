/*
 * Asks PackageManager whether the named package has a signing certificate whose SHA-256 digest
 * equals the given bytes, so expectedCertificate must be that digest.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class PackageSigningChecker {
    public static boolean hasMatchingSigningCertificate(PackageManager packageManager,
            String callerPackage,
            byte[] expectedCertificate) {
        return packageManager.hasSigningCertificate(
                callerPackage, expectedCertificate,
                PackageManager.CERT_INPUT_SHA256);
    }
}
