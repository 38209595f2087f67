/*
 * Turns an HTML string into styled Spanned text in legacy parsing mode.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtil {

    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
