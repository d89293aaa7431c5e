/*
 * Keeps the app's per-install state in one private SharedPreferences file, behind the
 * AppPreferences interface: login mode, user and role ids, tokens, settings, survey throttling,
 * cached server text and counters. Almost every method reads or writes one key; setters open an
 * editor, put one value and call apply(), which updates the in-memory map at once and writes to
 * disk later, so a getter called right after sees the new value. Getters supply a default when the
 * key is absent, and that default (null, "", 0, true, false or an IntFlag value) is how callers
 * tell "never stored" from a real value. Many methods are aliases that forward to another method
 * and share its key, while the survey checks read and rewrite several keys per call. clearAll
 * wipes every key, returning all getters to their defaults.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.filestorage.constants.AppMode
import app.filestorage.constants.IntFlag
import app.util.model.UserData
import co.classplus.app.data.model.jwplayer.HelpVideoData
import co.classplus.app.data.model.utm.UtmModel
import co.classplus.app.data.model.videostore.overview.GetOverviewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injection scope, so every caller shares the same handle; the file name comes
 * from the constructor, and every fixed key is a constant in the companion object at the end.
 */
@Singleton
class SharedPreferencesStore @Inject constructor(context: Context, prefsName: String?) : AppPreferences {

    /**
     * Opened once in the constructor with MODE_PRIVATE, so the file is readable only by this app;
     * every method in the class goes through this handle.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Stores the enum's numeric type, not the enum; the Int overload of setLoggedInMode further
     * down writes the same key, so both must use the same numbers.
     */
    override fun setLoggedInMode(mode: AppMode) {
        prefs.edit().putInt(PREF_KEY_USER_LOGGED_IN_MODE, mode.getType()).apply()
    }

    /**
     * Returns the raw number; with nothing stored, or after clearAll, it is MODE_LOGGED_OUT's
     * type, so a fresh install counts as logged out in isLoggedIn.
     */
    override fun getLoggedInMode(): Int {
        return prefs.getInt(PREF_KEY_USER_LOGGED_IN_MODE, AppMode.MODE_LOGGED_OUT.type)
    }

    /**
     * Returns INVALID until something has written this key, so callers can tell "never set" from
     * any stored value.
     */
    override fun getGuestNotifEnabled(): Int {
        return prefs.getInt(PREF_KEY_GUEST_NOTIF_ENABLED, IntFlag.INVALID.getValue())
    }

    /**
     * On Android, putString with null removes the key, so a null name makes getCurrentUserName
     * fall back to its null default; the other String setters in this class behave the same way.
     */
    override fun setCurrentUserName(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_NAME, value).apply()
    }

    override fun getCurrentUserName(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_NAME, null)
    }

    override fun setCurrentUserMobile(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_MOBILE, value).apply()
    }

    /**
     * Email and SMS settings default to INVALID, while the notification sound and vibrate flags
     * below default to true, so a fresh install plays sound and vibrates until someone turns them
     * off.
     */
    override fun getEmailSetting(): Int {
        return prefs.getInt(PREF_KEY_USER_SETTINGS_EMAIL, IntFlag.INVALID.getValue())
    }

    override fun getSmsSetting(): Int {
        return prefs.getInt(PREF_KEY_USER_SETTINGS_SMS, IntFlag.INVALID.getValue())
    }

    override fun getNotificationsSoundEnabled(): Boolean {
        return prefs.getBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND, true)
    }

    override fun getNotificationsVibrateEnabled(): Boolean {
        return prefs.getBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE, true)
    }

    override fun setEmailSetting(value: Int) {
        prefs.edit().putInt(PREF_KEY_USER_SETTINGS_EMAIL, value).apply()
    }

    override fun setSmsSetting(value: Int) {
        prefs.edit().putInt(PREF_KEY_USER_SETTINGS_SMS, value).apply()
    }

    override fun setNotificationsSetting(value: Int) {
        prefs.edit().putInt(PREF_KEY_USER_SETTINGS_NOTIFICATIONS, value).apply()
    }

    override fun setContentStoreSetting(value: Int) {
        prefs.edit().putInt(PREF_KEY_USER_SETTINGS_CONTENT_STORE, value).apply()
    }

    /**
     * Unlike the email and SMS settings, this defaults to 0 rather than INVALID, so an unset value
     * looks the same as a stored 0.
     */
    override fun getContentStoreSetting(): Int {
        return prefs.getInt(PREF_KEY_USER_SETTINGS_CONTENT_STORE, 0)
    }

    override fun setNotificationsSoundEnabled(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND, value).apply()
    }

    override fun setNotificationsVibrateEnabled(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE, value).apply()
    }

    /**
     * getPhoneNumber forwards here, so both names read PREF_KEY_CURRENT_USER_MOBILE.
     */
    override fun getCurrentUserMobile(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_MOBILE, null)
    }

    override fun setCurrentUserEmail(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_EMAIL, value).apply()
    }

    override fun getCurrentUserEmail(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_EMAIL, null)
    }

    override fun setCurrentUserImgUrl(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_IMG_URL, value).apply()
    }

    override fun getCurrentUserImgUrl(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_IMG_URL, null)
    }

    /**
     * setUserId forwards here, so both names write the same key.
     */
    override fun setCurrentUserId(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_USER_ID, value).apply()
    }

    override fun getCurrentUserId(): Int {
        // INVALID means no id is stored. The other id getters in this class use the same rule.
        return prefs.getInt(PREF_KEY_CURRENT_USER_ID, IntFlag.INVALID.getValue())
    }

    /**
     * This enquiry id and the one set by setCaretakerTutorId use separate keys; writing one leaves
     * the other unchanged.
     */
    override fun setEnquiryCaretakerTutorId(value: Int) {
        prefs.edit().putInt(ENQUIRY_CARETAKER_TUTOR_ID, value).apply()
    }

    override fun getEnquiryCaretakerTutorId(): Int {
        return prefs.getInt(ENQUIRY_CARETAKER_TUTOR_ID, IntFlag.INVALID.getValue())
    }

    /**
     * setTutorId and getTutorId forward to this pair, so they share PREF_KEY_CURRENT_TUTOR_ID.
     */
    override fun setCurrentTutorId(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_TUTOR_ID, value).apply()
    }

    override fun getCurrentTutorId(): Int {
        return prefs.getInt(PREF_KEY_CURRENT_TUTOR_ID, IntFlag.INVALID.getValue())
    }

    /**
     * Stored under its own key, separate from PREF_KEY_CURRENT_STUDENT_ID, so writing one never
     * changes the other.
     */
    override fun getCurrentParentViewingStudentId(): Int {
        return prefs.getInt(PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID, IntFlag.INVALID.getValue())
    }

    override fun setCurrentParentViewingStudentId(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID, value).apply()
    }

    /**
     * Returned exactly as stored; this class never parses it, so callers own its format.
     */
    override fun getCurrentParentChildren(): String? {
        return prefs.getString(PREF_KEY_CURRENT_PARENT_CHILDREN, null)
    }

    override fun setCurrentParentChildren(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_PARENT_CHILDREN, value).apply()
    }

    /**
     * setUserType and getUserType forward to this pair, so both names share one key and its
     * INVALID default.
     */
    override fun setCurrentUserType(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_USER_TYPE, value).apply()
    }

    override fun getCurrentUserType(): Int {
        return prefs.getInt(PREF_KEY_CURRENT_USER_TYPE, IntFlag.INVALID.getValue())
    }

    override fun setGuestId(value: Int) {
        prefs.edit().putInt(PREF_KEY_GUEST_ID, value).apply()
    }

    override fun getGuestId(): Int {
        return prefs.getInt(PREF_KEY_GUEST_ID, IntFlag.INVALID.getValue())
    }

    /**
     * getAuthToken and setAuthToken forward to this pair, so the access token and the auth token
     * are one stored value.
     */
    override fun getAccessToken(): String? {
        return prefs.getString(PREF_KEY_ACCESS_TOKEN, null)
    }

    override fun setAccessToken(value: String?) {
        prefs.edit().putString(PREF_KEY_ACCESS_TOKEN, value).apply()
    }

    /**
     * Kept under its own key, so replacing the access token does not touch it.
     */
    override fun setRemovedGuestToken(value: String?) {
        prefs.edit().putString(PREF_KEY_REMOVED_GUEST_TOKEN, value).apply()
    }

    override fun getRemovedGuestToken(): String? {
        return prefs.getString(PREF_KEY_REMOVED_GUEST_TOKEN, null)
    }

    override fun getRefreshToken(): String? {
        return prefs.getString(PREF_KEY_REFRESH_TOKEN, null)
    }

    override fun setRefreshToken(value: String?) {
        prefs.edit().putString(PREF_KEY_REFRESH_TOKEN, value).apply()
    }

    /**
     * Stored as the caller's String, unparsed; any comparison with the clock is left to whoever
     * reads it.
     */
    override fun setTokenExpiryTime(value: String?) {
        prefs.edit().putString(PREF_KEY_TOKEN_EXPIRY_TIME, value).apply()
    }

    /**
     * An Int rather than a Boolean; it reads INVALID until set, so callers can tell "unset" from
     * any value they wrote.
     */
    override fun setCurrentUserWatermarkActive(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE, value).apply()
    }

    override fun getCurrentUserWatermarkActive(): Int {
        return prefs.getInt(PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE, IntFlag.INVALID.getValue())
    }

    override fun setCurrentTutorPremiumStatus(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS, value).apply()
    }

    override fun getCurrentTutorPremiumStatus(): Int {
        return prefs.getInt(PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS, IntFlag.INVALID.getValue())
    }

    override fun setCurrentUserDob(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_DOB, value).apply()
    }

    override fun getCurrentUserDob(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_DOB, null)
    }

    override fun setCurrentUserBio(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_BIO, value).apply()
    }

    override fun getCurrentUserBio(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_BIO, null)
    }

    /**
     * Defaults to false, so permission counts as not accepted on a fresh install or after
     * clearAll.
     */
    override fun getPermissionAccepted(): Boolean {
        return prefs.getBoolean(PREF_KEY_USER_PERMISSION_ACCEPTED, false)
    }

    override fun setPermissionAccepted(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_USER_PERMISSION_ACCEPTED, value).apply()
    }

    override fun setCachedOrgDetails(value: String?) {
        prefs.edit().putString(CACHED_ORG_DETAILS, value).apply()
    }

    /**
     * Unlike most String getters here, this defaults to "" rather than null, so callers get an
     * empty string when nothing is cached.
     */
    override fun getCachedOrgDetails(): String? {
        return prefs.getString(CACHED_ORG_DETAILS, "")
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one is ignored and any key stored
     * earlier stays in place; this method cannot clear it.
     */
    override fun setGoogleApiKey(value: String?) {
        if (!TextUtils.isEmpty(value))
            prefs.edit().putString(PREF_KEY_GOOGLE_API, value).apply()
    }

    /**
     * The voice-note and notification flags default to NO rather than INVALID, so an unset flag
     * reads as off.
     */
    override fun getVoiceNoteFlag(): Int {
        return prefs.getInt(PREF_KEY_VOICE_NOTE_FLAG, IntFlag.NO.getValue())
    }

    override fun setVoiceNoteFlag(value: Int) {
        prefs.edit().putInt(PREF_KEY_VOICE_NOTE_FLAG, value).apply()
    }

    override fun getNotificationFlag(): Int {
        return prefs.getInt(PREF_KEY_NOTIFICATION_FLAG, IntFlag.NO.getValue())
    }

    override fun setNotificationFlag(value: Int) {
        prefs.edit().putInt(PREF_KEY_NOTIFICATION_FLAG, value).apply()
    }

    /**
     * Records a survey hash as completed for one screen type; the matching canShow*Survey method
     * then returns false for that hash without touching its counters. Only the exact strings HOME,
     * COURSE and BATCH match; any other type, null included, writes nothing.
     */
    override fun setSurveyHashByType(hash: String?, type: String?) {
        when (type) {
            "HOME" -> prefs.edit().putString(PREF_KEY_SM_COMPLETED_SURVEY_HASH, hash).apply()
            "COURSE" -> prefs.edit().putString(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COURSE, hash).apply()
            "BATCH" -> prefs.edit().putString(PREF_KEY_SM_COMPLETED_SURVEY_HASH_BATCH, hash).apply()
        }
    }

    /**
     * Decides whether the home survey with this hash may be shown now and, if so, records that
     * showing. Three keys drive it: the last hash shown, when it was shown, and how many times. A
     * completed hash is never shown; a new hash resets the count and is shown at once; a repeated
     * hash is shown only after a full day and while its count is 3 or less.
     */
    override fun canShowHomeSurvey(hash: String?): Boolean {
        var canShow = false
        // With the "" default, an empty hash equals "nothing completed" and fails this test, so ""
        // returns false for as long as no completed hash is stored.
        if (prefs.getString(PREF_KEY_SM_COMPLETED_SURVEY_HASH, "") != hash) {
            // Same hash as last shown. 86400000 ms is 24 hours, so canShow is true only when a
            // full day has passed since the last showing and the count is at most 3. Example:
            // shown with count 1, asked again six hours later gives false; asked 25 hours later
            // gives true and the count becomes 2.
            if (prefs.getString(PREF_KEY_SM_SURVEY_HASH, "") == hash) {
                //Same hash

                canShow = !(((System.currentTimeMillis() - prefs.getLong(PREF_KEY_SM_SURVEY_HASH_TIMESTAMP, 0)) < 86400000) || prefs.getInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT, 0) > 3)


            } else {
                //Different hash
                prefs.edit().putInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT, 0).apply()
                // The count was just reset to 0 above; apply() updates the in-memory values at
                // once, so the increment below reads 0 and stores 1.
                canShow = true
            }
        }
        // Records this showing: the timestamp starts the next 24-hour wait, the hash becomes the
        // one compared above, and the count rises by one. A hash is therefore shown at most four
        // times: once as new (count 1), then at counts 1, 2 and 3, after which count 4 fails the
        // limit.
        if (canShow) {
            prefs.edit().putLong(PREF_KEY_SM_SURVEY_HASH_TIMESTAMP, System
                    .currentTimeMillis()).apply()
            // A null hash is stored as a removal, so on the next call the stored hash reads ""
            // again and the different-hash branch runs; a null hash is therefore shown on every
            // call.
            prefs.edit().putString(PREF_KEY_SM_SURVEY_HASH, hash).apply()
            // Three separate apply() calls; each is visible in memory at once, so the count read
            // here already reflects any reset made earlier in this call.
            prefs.edit().putInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT, prefs.getInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT, 0) + 1).apply()
        }
        return canShow
    }

    /**
     * Same rules as canShowHomeSurvey, applied to the course keys; its hash, timestamp and count
     * are independent, so showing a home survey does not delay a course survey.
     */
    override fun canShowCourseSurvey(hash: String?): Boolean {
        var canShow = false
        if (prefs.getString(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COURSE, "") != hash) {
            if (prefs.getString(PREF_KEY_SM_SURVEY_HASH_COURSE, "") == hash) {
                //Same hash

                canShow = !(((System.currentTimeMillis() - prefs.getLong(PREF_KEY_SM_SURVEY_HASH_TIMESTAMP_COURSE, 0)) < 86400000) || prefs.getInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_COURSE, 0) > 3)


            } else {
                //Different hash
                prefs.edit().putInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_COURSE, 0).apply()
                canShow = true
            }
        }
        if (canShow) {
            prefs.edit().putLong(PREF_KEY_SM_SURVEY_HASH_TIMESTAMP_COURSE, System
                    .currentTimeMillis()).apply()
            prefs.edit().putString(PREF_KEY_SM_SURVEY_HASH_COURSE, hash).apply()
            prefs.edit().putInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_COURSE, prefs.getInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_COURSE, 0) + 1).apply()
        }
        return canShow
    }

    /**
     * Same rules again for the batch keys, independent of both the home and the course counters.
     */
    override fun canShowBatchSurvey(hash: String?): Boolean {
        var canShow = false
        if (prefs.getString(PREF_KEY_SM_COMPLETED_SURVEY_HASH_BATCH, "") != hash) {
            if (prefs.getString(PREF_KEY_SM_SURVEY_HASH_BATCH, "") == hash) {
                //Same hash

                canShow = !(((System.currentTimeMillis() - prefs.getLong(PREF_KEY_SM_SURVEY_HASH_TIMESTAMP_BATCH, 0)) < 86400000) || prefs.getInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_BATCH, 0) > 3)


            } else {
                //Different hash
                prefs.edit().putInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_BATCH, 0).apply()
                canShow = true
            }
        }
        if (canShow) {
            prefs.edit().putLong(PREF_KEY_SM_SURVEY_HASH_TIMESTAMP_BATCH, System
                    .currentTimeMillis()).apply()
            prefs.edit().putString(PREF_KEY_SM_SURVEY_HASH_BATCH, hash).apply()
            prefs.edit().putInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_BATCH, prefs.getInt(PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_BATCH, 0) + 1).apply()
        }
        return canShow
    }

    override fun setUserCreatedDate(value: String?) {
        prefs.edit().putString(PREF_KEY_USER_CREATED_DATE, value).apply()
    }

    /**
     * Both values go into one editor and one apply(), so the model JSON and the raw string are
     * written together. Gson turns a null model into the text "null", which getUtmModel reads back
     * as null.
     */
    override fun setUtmData(model: UtmModel?, utmStr: String?) {
        prefs.edit().putString(PREF_KEY_UTM_DATA, Gson().toJson(model)).putString(PREF_KEY_UTM_STR, utmStr).apply()
    }

    /**
     * With nothing stored, Gson returns null for the "" default instead of throwing, so callers
     * must handle a null model on a fresh install.
     */
    override fun getUtmModel(): UtmModel? {
        return Gson().fromJson(prefs.getString(PREF_KEY_UTM_DATA, ""), UtmModel::class.java)
    }

    /**
     * Defaults to "" rather than null, unlike getUtmModel.
     */
    override fun getUtmStr(): String? {
        return prefs.getString(PREF_KEY_UTM_STR, "")
    }

    /**
     * Store and group-study flags default to NO, so an unset flag reads as off.
     */
    override fun setStoreEnabled(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_STORE_ENABLED, value).apply()
    }

    override fun getStoreEnabled(): Int {
        return prefs.getInt(PREF_KEY_IS_STORE_ENABLED, IntFlag.NO.getValue())
    }

    override fun setGroupStudyEnabled(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_GROUP_STUDY_ENABLED, value).apply()
    }

    override fun getGroupStudyEnabled(): Int {
        return prefs.getInt(PREF_KEY_IS_GROUP_STUDY_ENABLED, IntFlag.NO.getValue())
    }

    override fun setFreeStudyMaterialCount(value: Int) {
        prefs.edit().putInt(PREF_KEY_FREE_STUDY_MATERIAL_COUNT, value).apply()
    }

    /**
     * Defaults to INVALID, unlike the other counts in this class, which default to 0; a stored 0
     * therefore means zero, not unset.
     */
    override fun getFreeStudyMaterialCount(): Int {
        return prefs.getInt(PREF_KEY_FREE_STUDY_MATERIAL_COUNT, IntFlag.INVALID.getValue())
    }

    override fun setSignedUpCount(value: Int) {
        prefs.edit().putInt(PREF_KEY_SIGNED_UP_COUNT, value).apply()
    }

    /**
     * The remove and the put are separate edits; the remove drops any entry already under this
     * key, such as a String, before the Long goes in. A null argument throws NullPointerException
     * at value!!, after the old entry has already been removed.
     */
    override fun setTutorPremiumExpiry(value: Long?) {
        prefs.edit().remove(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY).apply()
        prefs.edit().putLong(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY, value!!).apply()
    }

    override fun getTutorPremiumExpiry(): Long? {
        // An older value may have been stored as a String; drop it
        return if (prefs.all[PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY] is String) {
            // getLong on a String entry would throw ClassCastException, so the type is checked
            // through prefs.all first; the entry is removed and 0 returned, the same result as
            // when no expiry is stored.
            prefs.edit().remove(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY).apply()
            0
        } else
            prefs.getLong(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY, 0)
    }

    override fun setTutorPremiumTypeValue(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE, value).apply()
    }

    /**
     * Defaults to "" rather than null.
     */
    override fun getTutorPremiumType(): String? {
        return prefs.getString(PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE, "")
    }

    /**
     * Defaults to NO when nothing is stored.
     */
    override fun setUxcamEnabled(value: Int) {
        prefs.edit().putInt(PREF_KEY_UXCAM_ENABLE, value).apply()
    }

    override fun getUxcamEnabled(): Int {
        return prefs.getInt(PREF_KEY_UXCAM_ENABLE, IntFlag.NO.getValue())
    }

    override fun setFcmDeviceIdSent(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_FCM_DEVICE_ID_SENT, value).apply()
    }

    /**
     * Defaults to false, so a fresh install or a store emptied by clearAll counts the device id as
     * not sent.
     */
    override fun isFcmDeviceIdSent(): Boolean {
        return prefs.getBoolean(PREF_KEY_FCM_DEVICE_ID_SENT, false)
    }

    /**
     * setDeviceToken and getDeviceToken forward to this pair, so both names share
     * PREF_KEY_FCM_DEVICE_ID.
     */
    override fun setFcmDeviceId(value: String?) {
        prefs.edit().putString(PREF_KEY_FCM_DEVICE_ID, value).apply()
    }

    override fun getFcmDeviceId(): String? {
        return prefs.getString(PREF_KEY_FCM_DEVICE_ID, null)
    }

    override fun setTutorUpgradeToPro(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO, value).apply()
    }

    override fun getTutorUpgradeToPro(): String? {
        return prefs.getString(PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO, null)
    }

    /**
     * Type 1 reads the home key, 2 the batch key and 3 the store key. Any other type returns ""
     * without reading, the same value as an unset hash, so callers cannot tell the two apart.
     */
    override fun getSurveyHashForCp(type: Int): String? {
        when (type) {
            1 -> return prefs.getString(PREF_KEY_SM_SURVEY_HASH_HOME_CP, "")
            2 -> return prefs.getString(PREF_KEY_SM_SURVEY_HASH_BATCH_CP, "")
            3 -> return prefs.getString(PREF_KEY_SM_SURVEY_HASH_STORE_CP, "")
        }
        return ""
    }

    /**
     * Uses the same 1/2/3 mapping as the getter; any other type writes nothing. These keys are
     * separate from those the canShow*Survey methods use, so they have no effect on that
     * throttling.
     */
    override fun setSurveyHashForCp(hash: String?, type: Int) {
        when (type) {
            1 -> prefs.edit().putString(PREF_KEY_SM_SURVEY_HASH_HOME_CP, hash).apply()
            2 -> prefs.edit().putString(PREF_KEY_SM_SURVEY_HASH_BATCH_CP, hash).apply()
            3 -> prefs.edit().putString(PREF_KEY_SM_SURVEY_HASH_STORE_CP, hash).apply()
        }
    }

    override fun setYoutubeHtmlScript(value: String?) {
        prefs.edit().putString(PREF_KEY_YOUTUBE_HTML_SCRIPT, value).apply()
    }

    /**
     * Defaults to "" so callers can use the result without a null check.
     */
    override fun getYoutubeHtmlScript(): String? {
        return prefs.getString(PREF_KEY_YOUTUBE_HTML_SCRIPT, "")
    }

    /**
     * Returns -1f when no amount is stored, so 0f always means an explicitly stored zero.
     */
    override fun getTutorTaxAmount(): Float {
        return prefs.getFloat(PREF_KEY_TUTOR_TAX_AMOUNT, -1f)
    }

    override fun setTutorTaxAmount(value: Float) {
        prefs.edit().putFloat(PREF_KEY_TUTOR_TAX_AMOUNT, value).apply()
    }

    override fun setOrgDrawerData(value: String?) {
        prefs.edit().putString(PREF_KEY_ORG_DRAWER_DATA, value).apply()
    }

    override fun getOrgDrawerData(): String? {
        return prefs.getString(PREF_KEY_ORG_DRAWER_DATA, null)
    }

    override fun setAppUsageStartDate(value: String?) {
        prefs.edit().putString(PREF_KEY_APP_USAGE_START_DATE, value).apply()
    }

    override fun setOrgCreatedDate(value: String?) {
        prefs.edit().putString(PREF_KEY_ORG_CREATED_DATE, value).apply()
    }

    override fun setPipEnabled(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_PIP, value).apply()
    }

    /**
     * Defaults to true, so the setting stays on until explicitly stored as false.
     */
    override fun getPipEnabled(): Boolean {
        return prefs.getBoolean(PREF_KEY_PIP, true)
    }

    /**
     * Removes every key in this file at once, including login mode, tokens, backups, survey
     * counters and the first-launch flag; afterwards isLoggedIn is false and isFirstLaunch is true
     * again.
     */
    override fun clearAll() {
        prefs.edit().clear().apply()
    }


    /**
     * Null or empty lists are ignored, so a non-empty list stored earlier stays in place; only
     * clearAll removes it.
     */
    override fun setHelpVideos(helpVideos: ArrayList<HelpVideoData>?) {
        helpVideos?.let {
            if (it.isNotEmpty()) {
                prefs.edit().putString(PREF_KEY_HELP_VIDEOS, Gson().toJson(it)).apply()
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the full generic type ArrayList<HelpVideoData> at runtime, which
     * Gson needs to build HelpVideoData items rather than generic maps.
     */
    class HelpVideoListType : TypeToken<ArrayList<HelpVideoData>>() {

    }

    /**
     * Returns null when nothing is stored, because Gson yields null for the "" default.
     */
    override fun getHelpVideos(): ArrayList<HelpVideoData>? {
        return Gson().fromJson(prefs.getString(PREF_KEY_HELP_VIDEOS, ""), HelpVideoListType().type)
    }

    override fun setShouldShowInfoHint(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_TO_SHOW_INFO_HINT, value).apply()
    }

    /**
     * Defaults to true, so the hint shows until it is explicitly stored as false.
     */
    override fun getShouldShowInfoHint(): Boolean {
        return prefs.getBoolean(PREF_KEY_TO_SHOW_INFO_HINT, true)
    }

    override fun getNewNotiCount(): Int {
        return prefs.getInt(PREF_KEY_NEW_NOTI_COUNT, 0)
    }

    override fun setNewNotiCount(value: Int) {
        prefs.edit().putInt(PREF_KEY_NEW_NOTI_COUNT, value).apply()
    }

    override fun getCurrentUserParents(): String? {
        return prefs.getString(PREF_KEY_CURRENT_STUDENT_PARENTS, null)
    }

    override fun setCurrentUserParents(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_STUDENT_PARENTS, value).apply()
    }

    /**
     * Key and name are written by two separate apply() calls; a null for either removes that key,
     * and getStates then reads it as "".
     */
    override fun setStatesValue(key: String?, name: String?) {
        prefs.edit().putString(PREF_KEY_STATE_KEY, key).apply()
        prefs.edit().putString(PREF_KEY_STATE_NAME, name).apply()
    }

    /**
     * Always builds a new States object, so the result is never null; with nothing stored both
     * fields are "". The !! cannot throw, since with a "" default getString never returns null.
     */
    override fun getStates(): GetOverviewModel.States? {
        val state = GetOverviewModel.States()
        state.key = prefs.getString(PREF_KEY_STATE_KEY, "")!!
        state.name = prefs.getString(PREF_KEY_STATE_NAME, "")!!
        return state
    }

    /**
     * Count and date sit under separate keys that nothing here links, so a caller resetting one
     * must reset the other itself.
     */
    override fun getTooltipCount(): Int {
        return prefs.getInt(PREF_KEY_TOOLTIP_COUNT, 0)
    }

    override fun getTooltipDate(): String? {
        return prefs.getString(PREF_KEY_TOOLTIP_DATE, null)
    }

    override fun setTooltipCountValue(value: Int) {
        prefs.edit().putInt(PREF_KEY_TOOLTIP_COUNT, value).apply()
    }

    override fun setTooltipDateValue(value: String?) {
        prefs.edit().putString(PREF_KEY_TOOLTIP_DATE, value).apply()
    }

    /**
     * The Int key becomes its decimal text, so key 5 is stored under the name "5". getStringValue
     * uses the same naming, so an Int and a String stored under one number clash: getString on an
     * Int entry throws ClassCastException.
     */
    override fun setStoredValueForKey(key: Int, value: Int) {
        prefs.edit().putInt(key.toString(), value).apply()
    }

    /**
     * Defaults to 0; getCount and setCount forward to this pair.
     */
    override fun getStoredValueForKey(key: Int): Int {
        return prefs.getInt(key.toString(), 0)
    }

    override fun getGuestTotalOrgStudents(): String? {
        return prefs.getString(PREF_KEY_GUEST_TOTAL_ORG_STUDENTS, null)
    }

    /**
     * The !! cannot fail: with the "" default getString never returns null.
     */
    override fun getSubscriberData(): String {
        return prefs.getString(PREF_KEY_SUBSCRIBER_DATA, "")!!
    }

    /**
     * Defaults to true, so with no entry, including after setSubscriberDataValue removes it,
     * callers see true.
     */
    override fun isSubscriber(): Boolean {
        return prefs.getBoolean(PREF_KEY_IS_SUBSCRIBER_DATA, true)
    }

    override fun setSubscriber(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_IS_SUBSCRIBER_DATA, value).apply()
    }

    /**
     * An empty data string removes both keys, so isSubscriber then returns its true default
     * whatever value was passed; otherwise both are written in two separate edits. A null data
     * throws NullPointerException at data!! before anything is written.
     */
    override fun setSubscriberDataValue(data: String?, value: Boolean) {
        if (data!!.isEmpty()) {
            prefs.edit().remove(PREF_KEY_SUBSCRIBER_DATA).apply()
            prefs.edit().remove(PREF_KEY_IS_SUBSCRIBER_DATA).apply()
        } else {
            prefs.edit().putString(PREF_KEY_SUBSCRIBER_DATA, data).apply()
            prefs.edit().putBoolean(PREF_KEY_IS_SUBSCRIBER_DATA, value).apply()
        }
    }

    /**
     * Separate key from the enquiry caretaker tutor id above.
     */
    override fun setCaretakerTutorId(value: Int) {
        prefs.edit().putInt(CARETAKER_TUTOR_ID, value).apply()
    }

    override fun getCaretakerTutorId(): Int {
        return prefs.getInt(CARETAKER_TUTOR_ID, IntFlag.INVALID.getValue())
    }

    override fun setGuestTotalOrgStudentsValue(value: String?) {
        prefs.edit().putString(PREF_KEY_GUEST_TOTAL_ORG_STUDENTS, value).apply()
    }

    /**
     * setStudentId and getStudentId forward to this pair.
     */
    override fun setCurrentStudentId(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_STUDENT_ID, value).apply()
    }

    override fun getCurrentStudentId(): Int {
        return prefs.getInt(PREF_KEY_CURRENT_STUDENT_ID, IntFlag.INVALID.getValue())
    }

    override fun setCurrentParentId(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_PARENT_ID, value).apply()
    }

    override fun getCurrentParentId(): Int {
        return prefs.getInt(PREF_KEY_CURRENT_PARENT_ID, IntFlag.INVALID.getValue())
    }

    /**
     * The key text is fixed in the companion object; changing that string would make every install
     * read the default false again.
     */
    override fun isFcmSubscribeTopicsChecked(): Boolean {
        return prefs.getBoolean(PREF_FCM_SUBSCRIBE_TOPICS_CHECK_V35, false)
    }

    override fun setFcmSubscribeTopicsChecked(value: Boolean) {
        prefs.edit().putBoolean(PREF_FCM_SUBSCRIBE_TOPICS_CHECK_V35, value).apply()
    }
    
    /**
     * Copies go under separate BACKUP keys, so changing or clearing the current user's own fields
     * leaves them in place; only clearAll removes them. Four separate apply() calls, and a null
     * argument removes that key.
     */
    override fun setBackupCurrentUser(name: String?, mobile: String?, email: String?, lastUsedNumber: String?) {
        prefs.edit().putString(PREF_KEY_BACKUP_CURRENT_USER_NAME, name).apply()
        prefs.edit().putString(PREF_KEY_BACKUP_CURRENT_USER_MOBILE, mobile).apply()
        prefs.edit().putString(PREF_KEY_BACKUP_CURRENT_USER_EMAIL, email).apply()
        prefs.edit().putString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER, lastUsedNumber).apply()
    }


    override fun setLastUsedMobileNumber(value: String?) {
        prefs.edit().putString(PREF_KEY_LAST_USED_MOBILE_NUMBER, value).apply()
    }

    /**
     * Defaults to "", while the backup getters below default to null.
     */
    override fun getLastUsedMobileNumber(): String? {
        return prefs.getString(PREF_KEY_LAST_USED_MOBILE_NUMBER, "")
    }

    override fun getBackupCurrentUserName(): String? {
        return prefs.getString(PREF_KEY_BACKUP_CURRENT_USER_NAME, null)
    }

    override fun getBackupCurrentUserMobile(): String? {
        return prefs.getString(PREF_KEY_BACKUP_CURRENT_USER_MOBILE, null)
    }

    override fun getBackupCurrentUserEmail(): String? {
        return prefs.getString(PREF_KEY_BACKUP_CURRENT_USER_EMAIL, null)
    }

    override fun getBackupCurrentUserLastUsedNumber(): String? {
        return prefs.getString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER, null)
    }

    /**
     * Defaults to true, so a fresh install, and any store emptied by clearAll, reads as a first
     * launch until setFirstLaunch(false) is called.
     */
    override fun isFirstLaunch(): Boolean {
        return prefs.getBoolean(PREF_KEY_FIRST_LAUNCH, true)
    }

    override fun setFirstLaunch(firstLaunch: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_FIRST_LAUNCH, firstLaunch).apply()
    }

    /**
     * True only for MODE_LOGGED_IN's type; every other stored number, including other AppMode
     * values, reads as not logged in.
     */
    override fun isLoggedIn(): Boolean {
        return getLoggedInMode() == AppMode.MODE_LOGGED_IN.type
    }

    /**
     * Maps the Boolean onto the two AppMode values, so this and the enum setter write the same
     * key.
     */
    override fun setLoggedIn(isLoggedIn: Boolean) {
        setLoggedInMode(if (isLoggedIn) AppMode.MODE_LOGGED_IN else AppMode.MODE_LOGGED_OUT)
    }

    /**
     * The number is stored unchecked, so it must be one of the AppMode type numbers for isLoggedIn
     * to recognise it.
     */
    override fun setLoggedInMode(loggedInMode: Int) {
        prefs.edit().putInt(PREF_KEY_USER_LOGGED_IN_MODE, loggedInMode).apply()
    }

    override fun setCurrentThemeIndex(index: Int) {
        prefs.edit().putInt(PREF_KEY_THEME_INDEX, index).apply()
    }

    /**
     * Theme and selected indexes default to 0, the first entry.
     */
    override fun getCurrentThemeIndex(): Int {
        return prefs.getInt(PREF_KEY_THEME_INDEX, 0)
    }

    override fun setDarkMode(dark: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_DARK_MODE, dark).apply()
    }

    /**
     * Defaults to false, so an unset store reads as light mode.
     */
    override fun isDarkModeEnabled(): Boolean {
        return prefs.getBoolean(PREF_KEY_DARK_MODE, false)
    }

    override fun setSelectedIndex(index: Int) {
        prefs.edit().putInt(PREF_KEY_SELECTED_INDEX, index).apply()
    }

    override fun getSelectedIndex(): Int {
        return prefs.getInt(PREF_KEY_SELECTED_INDEX, 0)
    }

    override fun setDeviceToken(deviceToken: String?) {
        setFcmDeviceId(deviceToken)
    }

    override fun getDeviceToken(): String? {
        return getFcmDeviceId()
    }

    /**
     * Uses its own key, not the one behind getDeviceToken, so the two ids can differ.
     */
    override fun getDeviceId(): String? {
        return prefs.getString(PREF_KEY_DEVICE_ID, null)
    }

    override fun setDeviceId(deviceId: String?) {
        prefs.edit().putString(PREF_KEY_DEVICE_ID, deviceId).apply()
    }

    /**
     * Returns 1f when no factor is stored.
     */
    override fun getScaleFactor(): Float {
        return prefs.getFloat(PREF_KEY_SCALE_FACTOR, 1f)
    }

    override fun setScaleFactor(scale: Float) {
        prefs.edit().putFloat(PREF_KEY_SCALE_FACTOR, scale).apply()
    }

    override fun setOrgIdValue(orgId: Int) {
        prefs.edit().putInt(PREF_KEY_ORG_ID, orgId).apply()
    }

    /**
     * Defaults to INVALID when no org id has been stored.
     */
    override fun getOrgId(): Int {
        return prefs.getInt(PREF_KEY_ORG_ID, IntFlag.INVALID.getValue())
    }

    /**
     * Forwards to isSubscriber, so it shares that key and its true default.
     */
    override fun isSubscribed(): Boolean {
        return isSubscriber()
    }

    /**
     * Stored as Gson JSON; a null argument is stored as the text "null".
     */
    override fun setUserData(userData: UserData?) {
        prefs.edit().putString(PREF_KEY_USER_DATA, Gson().toJson(userData)).apply()
    }

    /**
     * This method and the forwarders after it (phone number, auth token, user name, user type)
     * only call the current-user methods, so each reads and writes the same key as its target.
     */
    override fun setUserPhoneNumber(phoneNumber: String?) {
        setCurrentUserMobile(phoneNumber)
    }

    override fun getPhoneNumber(): String? {
        return getCurrentUserMobile()
    }

    override fun setAuthToken(authToken: String?) {
        setAccessToken(authToken)
    }

    override fun getAuthToken(): String? {
        return getAccessToken()
    }

    override fun getUserName(): String? {
        return getCurrentUserName()
    }

    override fun getUserType(): Int {
        return getCurrentUserType()
    }

    override fun setUserType(userType: Int) {
        setCurrentUserType(userType)
    }

    /**
     * A separate PREF_KEY_MODE number defaulting to 0; it is not the logged-in mode that
     * getLoggedInMode and isLoggedIn read.
     */
    override var mode: Int
        get() = prefs.getInt(PREF_KEY_MODE, 0)
        set(value) = prefs.edit().putInt(PREF_KEY_MODE, value).apply()

    /**
     * Defaults to INVALID and is kept apart from the offline login type below.
     */
    override var loginTypePref: Int
        get() = prefs.getInt(PREF_KEY_LOGIN_TYPE, IntFlag.INVALID.getValue())
        set(value) = prefs.edit().putInt(PREF_KEY_LOGIN_TYPE, value).apply()

    override fun setOfflineLoginType(offlineLoginType: Int) {
        prefs.edit().putInt(PREF_KEY_OFFLINE_LOGIN_TYPE, offlineLoginType).apply()
    }

    override fun getOfflineLoginType(): Int {
        return prefs.getInt(PREF_KEY_OFFLINE_LOGIN_TYPE, IntFlag.INVALID.getValue())
    }

    /**
     * Defaults to false when nothing is stored.
     */
    override var isPaid: Boolean
        get() = prefs.getBoolean(PREF_KEY_IS_PAID, false)
        set(value) = prefs.edit().putBoolean(PREF_KEY_IS_PAID, value).apply()

    /**
     * The setter goes through setSync, so the property and setSync share PREF_KEY_SYNC_COMPLETED.
     */
    override var isSyncCompleted: Boolean
        get() = prefs.getBoolean(PREF_KEY_SYNC_COMPLETED, false)
        set(value) = setSync(value)

    override fun setSync(syncCompleted: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_SYNC_COMPLETED, syncCompleted).apply()
    }

    /**
     * setEmail and emailId both forward to the current-user email methods and share that key.
     */
    override fun setEmail(email: String?) {
        setCurrentUserEmail(email)
    }

    override val emailId: String?
        get() = getCurrentUserEmail()

    /**
     * Read-only property; it returns null when the key is absent.
     */
    override val countryCode: String?
        get() = prefs.getString(PREF_KEY_COUNTRY_CODE, null)

    /**
     * Stored as the caller's string, unparsed, and returned as null when absent.
     */
    override fun setColorPrimary(colorPrimary: String?) {
        prefs.edit().putString(PREF_KEY_COLOR_PRIMARY, colorPrimary).apply()
    }

    override fun getColorPrimary(): String? {
        return prefs.getString(PREF_KEY_COLOR_PRIMARY, null)
    }

    override fun setOnBoardingText(text: String?) {
        prefs.edit().putString(PREF_KEY_ON_BOARDING_TEXT, text).apply()
    }

    /**
     * The four social link setters and getters each use their own key, and each getter returns
     * null when nothing is stored.
     */
    override fun setFacebook(facebook: String?) {
        prefs.edit().putString(PREF_KEY_FACEBOOK, facebook).apply()
    }

    override fun setLinkedIn(linkedIn: String?) {
        prefs.edit().putString(PREF_KEY_LINKEDIN, linkedIn).apply()
    }

    override fun setTwitter(twitter: String?) {
        prefs.edit().putString(PREF_KEY_TWITTER, twitter).apply()
    }

    override fun setYoutube(youtube: String?) {
        prefs.edit().putString(PREF_KEY_YOUTUBE, youtube).apply()
    }

    override fun getFacebook(): String? {
        return prefs.getString(PREF_KEY_FACEBOOK, null)
    }

    override fun getLinkedIn(): String? {
        return prefs.getString(PREF_KEY_LINKEDIN, null)
    }

    override fun getTwitter(): String? {
        return prefs.getString(PREF_KEY_TWITTER, null)
    }

    override fun getYoutube(): String? {
        return prefs.getString(PREF_KEY_YOUTUBE, null)
    }

    /**
     * Referral code and the message texts below are stored as given and read back with a null
     * default.
     */
    override fun setReferralCode(referralCode: String?) {
        prefs.edit().putString(PREF_KEY_REFERRAL_CODE, referralCode).apply()
    }

    override fun getReferralCode(): String? {
        return prefs.getString(PREF_KEY_REFERRAL_CODE, null)
    }

    override fun setPopUpMessage(branchPopupMessage: String?) {
        prefs.edit().putString(PREF_KEY_POPUP_MESSAGE, branchPopupMessage).apply()
    }

    override fun getPopUpMessage(): String? {
        return prefs.getString(PREF_KEY_POPUP_MESSAGE, null)
    }

    override fun setInviteMessage(inviteMessage: String?) {
        prefs.edit().putString(PREF_KEY_INVITE_MESSAGE, inviteMessage).apply()
    }

    override fun getInviteMessage(): String? {
        return prefs.getString(PREF_KEY_INVITE_MESSAGE, null)
    }

    override fun getLastExploreTrackedAt(): String? {
        return prefs.getString(PREF_KEY_LAST_EXPLORE_TRACKED_AT, null)
    }

    override fun setLastExploreTrackedAt(exploreTrackedAt: String?) {
        prefs.edit().putString(PREF_KEY_LAST_EXPLORE_TRACKED_AT, exploreTrackedAt).apply()
    }

    override fun setGenericPopupMessage(genericPopupMessage: String?) {
        prefs.edit().putString(PREF_KEY_GENERIC_POPUP_MESSAGE, genericPopupMessage).apply()
    }

    override fun getGenericPopupMessage(): String? {
        return prefs.getString(PREF_KEY_GENERIC_POPUP_MESSAGE, null)
    }

    /**
     * Returns INVALID when no version has been stored.
     */
    override fun getAppVersion(): Int {
        return prefs.getInt(PREF_KEY_APP_VERSION, IntFlag.INVALID.getValue())
    }

    override fun setAppVersion(version: Int) {
        prefs.edit().putInt(PREF_KEY_APP_VERSION, version).apply()
    }

    override fun getDummyLecturePopupMessage(): String? {
        return prefs.getString(PREF_KEY_DUMMY_LECTURE_POPUP_MESSAGE, null)
    }

    override fun setDummyLecturePopupMessage(dummyLecturePopupMessage: String?) {
        prefs.edit().putString(PREF_KEY_DUMMY_LECTURE_POPUP_MESSAGE, dummyLecturePopupMessage).apply()
    }

    /**
     * Defaults to false when nothing is stored.
     */
    override fun getChapterUpdated(): Boolean {
        return prefs.getBoolean(PREF_KEY_CHAPTER_UPDATED, false)
    }

    override fun setChapterUpdated(chapterUpdated: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_CHAPTER_UPDATED, chapterUpdated).apply()
    }

    override fun setSuccessRatioExamEntityItem(successRatioExamEntityItem: String?) {
        prefs.edit().putString(PREF_KEY_SUCCESS_RATIO_EXAM_ENTITY_ITEM, successRatioExamEntityItem).apply()
    }

    override fun getSuccessRatioExamEntityItem(): String? {
        return prefs.getString(PREF_KEY_SUCCESS_RATIO_EXAM_ENTITY_ITEM, null)
    }

    override fun setBranchName(branch: String?) {
        prefs.edit().putString(PREF_KEY_BRANCH_NAME, branch).apply()
    }

    override fun getBranchName(): String? {
        return prefs.getString(PREF_KEY_BRANCH_NAME, null)
    }

    override fun setBranchTagName(tag: String?) {
        prefs.edit().putString(PREF_KEY_BRANCH_TAG_NAME, tag).apply()
    }

    override fun getBranchTagName(): String? {
        return prefs.getString(PREF_KEY_BRANCH_TAG_NAME, null)
    }

    /**
     * saveLocale writes the same key, so the language read here is whatever was last saved there,
     * or null.
     */
    override fun getLanguage(): String? {
        return prefs.getString(PREF_KEY_LANGUAGE, null)
    }

    override fun saveLocale(language: String?) {
        prefs.edit().putString(PREF_KEY_LANGUAGE, language).apply()
    }

    override fun getDummyBuyMessage(): String? {
        return prefs.getString(PREF_KEY_DUMMY_BUY_MESSAGE, null)
    }

    override fun setDummyBuyMessage(dummyBuyMessage: String?) {
        prefs.edit().putString(PREF_KEY_DUMMY_BUY_MESSAGE, dummyBuyMessage).apply()
    }

    /**
     * Title, keywords and description each use their own key with a null default.
     */
    override fun setTitle(title: String?) {
        prefs.edit().putString(PREF_KEY_TITLE, title).apply()
    }

    override fun setKeywords(keywords: String?) {
        prefs.edit().putString(PREF_KEY_KEYWORDS, keywords).apply()
    }

    override fun getTitle(): String? {
        return prefs.getString(PREF_KEY_TITLE, null)
    }

    override fun getKeywords(): String? {
        return prefs.getString(PREF_KEY_KEYWORDS, null)
    }

    override fun setDescription(description: String?) {
        prefs.edit().putString(PREF_KEY_DESCRIPTION, description).apply()
    }

    override fun getDescription(): String? {
        return prefs.getString(PREF_KEY_DESCRIPTION, null)
    }

    override fun setStorageLimitReached(storageLimitReached: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_STORAGE_LIMIT_REACHED, storageLimitReached).apply()
    }

    /**
     * Defaults to false, so the limit counts as not reached until stored otherwise.
     */
    override fun isStorageLimitReached(): Boolean {
        return prefs.getBoolean(PREF_KEY_STORAGE_LIMIT_REACHED, false)
    }

    /**
     * Defaults to INVALID when no circle id has been stored.
     */
    override fun getCircleId(): Int {
        return prefs.getInt(PREF_KEY_CIRCLE_ID, IntFlag.INVALID.getValue())
    }

    override fun setCircleId(circleId: Int) {
        prefs.edit().putInt(PREF_KEY_CIRCLE_ID, circleId).apply()
    }

    /**
     * This method and those down to setTutorId are plain aliases: each forwards to the matching
     * current-user method and shares its key and INVALID default.
     */
    override fun getUserId(): Int {
        return getCurrentUserId()
    }

    override fun setUserId(userId: Int) {
        setCurrentUserId(userId)
    }

    override fun getStudentId(): Int {
        return getCurrentStudentId()
    }

    override fun setStudentId(studentId: Int) {
        setCurrentStudentId(studentId)
    }

    override fun getParentId(): Int {
        return getCurrentParentId()
    }

    override fun setParentId(parentId: Int) {
        setCurrentParentId(parentId)
    }

    override fun getTutorId(): Int {
        return getCurrentTutorId()
    }

    override fun setTutorId(tutorId: Int) {
        setCurrentTutorId(tutorId)
    }

    /**
     * Defaults to INVALID, while the onboarding step below defaults to 0.
     */
    override fun getSignupType(): Int {
        return prefs.getInt(PREF_KEY_SIGNUP_TYPE, IntFlag.INVALID.getValue())
    }

    override fun setSignupType(signupType: Int) {
        prefs.edit().putInt(PREF_KEY_SIGNUP_TYPE, signupType).apply()
    }

    override fun getOnboardingStep(): Int {
        return prefs.getInt(PREF_KEY_ONBOARDING_STEP, 0)
    }

    override fun setOnboardingStep(step: Int) {
        prefs.edit().putInt(PREF_KEY_ONBOARDING_STEP, step).apply()
    }

    override fun getUnreadChatCount(): Int {
        return prefs.getInt(PREF_KEY_UNREAD_CHAT_COUNT, 0)
    }

    /**
     * Setters store counts as given, with no range checks, so negative values are kept.
     */
    override fun setUnreadChatCount(count: Int) {
        prefs.edit().putInt(PREF_KEY_UNREAD_CHAT_COUNT, count).apply()
    }

    override fun getUnreadNotificationCount(): Int {
        return prefs.getInt(PREF_KEY_UNREAD_NOTIFICATION_COUNT, 0)
    }

    override fun setUnreadNotificationCount(count: Int) {
        prefs.edit().putInt(PREF_KEY_UNREAD_NOTIFICATION_COUNT, count).apply()
    }

    override fun getBatchCount(): Int {
        return prefs.getInt(PREF_KEY_BATCH_COUNT, 0)
    }

    override fun setBatchCount(count: Int) {
        prefs.edit().putInt(PREF_KEY_BATCH_COUNT, count).apply()
    }

    override fun getCourseCount(): Int {
        return prefs.getInt(PREF_KEY_COURSE_COUNT, 0)
    }

    override fun setCourseCount(count: Int) {
        prefs.edit().putInt(PREF_KEY_COURSE_COUNT, count).apply()
    }

    /**
     * Defaults to INVALID when no store type has been stored.
     */
    override fun getStoreType(): Int {
        return prefs.getInt(PREF_KEY_STORE_TYPE, IntFlag.INVALID.getValue())
    }

    override fun setStoreType(storeType: Int) {
        prefs.edit().putInt(PREF_KEY_STORE_TYPE, storeType).apply()
    }

    /**
     * Only reads and writes; incrementing is up to the caller, which must read, add one and write
     * back.
     */
    override fun getAppLaunchCount(): Int {
        return prefs.getInt(PREF_KEY_APP_LAUNCH_COUNT, 0)
    }

    override fun setAppLaunchCount(count: Int) {
        prefs.edit().putInt(PREF_KEY_APP_LAUNCH_COUNT, count).apply()
    }

    override fun getRatingPopupCount(): Int {
        return prefs.getInt(PREF_KEY_RATING_POPUP_COUNT, 0)
    }

    override fun setRatingPopupCount(count: Int) {
        prefs.edit().putInt(PREF_KEY_RATING_POPUP_COUNT, count).apply()
    }

    override fun getLastSelectedTab(): Int {
        return prefs.getInt(PREF_KEY_LAST_SELECTED_TAB, 0)
    }

    override fun setLastSelectedTab(tab: Int) {
        prefs.edit().putInt(PREF_KEY_LAST_SELECTED_TAB, tab).apply()
    }

    /**
     * contains() separates "never synced", returned as null, from a stored time of 0, which
     * getLong alone could not distinguish.
     */
    override fun getLastSyncTime(): Long? {
        return if (prefs.contains(PREF_KEY_LAST_SYNC_TIME)) prefs.getLong(PREF_KEY_LAST_SYNC_TIME, 0) else null
    }

    /**
     * A null time removes the key, so getLastSyncTime returns null again.
     */
    override fun setLastSyncTime(time: Long?) {
        if (time == null)
            prefs.edit().remove(PREF_KEY_LAST_SYNC_TIME).apply()
        else
            prefs.edit().putLong(PREF_KEY_LAST_SYNC_TIME, time).apply()
    }

    /**
     * Forwards to setUtmData, with the referrer stored as the raw UTM string.
     */
    override fun setUtmModel(utmModel: UtmModel?, referrer: String?) {
        setUtmData(utmModel, referrer)
    }

    /**
     * Forwards to getStates, so the result is never null.
     */
    override fun getOverviewState(): GetOverviewModel.States? {
        return getStates()
    }

    /**
     * Reads a Boolean under any key the caller names, in the same namespace as the fixed keys;
     * setBooleanValue writes such keys. Defaults to false, and getBoolean throws
     * ClassCastException if that key holds another type.
     */
    override fun isFeatureEnabled(feature: String?): Boolean {
        return prefs.getBoolean(feature, false)
    }

    /**
     * Same lookup as isFeatureEnabled; permission names and feature names share one namespace, so
     * equal names read the same entry.
     */
    override fun isPermissionAllowed(permission: String?): Boolean {
        return prefs.getBoolean(permission, false)
    }

    override fun containsKey(key: String?): Boolean {
        return prefs.contains(key)
    }

    /**
     * Reads the String stored under the decimal text of key, the same name setStoredValueForKey
     * uses for Ints.
     */
    override fun getStringValue(key: Int): String? {
        return prefs.getString(key.toString(), null)
    }

    override fun getCount(type: Int): Int {
        return getStoredValueForKey(type)
    }

    override fun setCount(type: Int, count: Int) {
        setStoredValueForKey(type, count)
    }

    /**
     * Four separate apply() calls; a null argument removes that field instead of keeping the old
     * value.
     */
    override fun saveUserDetails(name: String?, email: String?, mobile: String?, imageUrl: String?) {
        setCurrentUserName(name)
        setCurrentUserEmail(email)
        setCurrentUserMobile(mobile)
        setCurrentUserImgUrl(imageUrl)
    }

    /**
     * Writes under any key the caller chooses, so a key equal to one of the constants below
     * overwrites that value; saveKeyValue forwards here.
     */
    override fun setStringValue(key: String?, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    override fun saveKeyValue(key: String?, value: String?) {
        setStringValue(key, value)
    }

    /**
     * Boolean and Int writes to free keys follow the same rule: a key matching a fixed constant
     * overwrites it.
     */
    override fun setBooleanValue(key: String?, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    override fun setIntValue(key: String?, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    /**
     * Forwards to clearAll, so it also wipes every key.
     */
    override fun clearPreferences() {
        clearAll()
    }

    /**
     * Each constant's value is the exact key stored on disk. Changing a value orphans data saved
     * under the old name, and installs then read the default; values must also stay distinct,
     * since two equal strings would share one entry.
     */
    companion object {
        private const val PREF_KEY_GUEST_NOTIF_ENABLED = "PREF_KEY_GUEST_NOTIF_ENABLED"

        private const val PREF_FCM_SUBSCRIBE_TOPICS_CHECK_V35 = "PREF_FCM_SUBSCRIBE_TOPICS_CHECK_V35"
        private const val PREF_KEY_CURRENT_USER_NAME = "PREF_KEY_CURRENT_USER_NAME"
        private const val PREF_KEY_FCM_DEVICE_ID_SENT = "PREF_KEY_FCM_DEVICE_ID_SENT"
        private const val PREF_KEY_BACKUP_CURRENT_USER_NAME = "PREF_KEY_BACKUP_CURRENT_USER_NAME"
        private const val PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER = "PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER"
        private const val PREF_KEY_BACKUP_CURRENT_USER_EMAIL = "PREF_KEY_BACKUP_CURRENT_USER_EMAIL"
        private const val PREF_KEY_BACKUP_CURRENT_USER_MOBILE = "PREF_KEY_BACKUP_CURRENT_USER_MOBILE"
        private const val PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN"
        private const val PREF_KEY_LAST_USED_MOBILE_NUMBER = "PREF_KEY_LAST_USED_MOBILE_NUMBER"
        private const val PREF_KEY_GUEST_ID = "PREF_KEY_GUEST_ID"
        private const val PREF_KEY_REMOVED_GUEST_TOKEN = "PREF_KEY_REMOVED_GUEST_TOKEN"
        private const val PREF_KEY_REFRESH_TOKEN = "PREF_KEY_REFRESH_TOKEN"
        private const val PREF_KEY_TOKEN_EXPIRY_TIME = "PREF_KEY_TOKEN_EXPIRY_TIME"
        private const val PREF_KEY_CURRENT_USER_TYPE = "PREF_KEY_CURRENT_USER_TYPE"
        private const val PREF_KEY_CURRENT_USER_EMAIL = "PREF_KEY_CURRENT_USER_EMAIL"
        private const val PREF_KEY_CURRENT_USER_MOBILE = "PREF_KEY_CURRENT_USER_MOBILE"
        private const val PREF_KEY_CURRENT_USER_IMG_URL = "PREF_KEY_CURRENT_USER_IMG_URL"
        private const val PREF_KEY_CURRENT_USER_BIO = "PREF_KEY_CURRENT_USER_BIO"
        private const val PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE = "PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE"
        private const val PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS = "PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS"
        /**
         * Expected to hold a Long; getTutorPremiumExpiry removes any String found here.
         */
        private const val PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY = "PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY"
        private const val PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE = "PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE"
        private const val PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO = "PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO"
        private const val PREF_KEY_CURRENT_USER_ID = "PREF_KEY_CURRENT_USER_ID"
        private const val ENQUIRY_CARETAKER_TUTOR_ID = "ENQUIRY_CARETAKER_TUTOR_ID"
        private const val PREF_KEY_CURRENT_TUTOR_ID = "PREF_KEY_CURRENT_TUTOR_ID"
        private const val PREF_KEY_CURRENT_STUDENT_ID = "PREF_KEY_CURRENT_STUDENT_ID"
        private const val PREF_KEY_CURRENT_PARENT_ID = "PREF_KEY_CURRENT_PARENT_ID"
        private const val PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID = "PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID"
        private const val PREF_KEY_CURRENT_PARENT_CHILDREN = "PREF_KEY_CURRENT_PARENT_CHILDREN"
        private const val PREF_KEY_USER_PERMISSION_ACCEPTED = "PREF_KEY_USER_PERMISSION_ACCEPTED"
        private const val PREF_KEY_USER_SETTINGS_EMAIL = "PREF_KEY_USER_SETTINGS_EMAIL"
        private const val PREF_KEY_USER_SETTINGS_SMS = "PREF_KEY_USER_SETTINGS_SMS"
        private const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS"
        private const val PREF_KEY_USER_SETTINGS_CONTENT_STORE = "PREF_KEY_USER_SETTINGS_CONTENT_STORE"
        private const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND"
        private const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE"
        private const val PREF_KEY_CURRENT_USER_DOB = "PREF_KEY_CURRENT_USER_DOB"
        private const val PREF_KEY_GOOGLE_API = "PREF_KEY_GOOGLE_API"
        private const val PREF_KEY_VOICE_NOTE_FLAG = "PREF_KEY_VOICE_NOTE_FLAG"
        private const val PREF_KEY_NOTIFICATION_FLAG = "PREF_KEY_NOTIFICATION_FLAG"
        private const val PREF_KEY_SIGNED_UP_COUNT = "PREF_KEY_SIGNED_UP_COUNT"

        /**
         * Each survey group (home, course, batch) has four keys: last hash shown, show count, last
         * show time and completed hash, all read and written by its canShow*Survey method or
         * setSurveyHashByType.
         */
        private const val PREF_KEY_SM_SURVEY_HASH = "PREF_KEY_SM_SURVEY_HASH"
        private const val PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT = "PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT"
        private const val PREF_KEY_SM_SURVEY_HASH_TIMESTAMP = "PREF_KEY_SM_SURVEY_HASH_TIMESTAMP"
        private const val PREF_KEY_SM_COMPLETED_SURVEY_HASH = "PREF_KEY_SM_COMPLETED_SURVEY_HASH"

        private const val PREF_KEY_SM_SURVEY_HASH_COURSE = "PREF_KEY_SM_SURVEY_HASH_COURSE"
        private const val PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_COURSE = "PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_COURSE"
        private const val PREF_KEY_SM_SURVEY_HASH_TIMESTAMP_COURSE = "PREF_KEY_SM_SURVEY_HASH_TIMESTAMP_COURSE"
        private const val PREF_KEY_SM_COMPLETED_SURVEY_HASH_COURSE = "PREF_KEY_SM_COMPLETED_SURVEY_HASH_COURSE"

        private const val PREF_KEY_SM_SURVEY_HASH_BATCH = "PREF_KEY_SM_SURVEY_HASH_BATCH"
        private const val PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_BATCH = "PREF_KEY_SM_COMPLETED_SURVEY_HASH_COUNT_BATCH"
        private const val PREF_KEY_SM_SURVEY_HASH_TIMESTAMP_BATCH = "PREF_KEY_SM_SURVEY_HASH_TIMESTAMP_BATCH"
        private const val PREF_KEY_SM_COMPLETED_SURVEY_HASH_BATCH = "PREF_KEY_SM_COMPLETED_SURVEY_HASH_BATCH"

        /**
         * Used only by getSurveyHashForCp and setSurveyHashForCp, separate from the throttling
         * keys above.
         */
        private const val PREF_KEY_SM_SURVEY_HASH_BATCH_CP = "PREF_KEY_SM_SURVEY_HASH_BATCH_CP"
        private const val PREF_KEY_SM_SURVEY_HASH_HOME_CP = "PREF_KEY_SM_SURVEY_HASH_HOME_CP"
        private const val PREF_KEY_SM_SURVEY_HASH_STORE_CP = "PREF_KEY_SM_SURVEY_HASH_STORE_CP"

        private const val PREF_KEY_USER_CREATED_DATE = "PREF_KEY_USER_CREATED_DATE"
        private const val PREF_KEY_UTM_DATA = "PREF_KEY_UTM_DATA"
        private const val PREF_KEY_UTM_STR = "PREF_KEY_UTM_STR"

        private const val PREF_KEY_IS_STORE_ENABLED = "PREF_KEY_IS_STORE_ENABLED"
        private const val PREF_KEY_IS_GROUP_STUDY_ENABLED = "PREF_KEY_IS_GROUP_STUDY_ENABLED"
        private const val PREF_KEY_FREE_STUDY_MATERIAL_COUNT = "PREF_KEY_FREE_STUDY_MATERIAL_COUNT"

        private const val PREF_KEY_UXCAM_ENABLE = "PREF_KEY_UXCAM_ENABLE"
        /**
         * Also the key behind setDeviceToken and getDeviceToken.
         */
        private const val PREF_KEY_FCM_DEVICE_ID = "PREF_KEY_FCM_DEVICE_ID"
        private const val PREF_KEY_YOUTUBE_HTML_SCRIPT = "PREF_KEY_YOUTUBE_HTML_SCRIPT"
        private const val PREF_KEY_TUTOR_TAX_AMOUNT = "PREF_KEY_TUTOR_TAX_AMOUNT"
        private const val PREF_KEY_ORG_DRAWER_DATA = "PREF_KEY_ORG_DRAWER_DATA"

        private const val PREF_KEY_APP_USAGE_START_DATE = "PREF_KEY_APP_USAGE_START_DATE"
        private const val PREF_KEY_ORG_CREATED_DATE = "PREF_KEY_ORG_CREATED_DATE"

        private const val PREF_KEY_HELP_VIDEOS = "PREF_KEY_HELP_VIDEOS"
        private const val PREF_KEY_TO_SHOW_INFO_HINT = "PREF_KEY_TO_SHOW_INFO_HINT"
        private const val PREF_KEY_NEW_NOTI_COUNT = "PREF_KEY_NEW_NOTI_COUNT"
        private const val PREF_KEY_CURRENT_STUDENT_PARENTS = "PREF_KEY_CURRENT_STUDENT_PARENTS"
        private const val PREF_KEY_PIP = "PREF_KEY_PIP"
        private const val PREF_KEY_TOOLTIP_COUNT = "PREF_KEY_TOOLTIP_COUNT"
        private const val PREF_KEY_TOOLTIP_DATE = "PREF_KEY_TOOLTIP_DATE"
        private const val PREF_KEY_GUEST_TOTAL_ORG_STUDENTS = "PREF_KEY_GUEST_TOTAL_ORG_STUDENTS"
        private const val PREF_KEY_SUBSCRIBER_DATA = "PREF_KEY_SUBSCRIBER_DATA"
        private const val PREF_KEY_IS_SUBSCRIBER_DATA = "PREF_KEY_IS_SUBSCRIBER_DATA"
        private const val CARETAKER_TUTOR_ID = "CARETAKER_TUTOR_ID"
        private const val CACHED_ORG_DETAILS = "CACHED_ORG_DETAILS"
        private const val PREF_KEY_STATE_KEY = "PREF_KEY_STATE_KEY"
        private const val PREF_KEY_STATE_NAME = "PREF_KEY_STATE_NAME"
        /**
         * Written by both setLoggedInMode overloads and by setLoggedIn, and read by isLoggedIn.
         */
        private const val PREF_KEY_USER_LOGGED_IN_MODE = "PREF_KEY_USER_LOGGED_IN_MODE"

        private const val PREF_KEY_FIRST_LAUNCH = "PREF_KEY_FIRST_LAUNCH"
        private const val PREF_KEY_THEME_INDEX = "PREF_KEY_THEME_INDEX"
        private const val PREF_KEY_DARK_MODE = "PREF_KEY_DARK_MODE"
        private const val PREF_KEY_SELECTED_INDEX = "PREF_KEY_SELECTED_INDEX"
        private const val PREF_KEY_DEVICE_ID = "PREF_KEY_DEVICE_ID"
        private const val PREF_KEY_SCALE_FACTOR = "PREF_KEY_SCALE_FACTOR"
        private const val PREF_KEY_ORG_ID = "PREF_KEY_ORG_ID"
        private const val PREF_KEY_USER_DATA = "PREF_KEY_USER_DATA"
        private const val PREF_KEY_MODE = "PREF_KEY_MODE"
        private const val PREF_KEY_LOGIN_TYPE = "PREF_KEY_LOGIN_TYPE"
        private const val PREF_KEY_OFFLINE_LOGIN_TYPE = "PREF_KEY_OFFLINE_LOGIN_TYPE"
        private const val PREF_KEY_IS_PAID = "PREF_KEY_IS_PAID"
        private const val PREF_KEY_SYNC_COMPLETED = "PREF_KEY_SYNC_COMPLETED"
        private const val PREF_KEY_COUNTRY_CODE = "PREF_KEY_COUNTRY_CODE"
        private const val PREF_KEY_COLOR_PRIMARY = "PREF_KEY_COLOR_PRIMARY"
        private const val PREF_KEY_ON_BOARDING_TEXT = "PREF_KEY_ON_BOARDING_TEXT"
        private const val PREF_KEY_FACEBOOK = "PREF_KEY_FACEBOOK"
        private const val PREF_KEY_LINKEDIN = "PREF_KEY_LINKEDIN"
        private const val PREF_KEY_TWITTER = "PREF_KEY_TWITTER"
        private const val PREF_KEY_YOUTUBE = "PREF_KEY_YOUTUBE"
        private const val PREF_KEY_REFERRAL_CODE = "PREF_KEY_REFERRAL_CODE"
        private const val PREF_KEY_POPUP_MESSAGE = "PREF_KEY_POPUP_MESSAGE"
        private const val PREF_KEY_INVITE_MESSAGE = "PREF_KEY_INVITE_MESSAGE"
        private const val PREF_KEY_LAST_EXPLORE_TRACKED_AT = "PREF_KEY_LAST_EXPLORE_TRACKED_AT"
        private const val PREF_KEY_GENERIC_POPUP_MESSAGE = "PREF_KEY_GENERIC_POPUP_MESSAGE"
        private const val PREF_KEY_APP_VERSION = "PREF_KEY_APP_VERSION"
        private const val PREF_KEY_DUMMY_LECTURE_POPUP_MESSAGE = "PREF_KEY_DUMMY_LECTURE_POPUP_MESSAGE"
        private const val PREF_KEY_CHAPTER_UPDATED = "PREF_KEY_CHAPTER_UPDATED"
        private const val PREF_KEY_SUCCESS_RATIO_EXAM_ENTITY_ITEM = "PREF_KEY_SUCCESS_RATIO_EXAM_ENTITY_ITEM"
        private const val PREF_KEY_BRANCH_NAME = "PREF_KEY_BRANCH_NAME"
        private const val PREF_KEY_BRANCH_TAG_NAME = "PREF_KEY_BRANCH_TAG_NAME"
        private const val PREF_KEY_LANGUAGE = "PREF_KEY_LANGUAGE"
        private const val PREF_KEY_DUMMY_BUY_MESSAGE = "PREF_KEY_DUMMY_BUY_MESSAGE"
        private const val PREF_KEY_TITLE = "PREF_KEY_TITLE"
        private const val PREF_KEY_KEYWORDS = "PREF_KEY_KEYWORDS"
        private const val PREF_KEY_DESCRIPTION = "PREF_KEY_DESCRIPTION"
        private const val PREF_KEY_STORAGE_LIMIT_REACHED = "PREF_KEY_STORAGE_LIMIT_REACHED"
        private const val PREF_KEY_CIRCLE_ID = "PREF_KEY_CIRCLE_ID"
        private const val PREF_KEY_SIGNUP_TYPE = "PREF_KEY_SIGNUP_TYPE"
        private const val PREF_KEY_ONBOARDING_STEP = "PREF_KEY_ONBOARDING_STEP"
        private const val PREF_KEY_UNREAD_CHAT_COUNT = "PREF_KEY_UNREAD_CHAT_COUNT"
        private const val PREF_KEY_UNREAD_NOTIFICATION_COUNT = "PREF_KEY_UNREAD_NOTIFICATION_COUNT"
        private const val PREF_KEY_BATCH_COUNT = "PREF_KEY_BATCH_COUNT"
        private const val PREF_KEY_COURSE_COUNT = "PREF_KEY_COURSE_COUNT"
        private const val PREF_KEY_STORE_TYPE = "PREF_KEY_STORE_TYPE"
        private const val PREF_KEY_APP_LAUNCH_COUNT = "PREF_KEY_APP_LAUNCH_COUNT"
        private const val PREF_KEY_RATING_POPUP_COUNT = "PREF_KEY_RATING_POPUP_COUNT"
        private const val PREF_KEY_LAST_SELECTED_TAB = "PREF_KEY_LAST_SELECTED_TAB"
        /**
         * Holds a Long; its absence is reported as null by getLastSyncTime.
         */
        private const val PREF_KEY_LAST_SYNC_TIME = "PREF_KEY_LAST_SYNC_TIME"
    }

}
