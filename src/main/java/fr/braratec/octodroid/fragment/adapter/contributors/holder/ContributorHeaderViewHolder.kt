/*
 * Fills the header row of the contributors list from a ContributorType: its icon, title, message
 * and up to four buttons, each label taken from the type's string resources. The views are looked
 * up once, when the holder is created. bind then sets their content each time the row is bound. A
 * button whose resource id is 0 is hidden with GONE, and its label is left unchanged. Otherwise
 * the button is shown with its label. No click listeners are set here; the buttons are public so
 * that ContributorsAdapter can attach them after calling bind.
 */
package fr.braratec.octodroid.fragment.adapter.contributors.holder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.adapter.contributors.model.ContributorType

class ContributorHeaderViewHolder(itemView: View) : AbstractContributorViewHolder(itemView) {

    // ================================== 📦 DEPENDENCIES =======================================

    // ==================================================================================================
    // 📦  DEPENDENCIES
    // ==================================================================================================
    val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
    val titleView: TextView = itemView.findViewById(R.id.tv_title)
    val messageView: TextView = itemView.findViewById(R.id.tv_message)

    /**
     * These are public so ContributorsAdapter can set click listeners after bind; each listener
     * passes the adapter's current type to its callback.
     */
    val btn1: Button = itemView.findViewById(R.id.btn_1)
    val btn2: Button = itemView.findViewById(R.id.btn_2)
    val btn3: Button = itemView.findViewById(R.id.btn_3)
    val btn4: Button = itemView.findViewById(R.id.btn_4)


    // ================================== 🔧 ANDROID METHODS ====================================

    // ==================================================================================================
    // 🔧  ANDROID 🔄 LIFECYCLE
    // ==================================================================================================
    // - bind(ContributorType)
    // ==================================================================================================

    /**
     * 🔧 ANDROID 🔄 Binds a contributor type to the view holder, displaying its information.
     *
     * @param type A contributor type containing the information to display.
     */
    override fun bind(type: ContributorType) {
        iconView.setImageResource(type.iconRes)
        titleView.setText(type.titleRes)
        messageView.setText(type.messageRes)

        // Visibility is set both ways on every bind, so a recycled holder that showed four buttons
        // for DONORS hides btn2 to btn4 again for PATREONS, whose btn2Res is 0.
        btn1.visibility = if (type.btn1Res != 0) View.VISIBLE else View.GONE
        if (type.btn1Res != 0) {
            btn1.setText(type.btn1Res)
        }

        btn2.visibility = if (type.btn2Res != 0) View.VISIBLE else View.GONE
        if (type.btn2Res != 0) {
            btn2.setText(type.btn2Res)
        }

        btn3.visibility = if (type.btn3Res != 0) View.VISIBLE else View.GONE
        if (type.btn3Res != 0) {
            btn3.setText(type.btn3Res)
        }

        btn4.visibility = if (type.btn4Res != 0) View.VISIBLE else View.GONE
        if (type.btn4Res != 0) {
            btn4.setText(type.btn4Res)
        }
    }
}
