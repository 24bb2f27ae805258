/*
 * Copies plain text to the system clipboard under the label "text" and confirms with a short
 * toast; if the clipboard service is unavailable, nothing is copied and no toast appears.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Clipboard utility.
 */
public final class ClipboardUtil {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Copy Success", Toast.LENGTH_SHORT).show();
        }
    }


}
