/*
 * Session state for the view models, mostly forwarded to the injected DataManager: most user,
 * token, organization and preference getters read a stored value, and the setters write one. The
 * scheduler provider and the composite disposable are handed out for subscriptions. Messages reach
 * the screen as events: showMessage and handleError wrap text in ShowMessage, and postEvent
 * delivers it through the events LiveData. Pending deeplinks, other session bundles and the OTP
 * flag live in the companion object, so every instance shares them for the life of the process
 * until clearSession or refreshSession drops them.
 */
package app.common.viewmodel

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.util.Patterns
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.DataManager
import app.filestorage.constants.AppMode
import app.filestorage.constants.IntFlag
import app.filestorage.constants.UserType
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.data.model.base.UserBaseModel
import co.classplus.app.data.model.common.deeplink.DeeplinkModel
import co.classplus.app.data.model.jwplayer.HelpVideoData
import co.classplus.app.data.model.login_signup_otp.GuestLoginDetails
import co.classplus.app.data.model.login_signup_otp.OrganizationDetails
import co.classplus.app.data.model.login_signup_otp.ParentLoginDetails
import co.classplus.app.data.model.login_signup_otp.StudentLoginDetails
import co.classplus.app.data.model.login_signup_otp.TutorLoginDetails
import co.classplus.app.data.model.login_signup_otp.UserLoginDetails
import co.classplus.app.ClassplusApplication
import co.classplus.app.data.network.retrofit.RetrofitException
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The session behind the view models: user, organization and tokens kept through the DataManager,
 * the schedulers and subscriptions they share, and the messages they post to their screen.
 */
class AppBase @Inject constructor(
    private val dataManager: DataManager,
    private val schedulerProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable
) : ViewModel(), UserSession {

    /**
     * What a view model asks its screen to show.
     */
    sealed class Event {
        /**
         * Events for the screen's UI; a ShowMessage carries the text to show.
         */
        sealed class Ui : Event() {
            data class ShowMessage(val message: String) : Ui()
        }
    }

    /**
     * Written only through postEvent and exposed read-only as events.
     */
    private val eventData = MutableLiveData<Event>()

    /**
     * The events posted by handleError, showMessage and postEvent, for the screen to observe.
     */
    val events: LiveData<Event> get() = eventData

    /**
     * Set only by setLoading and read by isLoading; nothing here changes it on its own.
     */
    private var loading = false

    /**
     * Grows by one on each onRetry. Nothing here resets it, and that includes clearSession.
     */
    private var retryCount = 0

    fun getCompositeDisposable(): CompositeDisposable = compositeDisposable

    fun getSchedulerProvider(): SchedulerProvider = schedulerProvider

    fun getContext(): Context = ClassplusApplication.getAppContext()

    /**
     * Empty when no organization is stored or when its code is null.
     */
    fun getOrgCode(): String = getOrganization()?.orgCode ?: ""

    fun postEvent(event: Event) {
        // LiveData takes a value directly only on the main thread. From other threads postValue
        // hands the value over, and if several posts are made before the main thread runs, only
        // the last one is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) eventData.value = event else eventData.postValue(event)
    }

    fun showMessage(message: String) = postEvent(Event.Ui.ShowMessage(message))

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * "AB12" passes, while "AB-12", a blank string and null fail. isLetterOrDigit also accepts
     * letters outside ASCII.
     */
    fun isValidBatchCode(batchCode: String?): Boolean = !batchCode.isNullOrBlank() && batchCode.all { it.isLetterOrDigit() }

    /**
     * The device's push id: the token given, else the stored one; sent records whether the server
     * already has it.
     */
    fun getFirebaseId(fcmToken: String?, sent: Boolean): String? {
        // The sent flag is stored first, whichever token is returned.
        dataManager.setFcmDeviceIdSent(sent)
        // A null or empty token falls back to the stored id, which may itself be null.
        return if (fcmToken.isNullOrEmpty()) dataManager.getFcmDeviceId() else fcmToken
    }

    fun saveGuestDetails(loginDetails: GuestLoginDetails) {
        // A response without a user stores the INVALID marker as the guest id.
        dataManager.setGuestId(loginDetails.user?.id ?: IntFlag.INVALID.value)
    }

    // Session

    override fun updateUserDetails(loginDetails: UserLoginDetails) {
        // Tokens are written first. The user id and type, and the organization as JSON with its
        // id, are written only when present, so a response without them keeps the values stored
        // earlier. The logged-in mode is set last in every case.
        dataManager.setAccessToken(loginDetails.token)
        dataManager.setRefreshToken(loginDetails.refreshToken)
        loginDetails.user?.let {
            dataManager.setCurrentUserId(it.id)
            dataManager.setCurrentUserType(it.type)
        }
        loginDetails.organization?.let {
            // Kept as JSON so that organizationOf can rebuild it.
            dataManager.setOrgDrawerData(Gson().toJson(it))
            dataManager.setOrgIdValue(it.orgId)
        }
        dataManager.setLoggedInMode(AppMode.MODE_LOGGED_IN)
    }

    override fun saveUserDetails(loginDetails: UserLoginDetails) {
        // Nothing is saved when there is no user.
        val user = loginDetails.user ?: return
        dataManager.setCurrentUserName(user.name)
        dataManager.setCurrentUserMobile(user.mobile)
        dataManager.setCurrentUserEmail(user.email)
        dataManager.setCurrentUserImgUrl(user.imageUrl)
        dataManager.setBackupCurrentUser(user.name, user.mobile, user.email, user.mobile ?: user.email)
        // Only a non-empty mobile replaces the last used number, so an email-only login keeps the
        // earlier number.
        if (!user.mobile.isNullOrEmpty()) dataManager.setLastUsedMobileNumber(user.mobile)
    }

    override fun saveTutorDetails(loginDetails: TutorLoginDetails) {
        // As with the guest id, a missing user stores the INVALID marker.
        dataManager.setCurrentTutorId(loginDetails.user?.tutorId ?: IntFlag.INVALID.value)
    }

    override fun saveStudentDetails(loginDetails: StudentLoginDetails) {
        dataManager.setCurrentStudentId(loginDetails.user?.studentId ?: IntFlag.INVALID.value)
    }

    override fun saveParentDetails(loginDetails: ParentLoginDetails) {
        dataManager.setCurrentParentId(loginDetails.user?.parentId ?: IntFlag.INVALID.value)
    }

    /**
     * Never null here, since it returns getCurrentUser.
     */
    override fun getUser(): UserBaseModel? = getCurrentUser()

    /**
     * A new model is built from the stored fields on each call, and changing it writes nothing
     * back.
     */
    override fun getCurrentUser(): UserBaseModel = UserBaseModel().apply {
        id = dataManager.getCurrentUserId()
        name = dataManager.getCurrentUserName()
        email = dataManager.getCurrentUserEmail()
        mobile = dataManager.getCurrentUserMobile()
        imageUrl = dataManager.getCurrentUserImgUrl()
        type = dataManager.getCurrentUserType()
    }

    override fun getUserType(): Int = dataManager.getCurrentUserType()

    override fun isStudent(): Boolean = getUserType() == UserType.STUDENT.value

    override fun isParent(): Boolean = getUserType() == UserType.PARENT.value

    override fun isTutorMode(): Boolean = getUserType() == UserType.TUTOR.value

    /**
     * Ownership is the same check as tutor mode.
     */
    override fun isOwner(): Boolean = isTutorMode()

    override fun isGuest(): Boolean = getUserType() == UserType.GUEST.value

    /**
     * The profile counts as complete once a stored name is not empty.
     */
    override fun isProfileComplete(): Boolean = !dataManager.getCurrentUserName().isNullOrEmpty()

    override fun getAuthToken(): String? = dataManager.getAccessToken()

    override fun getAccessToken(): String = dataManager.getAccessToken()

    override fun setAccessToken(accessToken: String?) = dataManager.setAccessToken(accessToken)

    /**
     * AppDataManager returns an empty string for a missing token, so with it this stays false
     * until a token is stored.
     */
    override fun isAuthenticated(): Boolean = dataManager.getAccessToken().isNotEmpty()

    override fun isLoggedIn(): Boolean = dataManager.getLoggedInMode() == AppMode.MODE_LOGGED_IN.type

    override fun getLoginType(): Int = dataManager.getLoggedInMode()

    override fun setLoggedIn(loggedIn: Boolean) {
        dataManager.setLoggedInMode(if (loggedIn) AppMode.MODE_LOGGED_IN else AppMode.MODE_LOGGED_OUT)
    }

    override fun setLoggedIn(loggedIn: Boolean, guest: Boolean) {
        setLoggedIn(loggedIn)
        // Logging out outside guest mode also drops the guest id; with guest set to true the id is
        // kept.
        if (!loggedIn && !guest) dataManager.setGuestId(IntFlag.INVALID.value)
    }

    override fun clearSession() {
        // Companion state is shared by every instance, so this clears it for all of them before
        // the stored data is cleared.
        sessionBundles.clear()
        otpVerified = false
        dataManager.clearAll()
    }

    override fun logout() = clearSession()

    /**
     * Goes through logout to clearSession.
     */
    override fun onLogout() = logout()

    override fun clearCache() {
        // With the drawer data gone, getOrganization returns null until an organization is stored
        // again.
        dataManager.setOrgDrawerData(null)
        dataManager.setHelpVideos(null)
    }

    override fun refreshSession() {
        // Drops the session bundles, including a pending deeplink, and keeps the OTP flag and the
        // stored data.
        sessionBundles.clear()
    }

    override fun isFirstLogin(): Boolean = isFirstLaunch()

    override fun isFirstLaunch(): Boolean = dataManager.isFirstLaunch()

    /**
     * Counted as shown once the app is past its first launch.
     */
    override fun isSplashShown(): Boolean = !isFirstLaunch()

    // Organization

    override fun getOrganization(): OrganizationDetails? = organizationOf(dataManager)

    override fun getSelectedOrganization(): OrganizationDetails? = getOrganization()

    override fun getOrgDetails(): OrganizationDetails? = getOrganization()

    override fun getOrgId(): Int = dataManager.getOrgId()

    override fun setOrgIdValue(orgId: Int) = dataManager.setOrgIdValue(orgId)

    override fun getOrgType(): Int = dataManager.getStoreType()

    // Deeplinks and stored values

    /**
     * Keeps a bundle for this session under a topic; a bundle under TOPIC_DEEPLINK is a pending
     * deeplink.
     */
    override fun storeBundle(bundle: Bundle, topic: String) {
        // Storing again under the same topic replaces the earlier bundle.
        sessionBundles[topic] = bundle
    }

    override fun isDeeplinkPending(): Boolean = sessionBundles.containsKey(TOPIC_DEEPLINK)

    override fun getDeeplink(): DeeplinkModel? {
        // Reading does not remove the deeplink; it stays pending until clearSession or
        // refreshSession runs.
        val bundle = sessionBundles[TOPIC_DEEPLINK] ?: return null
        return DeeplinkModel().apply {
            screen = bundle.getString(PARAM_SCREEN)
            paramOne = bundle.getString(PARAM_ONE)
            paramTwo = bundle.getString(PARAM_TWO)
        }
    }

    override fun storeValue(key: String, value: String) = dataManager.saveKeyValue(key, value)

    override fun saveSessionValue(key: String, value: String) = storeValue(key, value)

    /**
     * A null id is stored as the INVALID marker, written as text because storeValue takes strings.
     */
    override fun setBatchId(batchId: Int?) = storeValue(KEY_BATCH_ID, (batchId ?: IntFlag.INVALID.value).toString())

    // Preferences

    override fun updateBadgeCount(unreadWhatsappCount: Int?) = dataManager.setUnreadChatCount(unreadWhatsappCount ?: 0)

    override fun getPendingCount(): Int = dataManager.getUnreadNotificationCount()

    override fun getVersionCode(): Int = getAppVersion()

    override fun getAppVersion(): Int = dataManager.getAppVersion()

    override fun hasFeature(key: String): Boolean = dataManager.isFeatureEnabled(key)

    override fun hasPermission(moduleName: String?): Boolean = dataManager.isPermissionAllowed(moduleName)

    /**
     * Held in the companion and not in storage, so it is lost when the process ends.
     */
    override fun isUserVerified(): Boolean = otpVerified

    override fun setOtpVerified(verified: Boolean) {
        otpVerified = verified
    }

    override fun setDeviceToken(token: String?) = dataManager.setDeviceToken(token)

    /**
     * A null stored token reads as an empty string.
     */
    override fun getDeviceToken(): String = dataManager.getDeviceToken() ?: ""

    override fun getDeviceId(): String? = dataManager.getDeviceId()

    override fun getScaleFactor(): Float = dataManager.getScaleFactor()

    override fun getScale(): Float = getScaleFactor()

    /**
     * A null stored list becomes a new empty list.
     */
    override fun getHelpVideos(): ArrayList<HelpVideoData> = dataManager.getHelpVideos() ?: ArrayList()

    override fun getDefaultTab(): Int = dataManager.getLastSelectedTab()

    override fun setDefaultTab(index: Int) = dataManager.setLastSelectedTab(index)

    /**
     * The stored flag says whether the hint should still show, so the two values are inverted:
     * setTutorialShown(true) stores false.
     */
    override fun isTutorialShown(): Boolean = !dataManager.getShouldShowInfoHint()

    override fun setTutorialShown(isShown: Boolean) = dataManager.setShouldShowInfoHint(!isShown)

    override fun isSubscribed(): Boolean = dataManager.isSubscriber()

    /**
     * The expiry is compared with currentTimeMillis, so it is read as milliseconds. A null expiry
     * counts as 0, which makes the trial inactive.
     */
    override fun isTrialActive(): Boolean = (dataManager.getTutorPremiumExpiry() ?: 0L) > System.currentTimeMillis()

    // Device

    override fun isNetworkAvailable(): Boolean {
        // Returns false when there is no service or no active network.
        val manager = getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    override fun isNetworkConnected(): Boolean = isNetworkAvailable()

    /**
     * Builds one Permission per name from checkSelfPermission without asking the user. The
     * rationale flag is always false.
     */
    override fun checkPermissions(vararg permissions: String): Array<Permission> = Array(permissions.size) {
        Permission(permissions[it], ContextCompat.checkSelfPermission(getContext(), permissions[it]) == PackageManager.PERMISSION_GRANTED, false)
    }

    /**
     * Patterns.PHONE is loose: "+1 555 0100" matches and "abc" does not.
     */
    override fun isValidPhone(countryCodeAndNumber: String): Boolean = Patterns.PHONE.matcher(countryCodeAndNumber).matches()

    override fun getTimeoutSeconds(): Int = TIMEOUT_SECONDS

    // Calls

    override fun isLoading(): Boolean = loading

    /**
     * This base has no view that can go away, so it always reports itself as attached.
     */
    override fun isViewDetached(): Boolean = false

    /**
     * Shows a failed call's message on the screen, through the events.
     */
    override fun handleError(exception: RetrofitException?, bundle: Bundle?, tag: String?) {
        // A null exception or a null message falls back to DEFAULT_ERROR.
        showMessage(exception?.errorMessage ?: DEFAULT_ERROR)
    }

    override fun getRetryCount(): Int = retryCount

    /**
     * The base has no call of its own to repeat; it counts the retries asked of it.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
        retryCount++
    }

    companion object {
        const val TOPIC_DEEPLINK = "deeplink"
        const val PARAM_SCREEN = "screen"
        const val PARAM_ONE = "paramOne"
        const val PARAM_TWO = "paramTwo"
        const val KEY_BATCH_ID = "batch_id"
        const val TIMEOUT_SECONDS = 30
        const val DEFAULT_ERROR = "Some error occurred, please try again"

        /**
         * The organization kept as JSON in the drawer data, null when none is kept.
         */
        fun organizationOf(dataManager: DataManager): OrganizationDetails? {
            val json = dataManager.getOrgDrawerData()
            // Parsed with Gson on each call; a null or empty value gives null.
            return if (json.isNullOrEmpty()) null else Gson().fromJson(json, OrganizationDetails::class.java)
        }

        /**
         * Bundles kept for the running session, shared by every view model's base.
         */
        private val sessionBundles = HashMap<String, Bundle>()

        private var otpVerified = false
    }
}
