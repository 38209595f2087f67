package fr.braratec.octodroid.activity

import android.os.Bundle
import android.view.View
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.R
import fr.braratec.octodroid.activity.base.PrintoidActivity
import fr.braratec.octodroid.databinding.ActivityContactLayoutBinding
import fr.braratec.octodroid.tool.ContactTool
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.ui.ThemeManager
import unnamed.ContactCheckedListener
import unnamed.DispatchingClickListener2
import unnamed.EditorActionListener
import unnamed.MultiActionClickListener
import unnamed.TempHeadDisableClickListener

/**
 * Contact screen, opened with the page address of the contact (extra IntentProvider.EXTRA_CONTACT_URL)
 * and optionally logs to attach (IntentProvider.EXTRA_CONTACT_LOGS).
 *
 * First the user must tick every condition (FAQ and tutorials read, ...); only then does the
 * action button lead to the form. From the form, the message (with the logs, if any) is handed to
 * the mail client. An empty message is not sent.
 */
class ContactActivity : PrintoidActivity() {

    companion object {
        private const val TAG = "ContactActivity"
    }

    val vibration by lazy { Vibration(this) }

    lateinit var binding: ActivityContactLayoutBinding

    /** Logs to attach to the message, null when the screen was opened without. */
    var logs: String? = null

    /** The page address given by the caller. */
    var contactUrl: String? = null

    /** Whether the form (second step) is shown. */
    var isFormShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logs = intent.getStringExtra(IntentProvider.EXTRA_CONTACT_LOGS)
        contactUrl = intent.getStringExtra(IntentProvider.EXTRA_CONTACT_URL)
        Log.i(TAG, "onCreate.url: $contactUrl, logs attached: ${logs != null}")

        binding = ActivityContactLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            ThemeManager.applyTheme(this, it.vgContactActivityRoot)
        }

        binding.contactConditions.apply {
            val checkedListener = ContactCheckedListener(this@ContactActivity)
            cbxCondition1.setOnCheckedChangeListener(checkedListener)
            cbxCondition2.setOnCheckedChangeListener(checkedListener)
            cbxCondition3.setOnCheckedChangeListener(checkedListener)
            cbxCondition4.setOnCheckedChangeListener(checkedListener)
            cbxCondition5.setOnCheckedChangeListener(checkedListener)
            ivButtonFaq.setOnClickListener(MultiActionClickListener(this@ContactActivity, 0))
            ivButtonTutorials.setOnClickListener(TempHeadDisableClickListener(this@ContactActivity, 1))
            btnConfirmationNext.setOnClickListener(DispatchingClickListener2(this@ContactActivity, 2))
        }

        binding.contactForm.apply {
            btnSendEmail.setOnClickListener(DispatchingClickListener2(this@ContactActivity, 2))
            edtMessage.setOnEditorActionListener(EditorActionListener(this@ContactActivity, 0))
            edtMessage.setHint(if (logs != null) R.string.contact_form_with_logs_hint else R.string.contact_form_hint)
            tvLogsAttached.visibility = if (logs != null) View.VISIBLE else View.GONE
        }

        showForm(false)
    }

    /** True when every condition is ticked. */
    fun areConditionsAccepted(): Boolean = binding.contactConditions.run {
        cbxCondition1.isChecked && cbxCondition2.isChecked && cbxCondition3.isChecked &&
                cbxCondition4.isChecked && cbxCondition5.isChecked
    }

    /**
     * A condition was ticked or unticked: the button leading to the form is enabled only while
     * every condition is ticked.
     */
    fun updateCheckedState(isChecked: Boolean) {
        binding.contactConditions.btnConfirmationNext.isEnabled = isChecked && areConditionsAccepted()
    }

    /**
     * The action button: on the conditions it leads to the form (only once all are ticked), on the
     * form it sends the message.
     */
    fun onActionClicked() {
        vibration.normal()
        if (isFormShown) {
            sendMessage()
        } else if (areConditionsAccepted()) {
            showForm(true)
        }
    }

    /**
     * Hands the message to the mail client, the logs appended after a blank line. Returns false
     * (nothing sent) when the message is blank.
     */
    fun sendMessage(): Boolean {
        val message = binding.contactForm.edtMessage.text?.toString()?.trim().orEmpty()
        if (message.isEmpty()) {
            binding.contactForm.edtMessage.requestFocus()
            return false
        }

        ContactTool.sendEmail(this, if (logs != null) "$message\n\n$logs" else message)
        return true
    }

    private fun showForm(show: Boolean) {
        isFormShown = show
        binding.contactConditions.root.visibility = if (show) View.GONE else View.VISIBLE
        binding.contactForm.root.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvContactTitle.setText(if (show) R.string.contact_form_title else R.string.contact_conditions_title)
        binding.contactConditions.btnConfirmationNext.isEnabled = areConditionsAccepted()
    }
}
