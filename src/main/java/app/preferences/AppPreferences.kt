/*
 * Declares the store behind session and settings state: login and role ids, tokens, theme and
 * color, social links, counters, and notification, survey and feature flags. It also declares
 * generic writers keyed by a nullable String name and readers keyed by Int. It holds no values
 * itself, so defaults, null handling and what clearing removes all belong to the implementation.
 * Four values are var properties and two are read-only val properties; everything else is a
 * function.
 */
package app.preferences

import app.filestorage.constants.AppMode
import app.util.model.UserData
import co.classplus.app.data.model.jwplayer.HelpVideoData
import co.classplus.app.data.model.utm.UtmModel
import co.classplus.app.data.model.videostore.overview.GetOverviewModel

/**
 * Contract for persisted app settings and session values; each setter pairs with the getter of the
 * same name.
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

    /**
     * Accepts null, and getDeviceToken returns String?, while UserSession.getDeviceToken is
     * non-null, so a session reading the token from here has to map null to a String.
     */
    fun setDeviceToken(deviceToken: String?)

    fun getDeviceToken(): String?

    fun getDeviceId(): String?

    fun setDeviceId(deviceId: String?)
    fun getScaleFactor(): Float
    fun setScaleFactor(scale: Float)

    fun setOrgIdValue(orgId: Int)
    fun getOrgId(): Int

    fun setFirstLaunch(firstLaunch: Boolean)
    fun isSubscribed(): Boolean
    fun setUserData(userData: UserData?)
    fun setUserPhoneNumber(phoneNumber: String?)

    fun setAuthToken(authToken: String?)
    fun getAuthToken(): String?

    fun getUserName(): String?

    fun getLoggedInMode(): Int
    /**
     * Int form of the logged-in mode, with an AppMode overload further down; getLoggedInMode reads
     * back only an Int, so both writers must store the same numbering.
     */
    fun setLoggedInMode(loggedInMode: Int)
    fun getUserType(): Int
    fun setUserType(userType: Int)

    /**
     * As a var, mode obliges implementers to provide both a getter and a setter, as do
     * loginTypePref, isPaid and isSyncCompleted.
     */
    var mode: Int

    var loginTypePref: Int

    fun setOfflineLoginType(offlineLoginType: Int)
    fun getOfflineLoginType(): Int

    var isPaid: Boolean

    var isSyncCompleted: Boolean

    fun setEmail(email: String?)

    fun setSync(syncCompleted: Boolean)

    fun setColorPrimary(colorPrimary: String?)

    fun setOnBoardingText(text: String?)

    fun getColorPrimary(): String?

    fun setFacebook(facebook: String?)
    fun setLinkedIn(linkedIn: String?)
    fun setTwitter(twitter: String?)
    fun setYoutube(youtube: String?)

    fun getFacebook(): String?

    fun getLinkedIn(): String?

    fun getTwitter(): String?

    fun getYoutube(): String?
    fun setReferralCode(referralCode: String?)
    fun getReferralCode(): String?
    fun setPopUpMessage(branchPopupMessage: String?)
    fun getPopUpMessage(): String?
    fun setInviteMessage(inviteMessage: String?)
    fun getInviteMessage(): String?
    fun getPhoneNumber(): String?
    fun getLastExploreTrackedAt(): String?
    fun setLastExploreTrackedAt(exploreTrackedAt: String?)
    fun setGenericPopupMessage(genericPopupMessage: String?)
    fun getGenericPopupMessage(): String?
    fun getAppVersion(): Int
    fun setAppVersion(version: Int)
    fun getDummyLecturePopupMessage(): String?
    fun setDummyLecturePopupMessage(dummyLecturePopupMessage: String?)
    fun getChapterUpdated(): Boolean
    fun setChapterUpdated(chapterUpdated: Boolean)
    fun setSuccessRatioExamEntityItem(successRatioExamEntityItem: String?)
    fun getSuccessRatioExamEntityItem(

    ): String?

    val emailId: String?
    val countryCode: String?

    fun setBranchName(branch: String?)
    fun getBranchName(): String?
    fun setBranchTagName(tag: String?)
    fun getBranchTagName(): String?

    fun getLanguage(): String?
    fun saveLocale(language: String?)
    fun getDummyBuyMessage(): String?
    fun setDummyBuyMessage(dummyBuyMessage: String?)
    fun setTitle(title: String?)
    fun setKeywords(keywords: String?)

    fun getTitle(): String?
    fun getKeywords(): String?
    fun setDescription(description: String?)
    fun getDescription(): String?

    fun setStorageLimitReached(storageLimitReached: Boolean)
    fun isStorageLimitReached(): Boolean
    fun getCircleId(): Int
    fun setCircleId(circleId: Int)

    /**
     * Role ids are plain Ints; the value returned for an id that was never set is not fixed by
     * this contract.
     */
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
    /**
     * Only get and set exist, so counting a launch is a read-modify-write by the caller, e.g. read
     * 4, then set 5.
     */
    fun getAppLaunchCount(): Int
    fun setAppLaunchCount(count: Int)
    fun getRatingPopupCount(): Int
    fun setRatingPopupCount(count: Int)
    fun getLastSelectedTab(): Int
    fun setLastSelectedTab(tab: Int)

    /**
     * Nullable both ways, so callers reading it must handle a null time.
     */
    fun getLastSyncTime(): Long?
    fun setLastSyncTime(time: Long?)

    /**
     * setUtmModel stores a referrer string next to the model, but getUtmModel hands back only the
     * model.
     */
    fun getUtmModel(): UtmModel?
    fun setUtmModel(utmModel: UtmModel?, referrer: String?)

    fun getHelpVideos(): ArrayList<HelpVideoData>?
    fun setHelpVideos(helpVideos: ArrayList<HelpVideoData>?)

    /**
     * Same return type as getStates; setStatesValue writes that state as a key and a name.
     */
    fun getOverviewState(): GetOverviewModel.States?

    fun isFeatureEnabled(feature: String?): Boolean
    /**
     * Like isFeatureEnabled, takes a nullable name; the answer for null is up to the
     * implementation.
     */
    fun isPermissionAllowed(permission: String?): Boolean
    fun containsKey(key: String?): Boolean

    /**
     * Keyed by Int, whereas setStringValue takes a String key, so the two don't form a round trip
     * by type.
     */
    fun getStringValue(key: Int): String?
    fun getCount(type: Int): Int
    /**
     * The type code comes first and the count second, matching getCount's single type argument.
     */
    fun setCount(type: Int, count: Int)

    /**
     * All four are String?, so swapped arguments still compile. The order is name, email, mobile,
     * image, whereas setBackupCurrentUser puts mobile before email.
     */
    fun saveUserDetails(name: String?, email: String?, mobile: String?, imageUrl: String?)

    fun setStringValue(key: String?, value: String?)
    fun saveKeyValue(key: String?, value: String?)
    /**
     * Generic writers for Boolean and Int values, with the same nullable String key as
     * setStringValue.
     */
    fun setBooleanValue(key: String?, value: Boolean)
    fun setIntValue(key: String?, value: Int)

    /**
     * clearAll is declared as well; which entries each of the two removes is left to the
     * implementation.
     */
    fun clearPreferences()

    fun setLoggedInMode(mode: AppMode)
    fun getGuestNotifEnabled(): Int
    fun setCurrentUserName(value: String?)
    fun getCurrentUserName(): String?
    fun setCurrentUserMobile(value: String?)
    /**
     * Email and SMS settings are Int values, unlike the Boolean sound and vibrate flags.
     */
    fun getEmailSetting(): Int
    fun getSmsSetting(): Int
    fun getNotificationsSoundEnabled(): Boolean
    fun getNotificationsVibrateEnabled(): Boolean
    fun setEmailSetting(value: Int)
    fun setSmsSetting(value: Int)
    fun setNotificationsSetting(value: Int)
    fun setContentStoreSetting(value: Int)
    fun getContentStoreSetting(): Int
    fun setNotificationsSoundEnabled(value: Boolean)
    fun setNotificationsVibrateEnabled(value: Boolean)
    fun getCurrentUserMobile(): String?
    fun setCurrentUserEmail(value: String?)
    fun getCurrentUserEmail(): String?
    fun setCurrentUserImgUrl(value: String?)
    fun getCurrentUserImgUrl(): String?
    fun setCurrentUserId(value: Int)
    fun getCurrentUserId(): Int
    fun setEnquiryCaretakerTutorId(value: Int)
    fun getEnquiryCaretakerTutorId(): Int
    fun setCurrentTutorId(value: Int)
    fun getCurrentTutorId(): Int
    fun getCurrentParentViewingStudentId(): Int
    fun setCurrentParentViewingStudentId(value: Int)
    /**
     * One nullable String; no list type is exposed for the children.
     */
    fun getCurrentParentChildren(): String?
    fun setCurrentParentChildren(value: String?)
    fun setCurrentUserType(value: Int)
    fun getCurrentUserType(): Int
    fun setGuestId(value: Int)
    fun getGuestId(): Int
    /**
     * Nullable here, though UserSession.getAccessToken is non-null.
     */
    fun getAccessToken(): String?
    fun setAccessToken(value: String?)
    fun setRemovedGuestToken(value: String?)
    fun getRemovedGuestToken(): String?
    fun getRefreshToken(): String?
    fun setRefreshToken(value: String?)
    /**
     * The expiry is passed as a String, not a number, so its format is a matter between writer and
     * reader.
     */
    fun setTokenExpiryTime(value: String?)
    fun setCurrentUserWatermarkActive(value: Int)
    fun getCurrentUserWatermarkActive(): Int
    fun setCurrentTutorPremiumStatus(value: Int)
    fun getCurrentTutorPremiumStatus(): Int
    fun setCurrentUserDob(value: String?)
    fun getCurrentUserDob(): String?
    fun setCurrentUserBio(value: String?)
    fun getCurrentUserBio(): String?
    fun getPermissionAccepted(): Boolean
    fun setPermissionAccepted(value: Boolean)
    fun setCachedOrgDetails(value: String?)
    fun getCachedOrgDetails(): String?
    fun setGoogleApiKey(value: String?)
    fun getVoiceNoteFlag(): Int
    fun setVoiceNoteFlag(value: Int)
    fun getNotificationFlag(): Int
    fun setNotificationFlag(value: Int)
    /**
     * Survey hashes are keyed by a String type here but by an Int type in the ForCp pair; both
     * setters take the hash first.
     */
    fun setSurveyHashByType(hash: String?, type: String?)
    /**
     * Home, course and batch each get their own check, each taking a hash.
     */
    fun canShowHomeSurvey(hash: String?): Boolean
    fun canShowCourseSurvey(hash: String?): Boolean
    fun canShowBatchSurvey(hash: String?): Boolean
    fun setUserCreatedDate(value: String?)
    /**
     * Writes a UtmModel and a raw string in one call; getUtmStr returns a String.
     */
    fun setUtmData(model: UtmModel?, utmStr: String?)
    fun getUtmStr(): String?
    fun setStoreEnabled(value: Int)
    fun getStoreEnabled(): Int
    fun setGroupStudyEnabled(value: Int)
    fun getGroupStudyEnabled(): Int
    fun setFreeStudyMaterialCount(value: Int)
    fun getFreeStudyMaterialCount(): Int
    fun setSignedUpCount(value: Int)
    /**
     * The expiry is Long?, so callers reading it must handle null.
     */
    fun setTutorPremiumExpiry(value: Long?)
    fun getTutorPremiumExpiry(): Long?
    fun setTutorPremiumTypeValue(value: String?)
    fun getTutorPremiumType(): String?
    fun setUxcamEnabled(value: Int)
    fun getUxcamEnabled(): Int
    fun setFcmDeviceIdSent(value: Boolean)
    fun isFcmDeviceIdSent(): Boolean
    fun setFcmDeviceId(value: String?)
    fun getFcmDeviceId(): String?
    fun setTutorUpgradeToPro(value: String?)
    fun getTutorUpgradeToPro(): String?
    fun getSurveyHashForCp(type: Int): String?
    fun setSurveyHashForCp(hash: String?, type: Int)
    fun setYoutubeHtmlScript(value: String?)
    fun getYoutubeHtmlScript(): String?
    fun getTutorTaxAmount(): Float
    /**
     * A Float, so the amount carries binary rounding: 0.1 is held as about 0.100000001.
     */
    fun setTutorTaxAmount(value: Float)
    fun setOrgDrawerData(value: String?)
    fun getOrgDrawerData(): String?
    fun setAppUsageStartDate(value: String?)
    fun setOrgCreatedDate(value: String?)
    fun setPipEnabled(value: Boolean)
    fun getPipEnabled(): Boolean
    fun clearAll()
    fun setShouldShowInfoHint(value: Boolean)
    fun getShouldShowInfoHint(): Boolean
    fun getNewNotiCount(): Int
    fun setNewNotiCount(value: Int)
    fun getCurrentUserParents(): String?
    fun setCurrentUserParents(value: String?)
    fun setStatesValue(key: String?, name: String?)
    fun getStates(): GetOverviewModel.States?
    fun getTooltipCount(): Int
    /**
     * Count and date are written by separate calls, so updating both takes two writes.
     */
    fun getTooltipDate(): String?
    fun setTooltipCountValue(value: Int)
    fun setTooltipDateValue(value: String?)
    /**
     * Int keys and Int values, unlike the String-keyed writers above.
     */
    fun setStoredValueForKey(key: Int, value: Int)
    fun getStoredValueForKey(key: Int): Int
    fun getGuestTotalOrgStudents(): String?
    fun getSubscriberData(): String
    fun isSubscriber(): Boolean
    fun setSubscriber(value: Boolean)
    /**
     * Sets the data string and the subscriber flag together, while getSubscriberData returns a
     * non-null String even though data here may be null.
     */
    fun setSubscriberDataValue(data: String?, value: Boolean)
    fun setCaretakerTutorId(value: Int)
    fun getCaretakerTutorId(): Int
    fun setGuestTotalOrgStudentsValue(value: String?)
    fun setCurrentStudentId(value: Int)
    fun getCurrentStudentId(): Int
    fun setCurrentParentId(value: Int)
    fun getCurrentParentId(): Int
    fun isFcmSubscribeTopicsChecked(): Boolean
    fun setFcmSubscribeTopicsChecked(value: Boolean)
    /**
     * The order is name, mobile, email, last used number; the four getBackupCurrentUser getters
     * below are named after these fields.
     */
    fun setBackupCurrentUser(name: String?, mobile: String?, email: String?, lastUsedNumber: String?)
    fun setLastUsedMobileNumber(value: String?)
    fun getLastUsedMobileNumber(): String?
    fun getBackupCurrentUserName(): String?
    fun getBackupCurrentUserMobile(): String?
    fun getBackupCurrentUserEmail(): String?
    fun getBackupCurrentUserLastUsedNumber(): String?
}
