package unnamed

import fr.braratec.octodroid.onboarding.OnboardingFragment04ApiKey
import fr.braratec.octodroid.qrcode.QrCodeScanner

/**
 * Answer to the camera permission asked before scanning an API key's QR code on the onboarding
 * page: once granted the scanner opens, its result coming back to the page; refused, nothing
 * happens. Returns whether the scan was started.
 */
class ApiKeyCameraPermissionCallback(private val fragment: OnboardingFragment04ApiKey) : (Boolean) -> Boolean {

    override fun invoke(granted: Boolean): Boolean {
        if (!granted || !fragment.isAdded) {
            return false
        }
        QrCodeScanner.startScan(fragment)
        return true
    }
}
