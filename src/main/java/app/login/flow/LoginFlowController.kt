/*
 * Verifies a submitted OTP and routes the user afterwards. onOtpSubmitted rejects a missing token
 * or a zero session id, and verifyOtp then observes the view model's check result. That observer
 * toggles the activity's loading state and either finishes with a result for a caller or turns the
 * returned LoginResult into navigation. A token result leads to the role-specific home screen, and
 * a registration result leads to sign-up with the registration data copied into intent extras.
 * Errors are shown as messages only for the two exception wrappers it recognises.
 */
package app.login.flow

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.common.viewmodel.ErrorWrapper
import app.common.viewmodel.ResourceStatus
import app.common.viewmodel.RetrofitError
import app.common.viewmodel.WrappedException
import app.filestorage.DeeplinkNavigator
import co.classplus.app.ui.base.BaseActivity
import co.classplus.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService
import co.classplus.app.ui.common.loginV2.LoginBottomSheetActivity
import co.classplus.app.ui.common.loginV2.OtpFragment
import co.classplus.app.ui.common.signup.SignUpActivityV2
import co.classplus.app.ui.parent.home.ParentHomeActivity
import co.classplus.app.ui.student.home.StudentHomeActivity
import co.classplus.app.ui.tutor.home.HomeActivity

/**
 * Controller for handling OTP submission and routing logic.
 * @param activity The base activity
 * @param viewModel The login view model
 */
class LoginFlowController(
    private val activity: BaseActivity,
    private val viewModel: GuestLoginViewModel
) : OtpFragment.OtpListener {

    override fun onOtpSubmitted(
        contactNo: String,
        otpToken: String?,
        verificationType: Int,
        sessionId: Long,
        finishWithResult: Boolean
    ) {
        activity.hideKeyboard()

        // A zero session id or a null token ends here with a toast and no API call, which is what
        // lets verifyOtp take a non-null token.
        if (sessionId == 0L || otpToken == null) {
            activity.showToast("Error Occurred. Please try again after some time.")
            return
        }

        verifyOtp(
            contactNo,
            otpToken,
            verificationType,
            sessionId,
            finishWithResult)
    }

    /**
     * Call the OTP verification API and route on its result.
     * When [finishWithResult] is set, the hosting activity is finished with
     * the OTP token and session id instead of opening the next screen.
     */
    private fun verifyOtp(
        contactNo: String,
        otpToken: String,
        verificationType: Int,
        sessionId: Long,
        finishWithResult: Boolean
    ) {
        // The observer is tied to the activity's lifecycle, so results stop arriving once the
        // activity is destroyed. The LiveData is the same on every submit, so an earlier submit's observer is dropped.
        viewModel.checkUserExists(contactNo, otpToken, verificationType, sessionId, viewModel.getBase().getOrgId()).apply { removeObservers(activity) }.observe(activity, Observer {
            when (it.status) {

                ResourceStatus.SUCCESS -> {
                    activity.hideLoading()
                    // In caller-driven mode the token and session id go back in the result intent
                    // instead of navigating; setResult applies only when the host is a
                    // LoginBottomSheetActivity, but the activity finishes in either case.
                    if (finishWithResult) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("param_otp_token", otpToken)
                        resultIntent.putExtra("param_session_id", sessionId)
                        (activity as? LoginBottomSheetActivity)?.setResult(Activity.RESULT_OK, resultIntent)
                        activity.finish()
                    } else {
                        it.data?.let { result -> handleOtpVerificationSuccess(result) }
                    }
                }

                ResourceStatus.ERROR -> {
                    activity.hideLoading()
                    showError(it.error)
                    // In caller-driven mode a failure finishes with RESULT_CANCELED and an empty
                    // intent, after the error has been shown.
                    if (finishWithResult) {
                        (activity as? LoginBottomSheetActivity)?.setResult(Activity.RESULT_CANCELED, Intent())
                        activity.finish()
                    } else {
                        it.data?.let { result -> handleOtpVerificationSuccess(result) }
                    }
                }

                // Loading is shown here and hidden again in both the success and error branches.
                ResourceStatus.LOADING -> activity.showLoading()
                else -> {}
            }
        })
    }

    private fun handleOtpVerificationSuccess(
        result: LoginResult
    ) {
        // Each LoginResult subtype maps to exactly one destination: a token opens home and
        // registration data opens sign-up.
        when (result) {
            is LoginResult.TokenResult -> openHome(result = result)
            is LoginResult.RegistrationResult -> openSignUp(result = result)
        }
    }

    private fun showError(error: Error?) {
        // ErrorWrapper and unrecognised types show nothing; for the two wrappers, only a non-null
        // message is displayed.
        when (error) {
            is ErrorWrapper -> {}
            is WrappedException -> {
                if (error.exception != null) {
                    error.exception.message?.let {
                        activity.showErrorMessage(it)
                    }
                }
            }
            is RetrofitError -> {
                error.exception.errorMessage?.let {
                    activity.showErrorMessage(it)
                }
            }
            else -> {}
        }
    }

    private fun openHome(result: LoginResult.TokenResult) {
        val subscriberUpdateServiceIntent = Intent(activity, SubscriberUpdateService::class.java)
        // Without a logged-in state nothing happens here, and the user stays on the current
        // screen.
        if (viewModel.isLoggedIn()) {
            try {
                // A failure here is only printed, so the service start and home navigation still
                // go ahead.
                DeeplinkNavigator.updateAccessToken(result.accessToken)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            subscriberUpdateServiceIntent.putExtra("PARAM_TYPE", 4)
            activity.startService(subscriberUpdateServiceIntent)

            // Student is checked before parent, and any other role falls back to HomeActivity.
            val homeActivityIntent = when {
                viewModel.isStudent() -> Intent(activity, StudentHomeActivity::class.java)
                viewModel.isParent() -> Intent(activity, ParentHomeActivity::class.java)
                else -> Intent(activity, HomeActivity::class.java)
            }
            // Clearing the task removes the login screens from the back stack, so pressing back
            // does not return here.
            homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(homeActivityIntent)
            activity.finish()
        }

    }

    private fun openSignUp(result: LoginResult.RegistrationResult) {
        val signUpIntent = Intent(activity, SignUpActivityV2::class.java)
        result.registrationData.let {
            signUpIntent.putExtra("param_mobile_number_or_email", it.enteredMobileNumberOrEmail)
            signUpIntent.putExtra("param_login_type", it.logInType)
            signUpIntent.putExtra("param_details", it.user)
            signUpIntent.putParcelableArrayListExtra("param_country", it.countryResponse)
            // The country code is always DEFAULT_COUNTRY_CODE_VALUE and is not taken from the
            // registration data.
            signUpIntent.putExtra("param_country_code", DEFAULT_COUNTRY_CODE_VALUE)
            signUpIntent.putExtra("param_is_retry_via_call_enabled", it.isRetryViaCall)
            signUpIntent.putExtra("param_is_mobile_verification_required", it.isMobileVerificationRequired)
            signUpIntent.putExtra("param_session_id", it.sessionId)
            signUpIntent.putExtra("param_otp_token", it.otp)
            signUpIntent.putExtra("param_startedby_guest", it.isStartedByGuest)
            signUpIntent.putExtra("param_is_email_required", it.isEmailRequired)
            signUpIntent.putExtra("param_parent_login_available", it.isParentLogin)
        }
        // The host's onActivityResult receives the sign-up outcome under REQUEST_CODE_SIGN_UP.
        activity.startActivityForResult(signUpIntent, REQUEST_CODE_SIGN_UP)
    }

    companion object {
        const val DEFAULT_COUNTRY_CODE_VALUE = "IN"
        const val REQUEST_CODE_SIGN_UP = 1378
    }
}
