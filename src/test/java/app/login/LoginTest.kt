/*
 * Shared steps for login tests that drive the login bottom sheet under Robolectric, with all state
 * kept in the dataManager and graph inherited from AppTest. otpStep seeds an org and a stored last
 * login, opens the launcher, waits for the org details, taps continue and waits for the OTP
 * fragment. submit, sessionOf and wrong then act on that fragment, so a test must reach the OTP
 * step before calling them.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.AppTest
import app.common.viewmodel.AppBase
import app.common.viewmodel.ResourceStatus
import app.login.flow.GuestLoginViewModel
import app.login.flow.LastLoginFragment
import co.april2019.icom.R
import co.classplus.app.data.model.login_signup_otp.GenerateOtp
import co.classplus.app.ui.common.loginV2.LoginBottomSheetActivity
import co.classplus.app.ui.common.loginV2.OtpFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps of the login screen that the login tests share. */
abstract class LoginTest : AppTest() {

    /**
     * Asks the graph's factory directly with no ViewModelStore, so nothing here clears the
     * returned model when a test ends.
     */
    fun <T : androidx.lifecycle.ViewModel> vm(c: Class<T>): T = graph.viewModelFactory.create(c)

    fun launcher(): LoginBottomSheetActivity = Robolectric.buildActivity(LoginBottomSheetActivity::class.java).setup().get()

    /**
     * The hard cast throws if no fragment sits under TAG_LAST_LOGIN, so call this only once that
     * step is showing.
     */
    fun lastLoginButton(activity: LoginBottomSheetActivity, id: Int): Button =
        (activity.supportFragmentManager.findFragmentByTag(LoginBottomSheetActivity.TAG_LAST_LOGIN) as LastLoginFragment)
            .requireView().findViewById(id)

    /**
     * The safe cast gives null until the OTP fragment is added, which is the condition otpStep
     * polls for.
     */
    fun otpFragment(activity: LoginBottomSheetActivity) =
        activity.supportFragmentManager.findFragmentByTag(LoginBottomSheetActivity.TAG_OTP) as OtpFragment?

    /** Opens the launcher with [contact] as the last login in [orgId], continues and waits for the OTP step. */
    fun otpStep(contact: String, orgId: Int = 1): LoginBottomSheetActivity {
        dataManager.setOrgIdValue(orgId)
        dataManager.setBackupCurrentUser("User", contact, null, contact)
        // Cleared first so that the wait below passes only once the launcher has loaded the org
        // details again.
        dataManager.setCachedOrgDetails(null)
        val activity = launcher()
        awaitUntil { dataManager.getCachedOrgDetails() != null }
        lastLoginButton(activity, R.id.btnContinue).performClick()
        awaitUntil { otpFragment(activity) != null }
        return activity
    }

    fun submit(activity: LoginBottomSheetActivity, otp: String) {
        val fragment = otpFragment(activity)!!
        fragment.otpInput.setText(otp)
        fragment.submitButton.performClick()
    }

    fun sessionOf(activity: LoginBottomSheetActivity) = otpFragment(activity)!!.requireArguments().getLong(OtpFragment.PARAM_SESSION_ID)

    /**
     * Gives a code of the same length that differs from otp: "1234" becomes "1235", and "9999"
     * wraps to 0 and is padded to "0000".
     */
    fun wrong(otp: String) = ((otp.toInt() + 1) % 10000).toString().padStart(otp.length, '0')

    fun awaitStarted(activity: Activity): Intent {
        var intent: Intent? = null
        // Each poll takes the next started intent off the shadow's queue, so a second call returns
        // a later start, not the same one.
        awaitUntil { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    /** The message of the dialog shown last, if it is showing. */
    fun shownMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Logs in as a guest of org 1 through the launcher's fallback and returns the guest token. */
    fun guestLogin(): String {
        dataManager.setOrgIdValue(1)
        dataManager.setBackupCurrentUser(null, null, null, null)
        val activity = launcher()
        awaitUntil { activity.isFinishing }
        return dataManager.getAccessToken()
    }

    fun sendOtp(vm: GuestLoginViewModel, contact: String, orgId: Int): GenerateOtp.GenerateOtpResponse? {
        vm.sendOtp(contact, "91", orgId, 0, false)
        // Stops waiting on any status but LOADING, so data is returned whether the request
        // succeeded or failed.
        awaitUntil { vm.getOtpLiveData().value?.status != ResourceStatus.LOADING }
        return vm.getOtpLiveData().value?.data
    }

    /** Runs [block] with a deeplink pending, as the OTP login through OtpLoginViewModel needs. */
    fun withDeeplink(block: () -> Unit) {
        val base = vm(AppBase::class.java)
        base.storeBundle(Bundle(), AppBase.TOPIC_DEEPLINK)
        try {
            block()
        } finally {
            // Sits in finally, so the session is refreshed even when block throws.
            base.refreshSession()
        }
    }
}
