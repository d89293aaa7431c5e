package app.preferences

import app.util.model.UserData
import co.classplus.app.data.model.jwplayer.HelpVideoData
import co.classplus.app.data.model.utm.UtmModel
import co.classplus.app.data.model.videostore.overview.GetOverviewModel

/**
 * Contract for persisted app settings and session values; each setter pairs with the getter of the
 * same name, and the shown code fixes no storage or defaults.
 */
interface AppPreferences {

    fun isFirstLaunch(): Boolean

    fun isLoggedIn(): Boolean
    fun setLoggedIn(isLoggedIn: Boolean)

    fun setCurrentThemeIndex(index: Int)
    fun getCurrentThemeIndex(): Int

    fun setDarkMode(dark: Boolean)
    fun isDarkModeEnabled(): Boolean

    fun setSelectedIndex(index: Int)
    fun getSelectedIndex(): Int

    fun setDeviceToken(deviceToken: String?)

    fun getDeviceToken(): String?

    fun getDeviceId(): String?

    fun setDeviceId(deviceId: String?)
    fun getScaleFactor(): Float
    fun setScaleFactor(scale: Float)

    fun setOrgIdValue(orgId: Int)
    fun getOrgId(): Int

    fun setFirstLoginPending(firstLogin: Boolean)
    fun isSubscribed(): Boolean
    fun setUserData(userData: UserData?)
    fun setUserPhoneNumber(phoneNumber: String?)

    /**
     * Nullable, so callers must treat a missing token as a valid state rather than an error.
     */
    fun setAuthToken(authToken: String?)
    fun getAuthToken(): String?

    fun getUserName(): String?

    fun getLoggedInMode(): Int
    fun setLoggedInMode(loggedInMode: Int)
    fun getUserType(): Int
    fun setUserType(userType: Int)

    var mode: Int

    var loginTypePref: Int

    fun setofflineLoginType(`val`: Int)
    fun getofflineLoginType(): Int

    var isPaid: Boolean

    var isSyncCompleted: Boolean

    fun setEmail(email: String?)

    fun setSync(pref: Boolean)

    fun setColorPrimary(colorPrimary: String?)

    fun setOnBoardingText(text: String?)

    fun getColorPrimary(): String?

    fun setFacebook(facebook: String?)
    fun setLinkedIn(linkedIn: String?)
    fun setTwitter(twitter: String?)
    fun setToyoutobe(youtube: String?)

    fun getFacebook(): String?

    fun getlinkedin(): String?

    fun getTwitter(): String?

    fun getyoutube(): String?
    fun setReferralCode(referralCode: String?)
    fun getReferralCode(): String?
    fun setPopUpMessage(branchPopupMessage: String?)
    fun getPopUpMessage(): String?
    fun setInviteMessage(inviteSTaffMessage: String?)
    fun getInviteMessage(): String?
    fun getPhoneNumber(): String?
    fun getLastExploreTrackedAt(): String?
    fun setLastExploreTrackedAt(exploreTrackedAt: String?)
    fun setGenericPopupMessage(genericPopupMessage: String?)
    fun getGenericPopupMessage(): String?
    fun getAppVersion(): Int
    fun setAppVersion(version: Int)
    fun getDummyLecturePopupMessage(): String?
    fun setDummyLecturePopupMessage(genericPopupMessage: String?)
    fun getChapterUpdated(): Boolean
    fun setChapterUpdated(userOldClomn: Boolean)
    fun setSuccessRatioExamEntityItem(successRatioExamEntityItem: String?)
    fun getSuccessRatioExamEntityItem(

    ): String?

    val emailId: String?
    val countryCade: String?

    fun setBranchname(branch: String?)
    fun getBranchName(): String?
    fun setBranchTagName(tag: String?)
    fun getBranchTagName(): String?

    fun getLanguage(): String?
    fun saveLocale(locale_language_string: String?)
    fun getDummyBuyMessage(): String?
    fun setDummyBuyMessage(genericPopupMessage: String?)
    fun setTitle(title: String?)
    fun setKeywords(keywords: String?)

    fun getTitle(): String?
    fun getKeywords(): String?
    fun setDescription(Description: String?)
    fun getDescription(): String?

    fun setStorageLimitReached(storageLimitReached: Boolean)
    fun isStorageLimitReached(): Boolean
    fun getCircleId(): Int
    fun setCircleId(circleId: Int)

    fun getUserId(): Int
    fun setUserId(userId: Int)
    fun getStudentId(): Int
    fun setStudentId(studentId: Int)
    fun getParentId(): Int
    fun setParentId(parentId: Int)
    fun getTutorId(): Int
    fun setTutorId(tutorId: Int)
    fun getSignupType(): Int
    fun setSignupType(signupType: Int)
    fun getOnboardingStep(): Int
    fun setOnboardingStep(step: Int)
    fun getUnreadChatCount(): Int
    fun setUnreadChatCount(count: Int)
    fun getUnreadNotificationCount(): Int
    fun setUnreadNotificationCount(count: Int)
    fun getBatchCount(): Int
    fun setBatchCount(count: Int)
    fun getCourseCount(): Int
    fun setCourseCount(count: Int)
    fun getStoreType(): Int
    fun setStoreType(storeType: Int)
    fun getAppLaunchCount(): Int
    fun setAppLaunchCount(count: Int)
    fun getRatingPopupCount(): Int
    fun setRatingPopupCount(count: Int)
    fun getLastSelectedTab(): Int
    fun setLastSelectedTab(tab: Int)

    /**
     * Nullable time lets callers tell a sync that never ran apart from a zero timestamp.
     */
    fun getLastSyncTime(): Long?
    fun setLastSyncTime(time: Long?)

    fun getUtmModel(): UtmModel?
    fun setUtmModel(utmModel: UtmModel?, referrer: String?)

    fun getHelpVideos(): ArrayList<HelpVideoData>?
    fun setHelpVideos(helpVideos: ArrayList<HelpVideoData>?)

    fun getOverviewState(): GetOverviewModel.States?

    fun isFeatureEnabled(feature: String?): Boolean
    fun isPermissionAllowed(permission: String?): Boolean
    /**
     * Key lookup by string; a null key is accepted by the signature, and what it returns depends
     * on the implementation.
     */
    fun containsKey(key: String?): Boolean

    /**
     * Keyed by Int here, while setStringValue takes a String key, so the two do not form a pair.
     */
    fun getStringValue(key: Int): String?
    fun getCount(type: Int): Int
    fun setCount(type: Int, count: Int)

    fun saveUserDetails(name: String?, email: String?, mobile: String?, imageUrl: String?)

    fun setStringValue(key: String?, value: String?)
    fun saveKeyValue(key: String?, value: String?)
    fun setBooleanValue(key: String?, value: Boolean)
    fun setIntValue(key: String?, value: Int)

    /**
     * Clears everything stored through this interface, including the auth token and logged-in
     * flag.
     */
    fun clearPreferences()
}
