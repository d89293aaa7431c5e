/*
 * Covers the failure branches of login: OTPs submitted without a session or a code, routing by
 * user type, and errors from OTP login, OTP requests, org settings, sign-up login and guest login.
 * Screen cases start from otpStep and read the outcome through started activities, toasts and
 * shownMessage. View-model cases call the model directly, poll its LiveData until it reaches
 * ERROR, then compare the ShowMessage event the model posted on its base.
 */
package app.login

import android.app.Activity
import app.common.viewmodel.AppBase
import app.common.viewmodel.ResourceStatus
import app.login.flow.GuestLoginViewModel
import app.login.flow.LoginFlowController
import app.login.flow.UserLoginViewModel
import app.signup.login.LoginViewModel
import co.classplus.app.ui.common.signup.SignUpActivityV2
import co.classplus.app.ui.parent.home.ParentHomeActivity
import co.classplus.app.ui.student.home.StudentHomeActivity
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules, branches and error paths the login jobs rest on. */
class LoginErrorPathsTest : LoginTest() {

    @Test
    fun anOtpWithoutSessionOrCodeIsNotVerified() {
        val activity = otpStep("9000000001")
        // An empty code is rejected with the generic toast.
        submit(activity, "")
        assertEquals("Error Occurred. Please try again after some time.", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // This call passes a real OTP but session 0. The same toast appears and no screen opens,
        // so both the code and the session are required.
        LoginFlowController(activity, activity.guestLoginViewModel).onOtpSubmitted("9000000001", backend.lastOtp("9000000001"), 0, 0L, false)
        assertEquals("Error Occurred. Please try again after some time.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun routingFollowsTheUserTypeOrReturnsTheCodeToTheCaller() {
        // Rohan exists but has not signed up: with no email required he is logged in through loginUser
        val student = otpStep("9000000020")
        submit(student, backend.lastOtp("9000000020")!!)
        assertEquals(StudentHomeActivity::class.java.name, awaitStarted(student).component!!.className)
        // User type 1 leads to the student home and stores a student id. The parent run below
        // stores a parent id instead.
        assertEquals(1, dataManager.getCurrentUserType())
        assertEquals(1009, dataManager.getCurrentStudentId())

        val parent = otpStep("9000000019")
        submit(parent, backend.lastOtp("9000000019")!!)
        assertEquals(ParentHomeActivity::class.java.name, awaitStarted(parent).component!!.className)
        assertEquals(501, dataManager.getCurrentParentId())

        val caller = otpStep("9000000002")
        val otp = backend.lastOtp("9000000002")!!
        // With the last argument true, the controller does not open a screen. It sets an OK result
        // carrying the OTP and session, then finishes.
        LoginFlowController(caller, caller.guestLoginViewModel).onOtpSubmitted("9000000002", otp, 0, sessionOf(caller), true)
        awaitUntil { caller.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(caller).resultCode)
        assertEquals(otp, shadowOf(caller).resultIntent.getStringExtra("param_otp_token"))
        assertEquals(sessionOf(caller), shadowOf(caller).resultIntent.getLongExtra("param_session_id", 0))
        assertNull(shadowOf(caller).nextStartedActivity)
    }

    @Test
    fun otpLoginErrorsShowTheirMessageOrGoToSignUp() = withDeeplink {
        // The guest cannot be deregistered: nothing is saved and the connection error is shown
        dataManager.setAccessToken("expired-token-asha")
        val stale = otpStep("9000000001")
        submit(stale, backend.lastOtp("9000000001")!!)
        // The error arrives asynchronously, so the test waits on shownMessage rather than reading
        // a toast.
        awaitUntil { shownMessage() == "Error connecting, please try again" }
        assertNull(shadowOf(stale).nextStartedActivity)
        assertEquals("expired-token-asha", dataManager.getAccessToken())

        val wrongCode = otpStep("9000000003")
        // wrong gives a code that differs from the OTP sent, and the flow answers with Invalid
        // OTP.
        submit(wrongCode, wrong(backend.lastOtp("9000000003")!!))
        awaitUntil { shownMessage() == "Invalid OTP" }

        // 404: the guest is logged out and sign-up opens, told a guest started it, with no error shown
        val guestToken = guestLogin()
        val unknown = otpStep("9111111113")
        submit(unknown, backend.lastOtp("9111111113")!!)
        val signUp = awaitStarted(unknown)
        assertEquals(SignUpActivityV2::class.java.name, signUp.component!!.className)
        // Sign-up is told through param_startedby_guest = 1, and the guest token is still stored
        // afterwards.
        assertEquals(1, signUp.getIntExtra("param_startedby_guest", 0))
        assertNull(shownMessage())
        assertEquals(guestToken, dataManager.getGuestToken())
    }

    @Test
    fun otpRequestErrorsReachTheScreen() {
        val vm = vm(GuestLoginViewModel::class.java)
        // Org 99 does not exist, so sendOtp gives null and the server's error text is posted as a
        // ShowMessage event.
        assertNull(sendOtp(vm, "9000000001", 99))
        assertEquals(ResourceStatus.ERROR, vm.getOtpLiveData().value!!.status)
        assertEquals(AppBase.Event.Ui.ShowMessage("Organisation 99 not found"), vm.getBase().events.value)

        sendOtp(vm, "9000000030", 2)
        // Org 2 has retry via call disabled, so a retry by call fails with that message.
        vm.resendOtp("9000000030", "91", 2, 0, true)
        awaitUntil { vm.getOtpLiveData().value?.status == ResourceStatus.ERROR }
        assertEquals(AppBase.Event.Ui.ShowMessage("Retry via call is not enabled"), vm.getBase().events.value)

        // Asking for the settings of the missing org 99 by id, with no code, also ends in ERROR.
        val settings = vm.getOrgSettingsLiveData("IN", "Asia/Kolkata", 99, "")
        awaitUntil { settings.value?.status == ResourceStatus.ERROR }

        // loginUser (the not-signed-up branch) reads a 400 as a wrong OTP
        dataManager.setOrgIdValue(1)
        val session = sendOtp(vm, "9111111114", 1)!!.sessionId
        // The OTP request and the login share one session, and only the code is wrong.
        vm.loginUser(1, "Ira", "", "9111111114", null, wrong(backend.lastOtp("9111111114")!!), session)
        awaitUntil { vm.getBase().events.value == AppBase.Event.Ui.ShowMessage("Invalid OTP !!\nTry again...") }
    }

    @Test
    fun loginErrorsGiveAnErrorResult() {
        dataManager.setOrgIdValue(1)
        val session = sendOtp(vm(GuestLoginViewModel::class.java), "9111111115", 1)!!.sessionId
        val login = vm(LoginViewModel::class.java)
        // An empty name ends in ERROR with the message that the name is required.
        login.login(1, "", "91", "9111111115", null, backend.lastOtp("9111111115"), session)
        awaitUntil { login.loginResult.value?.status == ResourceStatus.ERROR }
        assertEquals(AppBase.Event.Ui.ShowMessage("Name is required"), login.base.events.value)
        // A full address passes, while a missing domain and null both fail.
        assertTrue(login.isValidEmail("neha@mail.test"))
        assertFalse(login.isValidEmail("neha@"))
        assertFalse(login.isValidEmail(null))
        // a reply that holds no login details ends in an error, not in loading
        val unparsed = LoginViewModel(dataManagerAnswering("loginUser", Observable.just(JsonObject())), CompositeDisposable(), graph.schedulerProvider, vm(AppBase::class.java))
        unparsed.login(1, "Neha", "91", "9111111115", null, "1234", session)
        awaitUntil { unparsed.loginResult.value?.status == ResourceStatus.ERROR }

        val guest = vm(UserLoginViewModel::class.java)
        // Loading guest login for the missing org ends in ERROR with Error Occurred and leaves the
        // guest id at -1.
        guest.loadLoginDetails(99)
        awaitUntil { guest.loginResult.value?.status == ResourceStatus.ERROR }
        assertEquals("Error Occurred", guest.loginResult.value!!.error!!.message)
        assertEquals(-1, dataManager.getGuestId())
    }
}
