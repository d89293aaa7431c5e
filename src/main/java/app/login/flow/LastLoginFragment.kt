/*
 * Shows a last-login screen that offers to continue with the previously used phone number or
 * identifier, or to go on as a guest. The host activates the page through setPageActivated. The
 * observing delegate then reruns setupButtons, which reads the stored login data from the view
 * model's data manager, labels the continue button and wires both buttons to the listener taken
 * from the activity. When no usable name is found, the guest choice is reported at once through
 * the listener taken from the attach context. onCreateView must run before activation takes
 * effect, since setupButtons uses the binding and view model that it sets up.
 */
package app.login.flow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.common.viewmodel.BaseFragment
import app.common.utils.CourseUtils
import app.databinding.FragmentLastLoginDetailsBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LastLoginFragment : BaseFragment(), LoginCallbacks {

    private lateinit var viewModel: GuestLoginViewModel
    private lateinit var binding: FragmentLastLoginDetailsBinding

    /**
     * Taken from the attach context and used for the default action and the automatic guest
     * fallback, while button clicks go to activityListener instead.
     */
    private var contextListener: LastLoginListener? = null
    private var activityListener: LastLoginListener? = null
    private class PageActivationObserver(
        initialValue: Boolean,
        private val fragment: LastLoginFragment
    ) : ObservableProperty<Boolean>(initialValue) {

        /**
         * Runs on every assignment, even one that repeats the current value; the isAdded and
         * isVisible check keeps setupButtons from touching the binding before the view exists, and
         * an assignment of false reaches setupButtons but does nothing there.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (fragment.isAdded && fragment.isVisible) {
                fragment.setupButtons(null)
            }
        }
    }

    private val pageActivatedDelegate = PageActivationObserver(false, this)
    /**
     * Renaming the generated setter avoids a JVM signature clash with the explicit
     * setPageActivated function below.
     */
    @set:JvmName("updatePageActivated")
    private var pageActivated by pageActivatedDelegate

    override fun onDefaultAction() {
        contextListener?.onLoginDone()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextListener = context as? LastLoginListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLastLoginDetailsBinding.inflate(inflater, container, false)
        val view = binding.root
        getFragmentComponent().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(GuestLoginViewModel::class.java)
        activityListener = activity as? LastLoginListener

        setupButtons(view)
        return view
    }

    // ========== Helper Functions for Button Setup ==========

    /**
     * Resolves the appropriate login name based on available data
     * @return The phone number or guest name to display on continue button
     */
    private fun resolveLoginName(): String? {
        return when {
            hasValidPhone() -> {
                // Only the first ten characters are compared: a stored phone of twelve characters
                // shows its first ten when they equal the logged-in mobile, and otherwise the
                // stored identifier is shown.
                val loginPhone = viewModel.getDataManager().lastLoginPhone?.take(10)
                val loggedInUserMobile = viewModel.getDataManager().loggedInUserMobile

                if (loginPhone == loggedInUserMobile) {
                    loginPhone
                } else {
                    viewModel.getDataManager().lastLoginIdentifier
                }
            }
            else -> viewModel.getDataManager().lastLoginIdentifier
        }
    }

    /**
     * Checks if a valid phone number is available
     */
    private fun hasValidPhone(): Boolean {
        val phoneNumber = viewModel.getDataManager().lastLoginPhone
        // The length check comes before take(10), so exactly ten characters are validated and a
        // shorter number is rejected rather than validated whole.
        return !phoneNumber.isNullOrEmpty() &&
               phoneNumber.length >= 10 &&
               CourseUtils.isValidMobileNumber(phoneNumber.take(10))
    }

    /**
     * Checks if any contact information exists
     */
    private fun hasAnyContact(): Boolean {
        return CourseUtils.isNotEmpty(viewModel.getDataManager().lastLoginPhone) ||
               CourseUtils.isNotEmpty(viewModel.getDataManager().lastLoginIdentifier)
    }

    override fun setupButtons(view: View?) {
        // Does nothing while the page is inactive, so the call from onCreateView only takes effect
        // if activation was set before the view was created.
        if (isPageActivated()) {
            val loginName = resolveLoginName()

            if (hasAnyContact() && CourseUtils.isNotEmpty(loginName)) {
                // User has contact info: offer to continue with it
                binding.btnContinue.text = "Continue with $loginName"
                // The !! is reached only after loginName passed CourseUtils.isNotEmpty in the
                // condition above.
                setupClickListeners(loginName!!)
            } else {
                // Fallback to guest login
                contextListener?.onLoginSelected("GUEST")
            }
        }
    }

    /**
     * Sets up click listeners for buttons
     */
    private fun setupClickListeners(loginName: String) {
        // Listeners are replaced on each activation, so the continue button reports the most
        // recently resolved name.
        binding.btnGuest.setOnClickListener {
            activityListener?.onLoginSelected("GUEST")
        }

        binding.btnContinue.setOnClickListener {
            activityListener?.onContinueWithAccount(loginName)
        }
    }

    fun setPageActivated(value: Boolean) {
        pageActivated = value
    }

    fun isPageActivated(): Boolean = pageActivated

    /**
     * Interface for communication with the hosting activity
     */
    interface LastLoginListener {
        fun onLoginSelected(loginType: String)
        fun onContinueWithAccount(loginName: String)
        fun onLoginDone()
    }
}
