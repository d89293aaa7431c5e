package co.classplus.app.ui.common.loginV2

import co.classplus.app.data.model.login_signup_otp.UserExistsModel
import co.classplus.app.data.model.signups.CountryResponse

/**
 * What the sign-up screen is started with after an OTP check that found no signed-up user.
 */
class RegistrationData(
    mobile: String,
    val otp: String,
    val sessionId: Long,
    val isEmailRequired: Int,
    isParentLoginAvailable: Int,
    type: Int,
    isRetryViaCallEnabled: Int,
    val isMobileVerificationRequired: Int,
    startedByGuest: Int
) {
    /**
     * The Int flags all share one type and are passed by position, so swapping two of them still
     * compiles.
     */
    val enteredMobileNumberOrEmail: String = mobile
    val logInType: Int = type
    val isRetryViaCall: Int = isRetryViaCallEnabled
    val isParentLogin: Int = isParentLoginAvailable

    // The last flag is YES only from the OTP login that first logs a guest out, so it tells the
    // sign-up screen that a guest started it.
    val isStartedByGuest: Int = startedByGuest

    /**
     * Null until the caller sets them after construction.
     */
    var user: UserExistsModel? = null
    var countryResponse: ArrayList<CountryResponse>? = null
}
