/*
 * Declares the session contract that view models and screens call: who the user is and in which
 * role, tokens and device ids, organization, deeplink and feature checks, error and retry hooks,
 * and storing login responses. It holds no state; an implementation owns the values, their
 * persistence and what null or unset values return. Login results arrive as UserLoginDetails or as
 * one of the tutor, student and parent detail types. Failed calls are reported through handleError
 * with an optional bundle and tag, the same pair onRetry receives.
 */
package app.common.viewmodel

import android.os.Bundle
import co.classplus.app.data.model.base.UserBaseModel
import co.classplus.app.data.model.common.deeplink.DeeplinkModel
import co.classplus.app.data.model.jwplayer.HelpVideoData
import co.classplus.app.data.model.login_signup_otp.OrganizationDetails
import co.classplus.app.data.model.login_signup_otp.ParentLoginDetails
import co.classplus.app.data.model.login_signup_otp.StudentLoginDetails
import co.classplus.app.data.model.login_signup_otp.TutorLoginDetails
import co.classplus.app.data.model.login_signup_otp.UserLoginDetails
import co.classplus.app.data.network.retrofit.RetrofitException
import com.tbruyelle.rxpermissions2.Permission

interface UserSession {

    /**
     * Nullable, unlike getCurrentUser, so callers must allow for a session without a user.
     */
    fun getUser(): UserBaseModel?
    fun getOrganization() : OrganizationDetails?
    fun getAuthToken(): String?
    fun updateBadgeCount(unreadWhatsappCount: Int?)
    fun getVersionCode(): Int
    fun isLoggedIn(): Boolean

    fun getLoginType(): Int
    fun getOrgId(): Int
    fun getOrgType(): Int
    fun onLogout()
    fun clearSession()

    fun isTutorMode(): Boolean

    fun getDeeplink() : DeeplinkModel?
    fun setOrgIdValue(orgId: Int)
    fun isDeeplinkPending(): Boolean

    fun isFirstLogin(): Boolean
    fun hasFeature(key: String): Boolean
    /**
     * Takes a nullable module name, while hasFeature requires a non-null key.
     */
    fun hasPermission(moduleName: String?): Boolean
    fun isUserVerified(): Boolean
    fun setOtpVerified(verified: Boolean)

    fun setDeviceToken(token: String?)
    fun getDeviceId(): String?
    fun getPendingCount(): Int

    /**
     * Accepts any number of permission names and returns rxpermissions2 Permission results as an
     * array rather than a stream.
     */
    fun checkPermissions(vararg permissions: String): Array<Permission>

    /**
     * One-argument form; the two-argument overload also carries the guest flag.
     */
    fun setLoggedIn(loggedIn: Boolean)


    fun getSelectedOrganization(): OrganizationDetails?
    fun isNetworkAvailable(): Boolean
    /**
     * Bundle and topic are both required here, unlike the optional pair handleError takes.
     */
    fun storeBundle( bundle: Bundle,  topic: String)
    /**
     * Both the bundle and the tag default to null, so callers may report an error without a
     * routing tag.
     */
    fun handleError(exception: RetrofitException?,bundle:Bundle? =null,tag: String? =null)
    fun isSplashShown(): Boolean
    fun refreshSession()
    fun getScaleFactor(): Float
    fun getHelpVideos(): ArrayList<HelpVideoData>?
    fun isGuest(): Boolean
    fun storeValue(key :String,value:String)
    fun isProfileComplete(): Boolean
    fun getRetryCount(): Int

    /**
     * Non-null, though setAccessToken accepts null, so an implementation must turn a cleared token
     * into some String.
     */
    fun getAccessToken(): String
    fun setAccessToken(accessToken: String?)
    fun getCurrentUser(): UserBaseModel
    fun getUserType(): Int
    fun isStudent(): Boolean
    fun isParent(): Boolean
    fun isFirstLaunch(): Boolean
    fun isNetworkConnected(): Boolean
    fun isLoading(): Boolean
    fun getDefaultTab(): Int
    fun setDefaultTab(index: Int)
    fun getAppVersion(): Int
    fun isTrialActive(): Boolean
    fun logout()
    fun clearCache()
    fun isTutorialShown(): Boolean
    fun setTutorialShown(isShown: Boolean)
    fun setBatchId(batchId: Int?)
    fun saveSessionValue(key: String, value: String)
    fun getScale(): Float
    fun isOwner(): Boolean
    fun getOrgDetails(): OrganizationDetails?
    fun isValidPhone(countryCodeAndNumber: String): Boolean
    fun isSubscribed(): Boolean
    fun getTimeoutSeconds(): Int
    fun isAuthenticated(): Boolean
    /**
     * Non-null here while setDeviceToken takes null, the same gap as with the access token.
     */
    fun getDeviceToken(): String
    fun isViewDetached(): Boolean

    /**
     * The retry hook: repeats the failed call named by tag with the bundle handleError was given.
     */
    fun onRetry(bundle: Bundle?, tag: String?)

    /**
     * loggedIn false with guest false also forgets the guest user.
     */
    fun setLoggedIn(loggedIn: Boolean, guest: Boolean)

    /**
     * Stores the signed-in session: tokens, user id and type, organization, logged-in mode.
     */
    fun updateUserDetails(loginDetails: UserLoginDetails)

    /**
     * Stores the user's profile (name, mobile, email, image) and the last login identifiers.
     */
    fun saveUserDetails(loginDetails: UserLoginDetails)
    fun saveTutorDetails(loginDetails: TutorLoginDetails)
    fun saveStudentDetails(loginDetails: StudentLoginDetails)
    fun saveParentDetails(loginDetails: ParentLoginDetails)
}
