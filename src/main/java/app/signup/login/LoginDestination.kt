/*
 * Screens a login attempt can send the user to next: OTP entry or home.
 */
package app.signup.login

enum class LoginDestination {
    OPEN_OTP,
    OPEN_HOME
}
