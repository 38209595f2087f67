/*
 * On dismissal, notifies the optional dismiss listener first, then delivers null to the result
 * listener whether or not a dismiss listener was given.
 */
package unnamed

import android.content.DialogInterface
import com.github.drjacky.imagepicker.listener.DismissListener
import com.github.drjacky.imagepicker.listener.ResultListener

class DialogDismissListener3(
    private val dismissListener: DismissListener?,
    private val resultListener: ResultListener<*>)
    : DialogInterface.OnDismissListener
{
    override fun onDismiss(dialog: DialogInterface?)
    {
        dismissListener?.onDismiss()
        resultListener.onResult(null)
    }
}
