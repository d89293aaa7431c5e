package app.common.viewmodel

import android.os.Bundle
import co.classplus.app.data.model.base.UserBaseModel
import co.classplus.app.data.model.common.deeplink.DeeplinkModel
import co.classplus.app.data.model.jwplayer.HelpVideoData
import co.classplus.app.data.model.login_signup_otp.OrganizationDetails
import co.classplus.app.data.network.retrofit.RetrofitException
import w.a.c

/**
 * Session-wide view of the signed-in user, organization, permissions and error handling used by
 * view models.
 */
interface UserSession {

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
    fun hasPermission(moduleName: String?): Boolean
    fun isUserVerified(): Boolean
    fun setOtpVerified(verified: Boolean)

    fun setDeviceToken(token: String?)
    fun getDeviceId(): String?
    fun getPendingCount(): Int

    /**
     * Returns one entry per requested permission, in the vararg order.
     */
    fun checkPermissions(vararg permissions: String): Array<c>

    fun setLoggedIn(loggedIn: Boolean)


    fun getSelectedOrganization(): OrganizationDetails?
    fun isNetworkAvailable(): Boolean
    fun storeBundle( bundle: Bundle,  topic: String)
    /**
     * Both topic arguments default to null, so callers may report an error without a routing
     * topic.
     */
    fun handleError(exception: RetrofitException,errorTopic:Bundle? =null,topic: String? =null)
    fun isSplashShown(): Boolean
    fun refreshSession()
    fun getScaleFactor(): Float
    fun getHelpVideos(): ArrayList<HelpVideoData>?
    fun isGuest(): Boolean
    fun storeValue(key :String,value:String)
    fun isProfileComplete(): Boolean
    fun getRetryCount(): Int
}
