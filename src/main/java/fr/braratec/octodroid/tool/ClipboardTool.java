/*
 * Copies plain text with a label to the system clipboard. Nothing happens when the clipboard
 * service cannot be obtained.
 */
package fr.braratec.octodroid.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Puts text on the system clipboard.
 */
public final class ClipboardTool {

    private ClipboardTool() {
    }

    public static void copyToClipboard(@NonNull final Context context, @Nullable final String label,
                                       @Nullable final String text) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and in that case the text is dropped without notice.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
