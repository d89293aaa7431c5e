/*
 * Follows each login path end to end: the launcher's continue button, sending and resending an
 * OTP, org settings by id or by code, OTP login into home or sign-up, the deeplink handling of a
 * guest session, guest login with topic cleanup, sign-up login, and the country picker's filter.
 * Screen flows begin with otpStep, submit a code, wait for the next started activity, then read
 * the saved user from dataManager. View-model flows call the model and poll its LiveData status.
 * backend.lastOtp supplies the exact code sent, and wrong turns it into one that is rejected.
 */
package app.login

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.viewmodel.AppBase
import app.common.viewmodel.ResourceStatus
import app.filestorage.DeeplinkNavigator
import app.login.flow.GuestLoginViewModel
import app.login.flow.UserLoginViewModel
import app.signup.login.CountryAdapter
import app.signup.login.LoginDestination
import app.signup.login.LoginViewModel
import co.april2019.icom.R
import co.classplus.app.data.model.signups.CountryResponse
import co.classplus.app.ui.common.signup.SignUpActivityV2
import co.classplus.app.ui.student.home.StudentHomeActivity
import co.classplus.app.ui.tutor.home.HomeActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** One test a login job, through the launcher or the app graph and the stand-in backend. */
class LoginFlowTest : LoginTest() {

    @Test
    fun launcherShowsContinueWithTheLastLogin() {
        // A stored backup of the last user makes the launcher offer to continue with that number,
        // and the guest button stays visible.
        dataManager.setBackupCurrentUser("Asha Rao", "9000000001", null, "9000000001")
        val activity = launcher()
        assertEquals("Continue with 9000000001", lastLoginButton(activity, R.id.btnContinue).text.toString())
        assertTrue(lastLoginButton(activity, R.id.btnGuest).isShown)
    }

    @Test
    fun continueSendsAnOtpAndResendKeepsItsSession() {
        val activity = otpStep("9000000001")
        assertNotNull(backend.lastOtp("9000000001"))
        // Sending the OTP gives a nonzero session id, and a resend for the same number returns
        // that same id.
        val session = sessionOf(activity)
        assertNotEquals(0L, session)
        val vm = activity.guestLoginViewModel
        vm.resendOtp("9000000001", "91", 1, 0, true)
        awaitUntil { vm.getOtpLiveData().value?.status == ResourceStatus.SUCCESS }
        assertEquals(session, vm.getOtpLiveData().value!!.data!!.sessionId)
    }

    @Test
    fun orgLoginSettingsComeByIdOrCode() {
        val vm = vm(GuestLoginViewModel::class.java)
        val byId = vm.getOrgSettingsLiveData("IN", "Asia/Kolkata", 1, "")
        // An id of -1 with a code looks the org up by its code. The two orgs differ in whether an
        // email is required.
        val byCode = vm.getOrgSettingsLiveData("IN", "Asia/Kolkata", -1, "BRIGHTPATH")
        awaitUntil { byId.value?.status == ResourceStatus.SUCCESS && byCode.value?.status == ResourceStatus.SUCCESS }
        assertEquals(1, byId.value!!.data!!.data.isRetryViaCallEnabled())
        assertEquals(0, byId.value!!.data!!.data.isEmailRequired())
        assertEquals(1, byCode.value!!.data!!.data.isEmailRequired())
    }

    @Test
    fun otpOfASignedUpTutorOpensHome() {
        val activity = otpStep("9000000001")
        submit(activity, backend.lastOtp("9000000001")!!)
        assertEquals(HomeActivity::class.java.name, awaitStarted(activity).component!!.className)
        // Opening home also starts a service with PARAM_TYPE 4.
        assertEquals(4, shadowOf(activity).nextStartedService.getIntExtra("PARAM_TYPE", 0))
        // The deeplink navigator holds the same access token that dataManager stored.
        assertEquals(dataManager.getAccessToken(), DeeplinkNavigator.accessToken)
        // This contact is saved as user type 3 with tutor id 101, and the login screen finishes.
        assertEquals(3, dataManager.getCurrentUserType())
        assertEquals(101, dataManager.getCurrentTutorId())
        assertEquals("Asha Rao", dataManager.getCurrentUserName())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otpOfAnUnknownContactOpensSignUp() {
        val activity = otpStep("9111111111")
        val otp = backend.lastOtp("9111111111")!!
        submit(activity, otp)
        val signUp = awaitStarted(activity)
        assertEquals(SignUpActivityV2::class.java.name, signUp.component!!.className)
        // Sign-up receives the number, the OTP, the session and the country code IN as extras.
        assertEquals("9111111111", signUp.getStringExtra("param_mobile_number_or_email"))
        assertEquals(otp, signUp.getStringExtra("param_otp_token"))
        assertEquals(sessionOf(activity), signUp.getLongExtra("param_session_id", 0))
        assertEquals("IN", signUp.getStringExtra("param_country_code"))
    }

    @Test
    fun signUpCarriesTheLoginSettingsOfTheOrg() {
        val activity = otpStep("9111111116", 2)
        submit(activity, backend.lastOtp("9111111116")!!)
        val signUp = awaitStarted(activity)
        assertEquals(SignUpActivityV2::class.java.name, signUp.component!!.className)
        val flags = listOf("param_is_email_required", "param_parent_login_available", "param_is_retry_via_call_enabled", "param_is_mobile_verification_required")
        // The flags of org 2's settings travel as int extras. The default of -1 would expose any
        // extra that is missing.
        assertEquals(listOf(1, 0, 0, 1), flags.map { signUp.getIntExtra(it, -1) })
    }

    @Test
    fun aWrongOtpShowsInvalidOtpAndTheRightOneThenOpensHomeOnce() {
        val activity = otpStep("9000000003")
        val otp = backend.lastOtp("9000000003")!!
        submit(activity, wrong(otp))
        awaitUntil { shownMessage() == "Invalid OTP" }
        // After a wrong code the screen stays put. The right code then opens home, and the empty
        // queue afterwards shows it opened only once.
        assertNull(shadowOf(activity).nextStartedActivity)
        submit(activity, otp)
        assertEquals(HomeActivity::class.java.name, awaitStarted(activity).component!!.className)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun otpLoginUnderADeeplinkLogsTheGuestOutFirst() {
        // A guest session exists before the deeplink. After the OTP login, the guest id is cleared
        // to -1 and the guest token is kept, while the access token becomes the logged-in user's.
        val guestToken = guestLogin()
        withDeeplink {
            val activity = otpStep("9000000002")
            submit(activity, backend.lastOtp("9000000002")!!)
            assertEquals(HomeActivity::class.java.name, awaitStarted(activity).component!!.className)
        }
        assertEquals(guestToken, dataManager.getGuestToken())
        assertEquals(-1, dataManager.getGuestId())
        assertNotEquals(guestToken, dataManager.getAccessToken())
        assertEquals(2, dataManager.getCurrentUserId())
    }

    @Test
    fun otpLoginUnderADeeplinkWithNoGuestSessionOpensHome() = withDeeplink {
        val activity = otpStep("9000000016")
        submit(activity, backend.lastOtp("9000000016")!!)
        assertEquals(StudentHomeActivity::class.java.name, awaitStarted(activity).component!!.className)
    }

    @Test
    fun launcherWithoutALastLoginLogsInAsGuest() {
        val token = guestLogin()
        assertTrue(token.isNotEmpty())
        assertEquals(4, dataManager.getCurrentUserType())
        assertEquals(dataManager.getCurrentUserId(), dataManager.getGuestId())
        val topics = FirebaseMessaging.getInstance()
        // Three topics are subscribed. Unsubscribing with the LEARNWELL prefix drops both
        // unregistered topics and keeps batch_1. Any other topics are ignored by the filter.
        listOf("unregistered_user", "LEARNWELL_unregistered_user", "batch_1").forEach { topics.subscribeToTopic(it) }
        vm(UserLoginViewModel::class.java).unsubscribeUnregisteredTopics("LEARNWELL")
        assertEquals(setOf("batch_1"), topics.topics.filter { it.contains("unregistered") || it == "batch_1" }.toSet())
    }

    @Test
    fun signUpLoginGoesBackToOtpOnAWrongCodeAndHomeOnTheRightOne() {
        dataManager.setOrgIdValue(1)
        val session = sendOtp(vm(GuestLoginViewModel::class.java), "9111111112", 1)!!.sessionId
        val otp = backend.lastOtp("9111111112")!!
        val login = vm(LoginViewModel::class.java)
        // A wrong code during sign-up login gives a SUCCESS result pointing back to the OTP
        // screen, with an Invalid OTP message, not an ERROR.
        login.login(1, "Neha Kapoor", "91", "9111111112", null, wrong(otp), session)
        awaitUntil { login.loginResult.value?.status == ResourceStatus.SUCCESS }
        assertEquals(LoginDestination.OPEN_OTP, login.loginResult.value!!.data)
        assertEquals(AppBase.Event.Ui.ShowMessage("Invalid OTP !!\nTry again..."), login.base.events.value)
        // The same session with the right code leads home, and the user is saved as type 1 under
        // the name entered.
        login.login(1, "Neha Kapoor", "91", "9111111112", null, otp, session)
        awaitUntil { login.loginResult.value?.data == LoginDestination.OPEN_HOME }
        assertEquals(1, dataManager.getCurrentUserType())
        assertEquals("Neha Kapoor", dataManager.getCurrentUserName())
    }

    @Test
    fun countryListFiltersByNameOrByIsoAndReportsTheClickedCountry() {
        fun country(name: String, iso: String?, header: Boolean = false) =
            CountryResponse().apply { countryname = name; countryISO = iso; countryFlag = ""; isHeader = header }
        // The country list is read from the server's seed file.
        val seed = JsonParser.parseReader(InputStreamReader(BackendServer::class.java.getResourceAsStream("/server/seed.json")!!)).asJsonObject
        val seeded: List<CountryResponse> = Gson().fromJson(seed["countries"], object : TypeToken<List<CountryResponse>>() {}.type)
        val all = arrayListOf(country("I", null, true)).apply { addAll(seeded); add(country("Atlantis", "")) }
        var picked: CountryResponse? = null
        val activity = Robolectric.buildActivity(SignUpActivityV2::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = CountryAdapter(activity, all, all, object : CountryAdapter.CountryListener {
            override fun onCountrySelected(countryResponse: CountryResponse) { picked = countryResponse }
        })
        list.adapter = adapter
        activity.setContentView(list)
        fun rows(): List<String> {
            // A fixed 800 by 2000 measure and layout makes the RecyclerView create its child rows
            // without a real window.
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 800, 2000)
            // Only visible TextViews are counted, and everything up to the three-space separator
            // is dropped from each row's text.
            return (0 until list.childCount).map { list.getChildAt(it) as TextView }.filter { it.visibility == View.VISIBLE }.map { it.text.toString().substringAfter("   ") }
        }
        // Filtering runs asynchronously. The completion callback sets done, and awaitUntil waits
        // for it.
        fun filter(text: String) { var done = false; adapter.filter.filter(text) { done = true }; awaitUntil { done } }
        assertEquals(listOf("I", "India (91)", "Nepal (977)", "United Arab Emirates (971)", "United States (1)"), rows())
        filter("nep")
        assertEquals(listOf("Nepal (977)"), rows())
        // The text 91 leaves only India, whose row shows 91.
        filter("91")
        assertEquals(listOf("India (91)"), rows())
        // After that filter, the first row is India, and clicking it reaches the listener.
        list.getChildAt(0).performClick()
        assertEquals("India", picked!!.countryname)
        adapter.resetCountryList()
        // Resetting restores all five visible rows.
        assertEquals(5, rows().size)
        // a row without ISO is hidden; its holder shows the next valid country bound to it
        val holder = adapter.createViewHolder(list, 1)
        adapter.bindViewHolder(holder, 5)
        assertEquals(View.GONE, holder.itemView.visibility)
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.itemView.visibility)
    }
}
