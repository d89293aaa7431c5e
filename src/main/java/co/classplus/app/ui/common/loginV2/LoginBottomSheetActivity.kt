/*
 * Builds its layout in code as one FrameLayout with a generated id, into which the last-login
 * fragment and later the OTP fragment are swapped with replace and commitNow. Two view models come
 * from the app graph's factory: the guest one sends the OTP, fetches org settings and posts
 * messages the screen shows, and the user one loads saved login details. A fresh start requests
 * the org settings and shows the last-login fragment. Its listener callbacks then either load the
 * saved login or send an OTP and open the OTP step, whose submission goes to the flow controller.
 */
package co.classplus.app.ui.common.loginV2

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.utils.CourseUtils
import app.common.viewmodel.AppBase
import app.common.viewmodel.ResourceStatus
import app.filestorage.DateUtils
import app.login.flow.GuestLoginViewModel
import app.login.flow.LastLoginFragment
import app.login.flow.LoginFlowController
import app.login.flow.UserLoginViewModel
import co.classplus.app.ui.base.BaseActivity
import com.google.gson.Gson
import java.util.TimeZone

/**
 * The login screen (launcher): the last-login choice, then the OTP step, whose result
 * LoginFlowController verifies and routes.
 */
class LoginBottomSheetActivity : BaseActivity(), LastLoginFragment.LastLoginListener {

    lateinit var guestLoginViewModel: GuestLoginViewModel
        private set
    lateinit var userLoginViewModel: UserLoginViewModel
        private set
    private lateinit var loginFlowController: LoginFlowController
    /**
     * Id of the generated container; it is set in onCreate before any fragment transaction targets
     * it.
     */
    private var containerId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        containerId = container.id
        setContentView(container)
        val factory = appComponent.viewModelFactory
        guestLoginViewModel = ViewModelProvider(this, factory).get(GuestLoginViewModel::class.java)
        userLoginViewModel = ViewModelProvider(this, factory).get(UserLoginViewModel::class.java)
        loginFlowController = LoginFlowController(this, guestLoginViewModel)
        // Messages the login view model posts (a failed call's message, "Invalid OTP") are shown here
        guestLoginViewModel.getBase().events.observe(this, Observer {
            if (it is AppBase.Event.Ui.ShowMessage) showErrorMessage(it.message)
        })
        // Runs only on a first start. After recreation the fragment manager restores the shown
        // fragment, so the replace and the settings request are not repeated.
        if (savedInstanceState == null) {
            // The org's login settings are cached once here; the OTP check reads them from the cache
            guestLoginViewModel.getOrgSettingsLiveData(DateUtils.getCountryCode(this), TimeZone.getDefault().id).observe(this, Observer {
                if (it.status == ResourceStatus.SUCCESS) guestLoginViewModel.getDataManager().setCachedOrgDetails(Gson().toJson(it.data))
            })
            val lastLogin = LastLoginFragment()
            lastLogin.setPageActivated(true)
            supportFragmentManager.beginTransaction().replace(containerId, lastLogin, TAG_LAST_LOGIN).commitNow()
        }
    }

    /**
     * Loads the saved login for the stored org id. On SUCCESS the screen ends through onLoginDone;
     * on ERROR the error's message is shown if it has one.
     */
    override fun onLoginSelected(loginType: String) {
        userLoginViewModel.loadLoginDetails(guestLoginViewModel.getDataManager().getOrgId())
        userLoginViewModel.loginResult.observe(this, Observer {
            when (it.status) {
                ResourceStatus.LOADING -> showLoading()
                ResourceStatus.SUCCESS -> { hideLoading(); onLoginDone() }
                ResourceStatus.ERROR -> { hideLoading(); it.error?.message?.let { message -> showErrorMessage(message) } }
                else -> {}
            }
        })
    }

    override fun onContinueWithAccount(loginName: String) {
        val type = if (CourseUtils.isNumeric(loginName)) 0 else 1
        guestLoginViewModel.sendOtp(loginName, "91", guestLoginViewModel.getDataManager().getOrgId(), type, false)
        guestLoginViewModel.getOtpLiveData().observe(this, Observer {
            when (it.status) {
                ResourceStatus.LOADING -> showLoading()
                ResourceStatus.SUCCESS -> {
                    hideLoading()
                    // A missing response body gives session id 0; the false argument becomes the
                    // fragment's finish-with-result flag.
                    val otpFragment = OtpFragment.newInstance(loginName, type, it.data?.sessionId ?: 0L, false)
                    // Submissions go to the flow controller. The listener is a plain field on the
                    // fragment, not part of its arguments bundle.
                    otpFragment.listener = loginFlowController
                    supportFragmentManager.beginTransaction()
                        .replace(containerId, otpFragment, TAG_OTP)
                        .commitNow()
                }
                // Only the spinner is hidden here; a message, if the view model posts one, comes
                // through the events observer set in onCreate.
                ResourceStatus.ERROR -> hideLoading()
                else -> {}
            }
        })
    }

    /**
     * Ends the login screen; the successful saved-login load reaches it.
     */
    override fun onLoginDone() {
        finish()
    }

    companion object {
        const val TAG_LAST_LOGIN = "last_login"
        const val TAG_OTP = "otp"
    }
}
