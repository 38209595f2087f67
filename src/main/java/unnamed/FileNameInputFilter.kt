package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * [InputFilter] that forbidden some char in File or Directory names.
 */
object FileNameInputFilter: InputFilter
{
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence?
    {
        if (source.isNotEmpty())
        {
            val forbiddenChars = "?:\"*|/\\<>"
            // Only the last character of the inserted text is checked; if it is forbidden it is
            // dropped, while earlier forbidden characters pass through.
            return if (forbiddenChars.indexOf(source[source.length - 1]) > -1)
            {
                source.subSequence(0, source.length - 1)
            }
            else
            {
                null
            }
        }

        return null
    }
}
