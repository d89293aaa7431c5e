/*
 * Adds nothing to UserLoginDetails and serves only as a separate type.
 */
package co.classplus.app.data.model.login_signup_otp;

public class TutorLoginDetails extends UserLoginDetails {}
