package unnamed;

import fr.braratec.octodroid.tool.FingerPrintTool;

import kotlin.jvm.functions.Function1;

/**
 * Answer to the fingerprint permission request of a {@link FingerPrintTool}: once granted, the
 * tool sets up its key and cipher.
 */
public final class FingerPrintPermissionCallback implements Function1<Boolean, Boolean> {
    public final FingerPrintTool tool;

    public FingerPrintPermissionCallback(FingerPrintTool tool) {
        this.tool = tool;
    }

    @Override
    public Boolean invoke(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            tool.init();
        }
        return granted;
    }
}
