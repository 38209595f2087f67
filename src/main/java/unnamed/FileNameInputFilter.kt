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
            // Every character of the inserted text is checked; forbidden ones are dropped.
            val filtered = source.subSequence(start, end).filter { forbiddenChars.indexOf(it) < 0 }
            return if (filtered.length < end - start)
            {
                filtered
            }
            else
            {
                null
            }
        }

        return null
    }
}
