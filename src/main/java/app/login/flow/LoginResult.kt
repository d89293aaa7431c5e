package app.login.flow

import co.classplus.app.ui.common.loginV2.RegistrationData

/**
 * Sealed class for login result types
 */
sealed class LoginResult {
    /**
     * Holds the access token passed on to the home screen after a successful verification.
     */
    class TokenResult(val accessToken: String) : LoginResult()
    class RegistrationResult(val registrationData: RegistrationData) : LoginResult()
}
