/*
 * Runs OTP login for a guest: it sends or resends an OTP, verifies it, and then either signs the
 * user in or returns the data needed to register. OTP requests report through otpLiveData.
 * Verification and login both report through loginResultLiveData, so the result of loginUser
 * reaches whoever observes the LiveData that checkUserExists returned. Every Rx request runs on
 * the io scheduler, delivers its result on the ui scheduler and is added to compositeDisposable,
 * which onCleared disposes. Org settings come either from a cached JSON string or from a LiveData
 * fetch that SettingsObserver bridges into a Resource.
 */
package app.login.flow

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import co.classplus.app.data.model.login_signup_otp.GenerateOtp
import co.classplus.app.data.model.login_signup_otp.ParentLoginDetails
import co.classplus.app.data.model.login_signup_otp.StudentLoginDetails
import co.classplus.app.data.model.login_signup_otp.TutorLoginDetails
import co.classplus.app.data.model.login_signup_otp.UserLoginDetails
import co.classplus.app.data.model.splash.OrgSettingsResponse
import co.classplus.app.data.network.retrofit.RetrofitException
import co.classplus.app.ui.common.loginV2.RegistrationData

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable

import app.filestorage.constants.IntFlag
import app.filestorage.constants.UserType
import app.filestorage.constants.AppMode
import app.common.utils.CourseUtils
import app.common.viewmodel.AppBase
import app.common.viewmodel.OtpLoginViewModel
import app.common.viewmodel.Resource
import app.common.viewmodel.UserSession
import app.data.DataManager
import app.network.api.response.ApiResponse
import app.network.api.isSuccessful
import app.filestorage.rx.SchedulerProvider

import javax.inject.Inject

/**
 * Implements UserSession by delegating to base. isLoggedIn is the one override shown, and it
 * answers from the data manager instead.
 */
class GuestLoginViewModel @Inject constructor(
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: AppBase,
    application: Application,
    private val dataManager: DataManager,
    private val otpLoginViewModel: OtpLoginViewModel
) : ViewModel(), UserSession by base {

    fun getBase(): AppBase = base

    /**
     * Parses the cached org JSON again on every call, with a new Gson each time, and returns null
     * when CourseUtils.isNotEmpty rejects the string. checkUserExists can call this up to five
     * times in a single verification.
     */
    fun getCachedOrgSettings(): OrgSettingsResponse? {
        val json = dataManager.getCachedOrgDetails()
        return if (CourseUtils.isNotEmpty(json)) Gson().fromJson(json, OrgSettingsResponse::class.java) else null
    }

    /**
     * Shared by sendOtp and resendOtp, so an observer sees one stream of loading, success and
     * error states across sends and resends.
     */
    private val otpLiveData = MutableLiveData<Resource<GenerateOtp.GenerateOtpResponse>>()
    /**
     * Shared by checkUserExists and loginUser. A login started from the verification callback
     * completes the same stream that checkUserExists returned.
     */
    private val loginResultLiveData = MutableLiveData<Resource<LoginResult>>()

    fun getOtpLiveData(): LiveData<Resource<GenerateOtp.GenerateOtpResponse>> {
        return otpLiveData
    }

    fun getDataManager(): DataManager {
        return dataManager
    }

    /**
     * Compares the stored login mode with the type of MODE_LOGGED_IN, instead of using whatever
     * base would report.
     */
    override fun isLoggedIn(): Boolean {
        return dataManager.getLoggedInMode() == AppMode.MODE_LOGGED_IN.type
    }


    fun sendOtp(
        enteredMobileNumberOrEmail: String,
        countryExtension: String,
        orgId: Int,
        type: Int,
        retryVoice: Boolean
    ) {
        // Posting loading before subscribing lets the UI show progress before any network result
        // arrives. A failure posts an error with no payload and then passes the throwable on to
        // handleError.
        otpLiveData.value = Resource.ResultFactory.loading()
        compositeDisposable.add(
            dataManager.generateOtp(buildOtpBody(enteredMobileNumberOrEmail, countryExtension, orgId, type, false, retryVoice))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    otpLiveData.value = Resource.ResultFactory.success(
                        response.data
                    )
                }, { error ->
                    otpLiveData.value = Resource.ResultFactory.error(null)
                    handleError(error as RetrofitException?, null, null)
                })
        )

    }



    /**
     * The default orgId and orgCode are read from base at call time. Each call creates a new
     * LiveData that starts in the loading state. SettingsObserver detaches after the first
     * emission, so this observeForever registration does not outlive a single result.
     */
    fun getOrgSettingsLiveData(countryCode: String, timeZone: String, orgId: Int = base.getOrgId(), orgCode: String = base.getOrgCode()): LiveData<Resource<OrgSettingsResponse>> {
        val response = MutableLiveData<Resource<OrgSettingsResponse>>()
        response.value = Resource.ResultFactory.loading(null)
        val observableData = dataManager.fetchOrgSettings(countryCode, timeZone, orgId, orgCode)
        observableData.observeForever(SettingsObserver(observableData, response))
        return response
    }

    fun resendOtp(
        enteredMobileNumberOrEmail: String,
        countryExtension: String,
        orgId: Int,
        type: Int,
        retryVoice: Boolean
    ) {
        // Same flow as sendOtp, but it calls the resend endpoint and builds the body with resend
        // set to true, so retryVoice is included in the request.
        otpLiveData.value = Resource.ResultFactory.loading()
        compositeDisposable.add(
            dataManager.resendOtp(buildOtpBody(enteredMobileNumberOrEmail, countryExtension, orgId, type, true, retryVoice))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    otpLiveData.value = Resource.ResultFactory.success(response.data)
                }, { error ->
                    otpLiveData.value = Resource.ResultFactory.error(null)
                    handleError(error as RetrofitException?, null, null)
                })
        )

    }

    fun buildOtpBody(
        enteredMobileNumberOrEmail: String,
        countryExtension: String,
        orgId: Int,
        type: Int,
        resend: Boolean,
        retryVoice: Boolean
    ): JsonObject {
        val body = JsonObject()
        // Type 0 builds a mobile request and type 1 an email request. Any other type adds neither,
        // leaving only orgId and, on a resend, retryVoice. Example: type 0, extension "91", input
        // "12345", orgId 7, no resend gives
        // {"countryExt":"91","mobile":"12345","viaSms":1,"orgId":7}.
        if (type == 0) {
            body.addProperty("countryExt", countryExtension)
            body.addProperty("mobile", enteredMobileNumberOrEmail)
            body.addProperty("viaSms", 1)
        } else if (type == 1) {
            body.addProperty("email", enteredMobileNumberOrEmail)
            body.addProperty("viaEmail", 1)
        }
        if (resend) {
            body.addProperty("retryVoice", retryVoice)
        }
        body.addProperty("orgId", orgId)
        return body
    }

    fun buildLoginBody(
        type: Int,
        name: String?,
        countryExtension: String?,
        mobile: String?,
        email: String?,
        otp: String?,
        sessionId: Long
    ): JsonObject {
        // Gson stores null arguments as JSON null, so a missing name, mobile or email still
        // appears as a key. orgId comes from base, not from a parameter as in the other builders.
        // guestToken is added only when the data manager holds one.
        val body = JsonObject()
        body.addProperty("type", type)
        body.addProperty("name", name)
        val contact = JsonObject()
        contact.addProperty("countryExt", countryExtension)
        contact.addProperty("mobile", mobile)
        contact.addProperty("email", email)
        body.add("contact", contact)
        body.addProperty("otp", otp)
        body.addProperty("sessionId", sessionId)
        body.addProperty("orgId", base.getOrgId())
        dataManager.getGuestToken()?.let {
            body.addProperty("guestToken", it)
        }
        return body
    }

    fun buildCheckParams(
        enteredMobileNumberOrEmail: String,
        otp: String,
        type: Int,
        sessionId: Long,
        orgId: Int
    ): JsonObject {
        val body = JsonObject()
        body.addProperty("otp", otp)
        body.addProperty("sessionId", sessionId)
        body.addProperty("orgId", orgId)
        // Every type other than 0 is treated as email here, unlike buildOtpBody, which adds
        // nothing for unknown types. For mobile the country extension is always the fixed "91",
        // whatever extension was used to send the OTP.
        if (type == 0) {
            body.addProperty("countryExt", "91")
            body.addProperty("mobile", enteredMobileNumberOrEmail)
        } else {
            body.addProperty("email", enteredMobileNumberOrEmail)
        }
        return body
    }


    fun checkUserExists(
        enteredMobileNumberOrEmail: String,
        otp: String,
        type: Int,
        sessionId: Long,
        orgId: Int
    ): LiveData<Resource<LoginResult>> {
        // While a deeplink is pending, verification is delegated entirely. The caller then gets
        // the other view model's LiveData, and no loading state is posted here.
        if (isDeeplinkPending()) {
            return otpLoginViewModel.verifyUser(
                enteredMobileNumberOrEmail,
                otp,
                type,
                sessionId,
                orgId
            ) { getCachedOrgSettings() }
        }
        loginResultLiveData.value = Resource.ResultFactory.loading()
        // Built once on first use and shared by all callbacks below
        val registrationData: RegistrationData by lazy {
            // Each org flag falls back to NO when the cache is missing or lacks the value, and
            // startedByGuest is always NO. Because the value is lazy, a path that never touches
            // registrationData never builds it.
            RegistrationData(
                mobile = enteredMobileNumberOrEmail,
                otp = otp,
                sessionId = sessionId,
                isEmailRequired = getCachedOrgSettings()?.data?.isEmailRequired()
                    ?: IntFlag.NO.value,
                isParentLoginAvailable = getCachedOrgSettings()?.data?.isParentLoginAvailable()
                    ?: IntFlag.NO.value,
                type = type,
                isRetryViaCallEnabled = getCachedOrgSettings()?.data?.isRetryViaCallEnabled()
                    ?: IntFlag.NO.value,
                isMobileVerificationRequired = getCachedOrgSettings()?.data?.isMobileVerificationRequired()
                    ?: IntFlag.NO.value,
                startedByGuest = IntFlag.NO.value
            )
        }
        compositeDisposable.add(dataManager.verifyOtp(
            buildCheckParams(
                enteredMobileNumberOrEmail, otp, type, sessionId, orgId
            )
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response ->
                val userDetails = UserLoginDetails.parseUser(response)
                // The parsed user and country list are attached before any branch is taken, so
                // every RegistrationResult emitted below carries them when the response held them.
                userDetails?.run {
                    registrationData.user = this
                }

                val countries = UserLoginDetails.parseCountryList(response)
                countries?.run {
                    registrationData.countryResponse = this
                }
                // Outcomes: a user who exists and has signed up gets their details saved and a
                // TokenResult. A user who exists but has not signed up is logged in directly, or
                // sent to registration when an email is required and missing. A missing or unknown
                // user goes to registration.
                if (userDetails != null && userDetails.exists == IntFlag.YES.value) {
                    if (CourseUtils.isTrue(userDetails.signedUp)) {
                        val loginDetails = UserLoginDetails.parseUserDetailsV2(response)
                        updateUserDetails(loginDetails)
                        saveUserDetails(loginDetails)
                        // Each branch casts to the subclass matching user.type. A type outside
                        // these three gets only the common updates and saves before its token is
                        // emitted.
                        when {
                            loginDetails.user.type == UserType.TUTOR.value -> {
                                saveTutorDetails(loginDetails as TutorLoginDetails)
                            }
                            loginDetails.user.type == UserType.STUDENT.value -> {

                                saveStudentDetails(loginDetails as StudentLoginDetails)
                            }
                            loginDetails.user.type == UserType.PARENT.value -> {

                                saveParentDetails(loginDetails as ParentLoginDetails)
                            }
                        }
                        loginResultLiveData.value =
                            Resource.ResultFactory.success(LoginResult.TokenResult(loginDetails.token))
                    } else {
                        // Login goes ahead when CourseUtils.isFalse accepts the cached
                        // isEmailRequired flag, or when the user already has an email. An empty
                        // country extension is passed on this path.
                        if (CourseUtils.isFalse(getCachedOrgSettings()?.data?.isEmailRequired()) || CourseUtils.isNotEmpty(
                                userDetails.email)) {

                            // No result is posted here. loginResultLiveData stays in loading until
                            // loginUser posts its outcome.
                            loginUser(
                                type = userDetails.type,
                                name = userDetails.name,
                                countryExtension = "",
                                mobile = userDetails.mobile,
                                email = userDetails.email,
                                otp = otp,
                                sessionId = sessionId
                            )
                        } else {
                            loginResultLiveData.value =
                                Resource.ResultFactory.success(LoginResult.RegistrationResult(registrationData))
                        }
                    }
                } else {
                    loginResultLiveData.value =
                        Resource.ResultFactory.success(LoginResult.RegistrationResult(registrationData))
                }
            }, { error ->
                val e = (error as? RetrofitException)
                // A 404 from verification counts as a new user and leads to registration rather
                // than an error. Example: verifying an unknown email returns 404, and the caller
                // receives RegistrationResult.
                if (e?.httpCode == 404) {
                    loginResultLiveData.value =
                        Resource.ResultFactory.success(LoginResult.RegistrationResult(registrationData))
                } else {
                    loginResultLiveData.value = Resource.ResultFactory.error(null)
                    // e is null when the throwable was not a RetrofitException, and that null is
                    // what handleError receives.
                    handleError(e, null, null)
                }
            })
        )
        return loginResultLiveData
    }


    /**
     * Posts no loading state of its own and relies on checkUserExists having posted it. The save
     * sequence and type dispatch repeat the signed-up branch of checkUserExists.
     */
    fun loginUser(
        type: Int,
        name: String?,
        countryExtension: String?,
        mobile: String?,
        email: String?,
        otp: String?,
        sessionId: Long
    ) {
        compositeDisposable.add(
            dataManager.loginUser(buildLoginBody(type, name, countryExtension, mobile, email, otp, sessionId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    val loginDetails = UserLoginDetails.parseUserDetailsV2(response)
                    // When parsing fails, only a message is shown. loginResultLiveData is left
                    // untouched, so an observer that was in loading stays there.
                    if (loginDetails == null) {
                        base.showMessage("Error logging in !!")

                    } else {
                        updateUserDetails(loginDetails)
                        saveUserDetails(loginDetails)
                        when {
                            loginDetails.user.type == UserType.TUTOR.value -> {
                                saveTutorDetails(loginDetails as TutorLoginDetails)
                            }
                            loginDetails.user.type == UserType.STUDENT.value -> {
                                saveStudentDetails(loginDetails as StudentLoginDetails)
                            }
                            loginDetails.user.type == UserType.PARENT.value -> {
                                saveParentDetails(loginDetails as ParentLoginDetails)
                            }
                        }
                        loginResultLiveData.value =
                            Resource.ResultFactory.success(LoginResult.TokenResult(loginDetails.token))
                    }
                }, { error ->
                    val e = (error as? RetrofitException)
                    loginResultLiveData.value = Resource.ResultFactory.error(null)
                    // Only a 400 that isHttpError confirms is shown as an invalid OTP. Every other
                    // failure, including a throwable that is not a RetrofitException, goes to
                    // handleError. An error state is posted in both cases.
                    if (e?.httpCode == 400 && e.isHttpError()) {
                        base.postEvent(AppBase.Event.Ui.ShowMessage("Invalid OTP !!\nTry again..."))
                    } else {
                        handleError(e, null, null)
                    }
                })
        )

    }

    override fun onCleared() {
        // Disposing cancels requests still in flight, so their callbacks do not write to LiveData
        // after the view model is cleared.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
        super.onCleared()
    }

    // Forwards the first org settings result and then detaches itself
    class SettingsObserver(
        val observableData: LiveData<ApiResponse<OrgSettingsResponse>>,
        val response: MutableLiveData<Resource<OrgSettingsResponse>>
    ) : Observer<ApiResponse<OrgSettingsResponse>> {
        /**
         * Removing itself first means only the first emission is forwarded. A null or unsuccessful
         * result becomes an error carrying result?.error, which is null when the result itself is
         * null.
         */
        override fun onChanged(result: ApiResponse<OrgSettingsResponse>?) {
            observableData.removeObserver(this)
            if (result != null && result.isSuccessful()) {
                response.value = Resource.ResultFactory.success(result.data)
            } else {
                response.value = Resource.ResultFactory.error(result?.error)
            }
        }
    }

}
