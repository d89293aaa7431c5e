/*
 * Verifies an OTP login and decides whether the user logs straight in or goes on to registration,
 * publishing each stage through one LiveData. verifyUser sets a loading state, sends the
 * identifier and code on the IO dispatcher, then parses the response into a user, an optional
 * country list and, for signed-up users, full login details. Each success route first calls
 * silentLogOutGuest, which deregisters the device and clears the guest session. If that call
 * fails, the flow reports an error instead of a result. Every failure goes through onFailure,
 * which maps it to an error resource on the main thread.
 */
package app.common.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.utils.CourseUtils
import app.common.viewmodel.Resource.ResultFactory
import app.data.DataManager
import app.login.flow.LoginResult
import app.filestorage.constants.IntFlag
import app.filestorage.constants.UserType
import co.classplus.app.ClassplusApplication
import co.classplus.app.data.model.login_signup_otp.ParentLoginDetails
import co.classplus.app.data.model.login_signup_otp.StudentLoginDetails
import co.classplus.app.data.model.login_signup_otp.TutorLoginDetails
import co.classplus.app.data.model.login_signup_otp.UserLoginDetails
import co.classplus.app.data.model.splash.OrgSettingsResponse
import co.classplus.app.data.network.retrofit.RetrofitException
import co.classplus.app.ui.common.loginV2.RegistrationData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import timber.log.Timber

/**
 * UserSession is implemented by delegating to base, but getAccessToken is overridden to read from
 * dataManager.
 */
class OtpLoginViewModel @Inject constructor(
    val base: AppBase,
    private val application: Application,
    private val dataManager: DataManager
) : ViewModel(), UserSession by base {

    /**
     * Used when the response body yields no user; the variant with a trailing dot is used when
     * full login details fail to parse.
     */
    private val errorLoginMessage = "Error while logging in, please try again"
    private val errorLoginMessageWithDot = "Error while logging in, please try again."
    /**
     * Reported whenever silentLogOutGuest returns false.
     */
    private val errorConnecting = "Error connecting, please try again"
    /**
     * Any thrown exception is replaced by this message, so onFailure sees a plain Exception rather
     * than a RetrofitException.
     */
    private val errorGeneric = "Some error occurred, please try again"
    override fun getAccessToken() = dataManager.getAccessToken()

    /**
     * One instance is shared by every verifyUser call and returned each time, so a second call
     * overwrites the state of the first.
     */
    private val liveData = MutableLiveData<Resource<LoginResult>>()

    /**
     * Example: loginType 0 with id X gives otp, sessionId, orgId, countryExt "91" and mobile X;
     * loginType 1 gives the same first three keys plus email X.
     */
    private fun buildLoginParams(
        id: String,
        otp: String,
        loginType: Int,
        sessionId: Long,
        orgId: Int
    ): JsonObject {
        return JsonObject().apply {
            addProperty("otp", otp)
            addProperty("sessionId", sessionId)
            addProperty("orgId", orgId)
            // type 0 is a mobile number, anything else an e-mail address
            when (loginType) {
                0 -> {
                    // The country extension is fixed for mobile logins and is not taken from the
                    // parsed country list.
                    addProperty("countryExt", "91")
                    addProperty("mobile", id)
                }
                else -> addProperty("email", id)
            }
        }
    }

    fun verifyUser(
        enteredMobileNumberOrEmail: String,
        otp: String,
        type: Int,
        sessionId: Long,
        orgId: Int,
        dataProvider: () -> OrgSettingsResponse?
    ): LiveData<Resource<LoginResult>> {
        // Set synchronously with setValue, so verifyUser must be called on the main thread.
        liveData.value = ResultFactory.loading(null)

        // Built lazily, so dataProvider is only consulted when a result or failure actually needs
        // registration data. On first access it is called once per setting, and any missing
        // response or field falls back to IntFlag.NO. The last flag is always YES.
        val registrationData = lazy {
            RegistrationData(
                enteredMobileNumberOrEmail, otp,
                sessionId, dataProvider()?.data?.isEmailRequired ?: IntFlag.NO.value,
                dataProvider()?.data?.isParentLoginAvailable ?: IntFlag.NO.value,
                type,
                dataProvider()?.data?.isRetryViaCallEnabled ?: IntFlag.NO.value,
                dataProvider()?.data?.isMobileVerificationRequired ?: IntFlag.NO.value,
                IntFlag.YES.value
            )
        }

        // execute() blocks, so the request runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = dataManager.verifyOtpCall(
                    buildLoginParams(
                        enteredMobileNumberOrEmail,
                        otp, type, sessionId, orgId
                    )
                ).execute()
                val data = response.body()

                // A non-successful status or an empty body both go to the else branch, which
                // builds a RetrofitException from the response.
                if (response.isSuccessful && data != null) {
                    // The parsed user is stored in the registration data. If parsing yields null,
                    // the failure is reported and the coroutine stops.
                    val user = UserLoginDetails.parseUser(data)?.apply {
                        registrationData.value.user = this
                    } ?: let {
                        onFailure(Exception(errorLoginMessage), registrationData.value)
                        return@launch
                    }

                    // The country list is optional; when absent, countryResponse is left
                    // unchanged.
                    UserLoginDetails.parseCountryList(data)?.apply {
                        registrationData.value.countryResponse = this
                    }

                    user.let {
                        when {
                            // A user who does not exist goes straight to registration. A user who
                            // exists is routed by signedUp, and a signedUp value that is neither
                            // true nor false emits nothing, leaving the loading state in place.
                            CourseUtils.isTrue(it.exists) -> {
                                when {
                                    CourseUtils.isTrue(it.signedUp) -> {
                                        // Full details are only parsed for signed-up users; null
                                        // here is reported with the dotted login message.
                                        val loginData = UserLoginDetails.parseUserDetailsV2(data)
                                        when {
                                            loginData != null -> {
                                                // The guest session is cleared before the new user's
                                                // details are written. If deregistration fails,
                                                // nothing is saved.
                                                if (silentLogOutGuest()) {
                                                    updateUserDetails(loginData)
                                                    saveUserDetails(loginData)

                                                    // The cast follows the type field, so the parsed
                                                    // subclass must match it. Types other than these
                                                    // three only get the common details saved.
                                                    when (loginData.user.type) {
                                                        UserType.TUTOR.value ->
                                                            saveTutorDetails(loginData as TutorLoginDetails)

                                                        UserType.STUDENT.value ->
                                                            saveStudentDetails(loginData as StudentLoginDetails)

                                                        UserType.PARENT.value ->
                                                            saveParentDetails(loginData as ParentLoginDetails)
                                                    }
                                                    // LiveData.setValue needs the main thread. If no
                                                    // access token is stored after saving, success
                                                    // carries null instead of a TokenResult.
                                                    withContext(Dispatchers.Main) {
                                                        liveData.value =
                                                            ResultFactory.success(
                                                                dataManager.getAccessToken()?.let { token ->
                                                                    LoginResult.TokenResult(
                                                                        token
                                                                    )
                                                                }
                                                            )
                                                    }
                                                } else {
                                                    onFailure(
                                                        Exception(errorConnecting),
                                                        registrationData.value
                                                    )
                                                }
                                            }
                                            else -> {
                                                onFailure(
                                                    Exception(errorLoginMessageWithDot),
                                                    registrationData.value
                                                )
                                            }
                                        }
                                    }
                                    // An existing user who has not signed up is sent to
                                    // registration, with the same guest logout step as a new user.
                                    CourseUtils.isFalse(it.signedUp) -> {
                                        if (silentLogOutGuest()) {
                                            withContext(Dispatchers.Main) {
                                                liveData.value = ResultFactory.success(
                                                    LoginResult.RegistrationResult(registrationData.value)
                                                )
                                            }
                                        } else {
                                            onFailure(
                                                Exception(errorConnecting),
                                                registrationData.value
                                            )
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            }
                            else -> {
                                // A user who does not exist is handed the registration data once
                                // the guest session is cleared.
                                if (silentLogOutGuest()) {
                                    withContext(Dispatchers.Main) {
                                        liveData.value = ResultFactory.success(
                                            LoginResult.RegistrationResult(registrationData.value)
                                        )
                                    }
                                } else {
                                    onFailure(Exception(errorConnecting), registrationData.value)
                                }
                            }
                        }
                    }

                } else {
                    // The error response becomes a RetrofitException so that onFailure can branch
                    // on its HTTP code.
                    onFailure(CourseUtils.toRetrofitException(response), registrationData.value)
                    Timber.e(CourseUtils.toRetrofitException(response))
                }
            } catch (e: Exception) {
                Timber.e(e)
                onFailure(Exception(errorGeneric), registrationData.value)
            }
        }
        return liveData
    }

    /**
     * Builds the error resource on the main thread. A RetrofitException is also passed to
     * base.handleError, except on a 404 whose guest logout succeeds. Any other exception is
     * wrapped without calling handleError.
     */
    suspend fun onFailure(
        t: Exception,
        registrationData: RegistrationData
    ) {
        withContext(Dispatchers.Main) {
            when (t) {
                is RetrofitException -> {
                    when (t.httpCode) {
                        // on 404 the guest is logged out and the registration data is handed back
                        404 -> {
                            val isSilentLoggedOut =
                                withContext(Dispatchers.IO) { silentLogOutGuest() }
                            // On a successful logout the error still carries a RegistrationResult,
                            // so the observer can continue to registration despite the 404.
                            if (isSilentLoggedOut)
                                liveData.value = ResultFactory.error(
                                    ErrorWrapper(
                                        t
                                    ), LoginResult.RegistrationResult(registrationData)
                                )
                            else {
                                // If logout fails, the 404 is treated like any other HTTP error.
                                base.handleError(t)
                                liveData.value =
                                    ResultFactory.error(
                                        RetrofitError(
                                            t
                                        ), null
                                    )
                            }
                        }
                        else -> {
                            base.handleError(t)
                            liveData.value =
                                ResultFactory.error(RetrofitError(t), null)
                        }
                    }
                }
                else -> {
                    // Messages built in verifyUser, such as the connection and generic errors,
                    // arrive here.
                    liveData.value =
                        ResultFactory.error(WrappedException(t), null)
                }
            }
        }
    }

    /**
     * Returns true only when the server accepts the device deregistration and local guest state
     * has been cleared. Any other outcome returns false.
     */
    suspend fun silentLogOutGuest(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // An empty stored token is sent as null.
                val guestToken = dataManager.getAccessToken().ifEmpty { null }
                val firebaseId = base.getFirebaseId(dataManager.getFcmDeviceId(), false)
                val response = dataManager.deregisterDevice(guestToken, firebaseId)
                    .execute()

                // Local state is cleared only after the server confirms: first the session handler
                // (skipped if the application is not a ClassplusApplication), then the logged-in
                // flags, then the guest session for the token just used.
                if (response.isSuccessful) {
                    (application as? ClassplusApplication)?.getSessionHandler()?.clear()
                    setLoggedIn(false, false)
                    dataManager.clearGuestSession(guestToken)
                    true
                } else {
                    // Only the request URL is logged for the failed response.
                    Timber.e(Exception("Device de-registration failed:\n${response.raw().request().url()}"))
                    false
                }
            } catch (e: Exception) {
                // Exceptions are swallowed, so callers report the connection error rather than the
                // underlying cause.
                Timber.e(e)
                false
            }
        }
    }

}
