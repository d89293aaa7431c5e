/*
 * Builds its view in code: a prompt naming the contact, a number-only input and a Verify button.
 * Every value it needs comes from the arguments bundle that newInstance fills. A tap passes those
 * values, with the entered code, to whatever listener the host has set.
 */
package co.classplus.app.ui.common.loginV2

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Asks for the OTP sent to a contact and hands it to the host's [OtpListener].
 */
class OtpFragment : Fragment() {

    interface OtpListener {
        fun onOtpSubmitted(contactNo: String, otpToken: String?, verificationType: Int, sessionId: Long, finishWithResult: Boolean)
    }

    /**
     * Set by the host after creation; while it is null, a tap does nothing.
     */
    var listener: OtpListener? = null
    lateinit var otpInput: EditText
        private set
    lateinit var submitButton: Button
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(requireContext()).apply { text = "Enter the OTP sent to ${args.getString(PARAM_CONTACT)}" })
        otpInput = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        layout.addView(otpInput)
        submitButton = Button(requireContext()).apply { text = "Verify" }
        submitButton.setOnClickListener {
            val otp = otpInput.text.toString()
            // An empty input is sent as a null token rather than an empty string. The contact is
            // asserted non-null, which holds when the fragment was created through newInstance.
            listener?.onOtpSubmitted(args.getString(PARAM_CONTACT)!!, if (otp.isEmpty()) null else otp,
                args.getInt(PARAM_TYPE), args.getLong(PARAM_SESSION_ID), args.getBoolean(PARAM_FINISH_WITH_RESULT))
        }
        layout.addView(submitButton)
        return layout
    }

    companion object {
        const val PARAM_CONTACT = "param_contact"
        const val PARAM_TYPE = "param_type"
        const val PARAM_SESSION_ID = "param_session_id"
        const val PARAM_FINISH_WITH_RESULT = "param_finish_with_result"

        /**
         * The keys match the reads in onCreateView. The Bundle keeps these values across
         * recreation, which the listener field does not.
         */
        fun newInstance(contact: String, type: Int, sessionId: Long, finishWithResult: Boolean) = OtpFragment().apply {
            arguments = Bundle().apply {
                putString(PARAM_CONTACT, contact)
                putInt(PARAM_TYPE, type)
                putLong(PARAM_SESSION_ID, sessionId)
                putBoolean(PARAM_FINISH_WITH_RESULT, finishWithResult)
            }
        }
    }
}
