package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's AppUpdateInfo (com.google.android.play:core, not served here): what the
 * store offers against the installed version.
 */
public final class AppUpdateInfo {

    public static final int UPDATE_NOT_AVAILABLE = 1;

    public static final int UPDATE_AVAILABLE = 2;

    private final String mPackageName;

    private final long mInstalledVersionCode;

    private final long mAvailableVersionCode;

    AppUpdateInfo(final String packageName, final long installedVersionCode, final long availableVersionCode) {
        mPackageName = packageName;
        mInstalledVersionCode = installedVersionCode;
        mAvailableVersionCode = availableVersionCode;
    }

    public String packageName() {
        return mPackageName;
    }

    public int availableVersionCode() {
        return (int) mAvailableVersionCode;
    }

    public int updateAvailability() {
        return mAvailableVersionCode > mInstalledVersionCode ? UPDATE_AVAILABLE : UPDATE_NOT_AVAILABLE;
    }

    /** Both flows (0 flexible, 1 immediate) are allowed when there is an update. */
    public boolean isUpdateTypeAllowed(final int appUpdateType) {
        return updateAvailability() == UPDATE_AVAILABLE && (appUpdateType == 0 || appUpdateType == 1);
    }
}
