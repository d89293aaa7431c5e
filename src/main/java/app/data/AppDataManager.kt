/*
 * Fulfils DataManager in three ways. Preference getters and setters not overridden here are
 * delegated to the SharedPreferencesStore through Kotlin's by delegation. Each backend method
 * forwards its arguments to one ApiService call and returns its Observable, Retrofit Call or
 * LiveData. Offline subscriber records are kept as Gson JSON in their own preferences file:
 * saveSubscriber creates or replaces a record, and the update methods read it back, copy it with
 * the changed fields and write it again, doing nothing when none is stored. Tokens are passed
 * through as given.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import app.filestorage.constants.AppMode
import app.filestorage.constants.IntFlag
import app.network.api.ApiService
import app.network.api.ApiServiceFactory
import app.network.api.response.ApiResponse
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesStore
import app.ui.tutor.payments.record.FeeRecordResponse
import co.classplus.app.data.model.base.AuthTokenModel
import co.classplus.app.data.model.base.BaseResponseModel
import co.classplus.app.data.model.base.NameIdModel
import co.classplus.app.data.model.batch.batchtiming.BatchTimingModel
import co.classplus.app.data.model.batch.list.BatchDetailResponseModel
import co.classplus.app.data.model.batch.list.BatchList
import co.classplus.app.data.model.batch.settings.BatchTabsOrderSettings
import co.classplus.app.data.model.batchV2.BatchesListingModel
import co.classplus.app.data.model.caretaker.GetTutorsModel
import co.classplus.app.data.model.common.SurveyMonkey.SurveyMonkeyHash
import co.classplus.app.data.model.enquiry.EnquiryListModel
import co.classplus.app.data.model.enquiry.GetTutorResponse
import co.classplus.app.data.model.freeresources.MultilevelFolderResponse
import co.classplus.app.data.model.jwplayer.SubscriberUpdateResponse
import co.classplus.app.data.model.login_signup_otp.GenerateOtp
import co.classplus.app.data.model.payments.feerecord.FeeRecordModel
import co.classplus.app.data.model.splash.OrgSettingsResponse
import co.classplus.app.data.model.student.TestLinkModel
import co.classplus.app.data.model.videostore.categories.GetCategoriesModel
import co.classplus.app.data.model.videostore.overview.faculty.AllFacultiesResponseModel
import co.classplus.app.data.model.videostore.overview.faculty.FacultyAddedResponseModel
import co.classplus.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Observable
import retrofit2.Call

/**
 * DataManager over the preference store, the backend (ApiService) and a private preferences file
 * holding the offline subscriber records as JSON, one per subscriber id.
 */
class AppDataManager(
    context: Context,
    private val preferences: SharedPreferencesStore,
    private val apiService: ApiService
) : DataManager, AppPreferences by preferences {

    /**
     * Uses the app's preference file and an ApiService for the backend at baseUrl.
     */
    constructor(context: Context, baseUrl: String) :
            this(context, SharedPreferencesStore(context, PREFS_NAME), ApiServiceFactory.create(baseUrl))

    /**
     * Kept apart from the main file named by PREFS_NAME, so its keys are subscriber ids alone.
     */
    private val offlineSubscribers: SharedPreferences =
        context.getSharedPreferences(OFFLINE_SUBSCRIBERS_FILE, Context.MODE_PRIVATE)

    /**
     * One Gson instance serves every read and write of the records.
     */
    private val gson = Gson()

    // Session and preference values

    override fun getAccessToken(): String {
        // A missing token reads as an empty string, so callers test for emptiness rather than
        // null.
        return preferences.getAccessToken() ?: ""
    }

    override fun getGuestToken(): String? {
        // Returns the token kept by clearGuestSession.
        return preferences.getRemovedGuestToken()
    }

    override fun clearGuestSession(guestToken: String?) {
        // An empty token is kept as null, so getGuestToken then returns null rather than an empty
        // string. After that the access token and guest id are cleared and the mode is set to
        // logged out.
        preferences.setRemovedGuestToken(if (guestToken.isNullOrEmpty()) null else guestToken)
        preferences.setAccessToken(null)
        preferences.setGuestId(IntFlag.INVALID.value)
        preferences.setLoggedInMode(AppMode.MODE_LOGGED_OUT)
    }

    /**
     * This and the next two read the stored backup user: the last used number, the mobile and the
     * email.
     */
    override val lastLoginPhone: String?
        get() = preferences.getBackupCurrentUserLastUsedNumber()

    override val loggedInUserMobile: String?
        get() = preferences.getBackupCurrentUserMobile()

    override val lastLoginIdentifier: String?
        get() = preferences.getBackupCurrentUserEmail()

    // Login

    override fun verifyOtp(body: JsonObject?): Observable<JsonObject> = apiService.verifyUser(body)

    /**
     * The Call form lets the caller run the request itself, either synchronously or enqueued,
     * instead of subscribing.
     */
    override fun verifyOtpCall(body: JsonObject?): Call<JsonObject> = apiService.verifyUserCall(body)

    override fun loginUser(body: JsonObject?): Observable<JsonObject> = apiService.registerUser(body)

    override fun getLoginDetailsForOrg(body: JsonObject?): Observable<JsonObject> = apiService.guestLogin(body)

    override fun generateOtp(body: JsonObject?): Observable<GenerateOtp> = apiService.generateOtp(body)

    override fun resendOtp(body: JsonObject?): Observable<GenerateOtp> = apiService.retryOtp(body)

    /**
     * Delivered as LiveData, with each response wrapped in ApiResponse.
     */
    override fun fetchOrgSettings(
        countryCode: String?, timeZone: String?, orgId: Int, orgCode: String?
    ): LiveData<ApiResponse<OrgSettingsResponse>> =
        apiService.getOrgSettingsLive(countryCode, timeZone, orgId, orgCode)

    override fun deregisterDevice(token: String?, firebaseId: String?): Call<BaseResponseModel> {
        // The body is {"deviceId": firebaseId}; a null id is added as JSON null.
        val body = JsonObject()
        body.addProperty("deviceId", firebaseId)
        return apiService.deleteUserDevicesCall(token, body)
    }

    override fun refreshAuthToken(body: JsonObject?): Observable<AuthTokenModel> = apiService.refreshAccessToken(body)

    override fun getTestLink(token: String?, batchTestId: Int): Observable<TestLinkModel> =
        apiService.getTestLink(token, batchTestId)

    // Batches

    override fun getSubjects(token: String?, courseId: Int, batchId: Int): Observable<NameIdModel> =
        apiService.getBatchSubjects(token, courseId, batchId)

    /**
     * ownerType may be null and is passed on as it is.
     */
    override fun getBatchFaculties(token: String?, batchCode: String?, ownerType: Int?): Observable<NameIdModel> =
        apiService.getBatchCoowners(token, batchCode, ownerType)

    /**
     * Adding and updating a class both send the caller's JSON body unchanged.
     */
    override fun addClass(token: String?, body: JsonObject?): Observable<BaseResponseModel> =
        apiService.addBatchClass(token, body)

    override fun updateClass(token: String?, body: JsonObject?): Observable<BaseResponseModel> =
        apiService.updateBatchClass(token, body)

    override fun deleteClass(token: String?, classId: Int): Observable<BaseResponseModel> =
        apiService.deleteBatchClass(token, classId)

    /**
     * The order here is batch id then day, while the timing presenter's fetchClassTimings takes
     * the day first.
     */
    override fun fetchTimings(token: String?, batchId: Int, day: Int): Observable<BatchTimingModel> =
        apiService.getBatchClassTimings(token, batchId, day)

    /**
     * A null studentId asks for the batch overview; any other value asks for that student's
     * overview of the batch.
     */
    override fun getBatchDetail(
        token: String?, batchCode: String?, studentId: Int?
    ): Observable<BatchDetailResponseModel<BatchList>> =
        if (studentId == null) apiService.getBatchOverview(token, batchCode)
        else apiService.getStudentBatchOverview(token, batchCode, studentId)

    /**
     * Returns the same BatchTabsOrderSettings type that BatchDetailActivity's showTabSettings
     * displays.
     */
    override fun getBatchTabs(token: String?, batchCode: String?): Observable<BatchTabsOrderSettings> =
        apiService.getBatchTabOrder(token, batchCode)

    override fun getSurveyHash(
        token: String?, orgCode: String?, screen: String?, screenParam: String?
    ): Observable<SurveyMonkeyHash> = apiService.getSurveyMonkeyHash(token, orgCode, screen, screenParam)

    /**
     * Every filter and paging value goes through unchanged, and limit with offset selects the
     * page.
     */
    override fun getFolders(
        token: String?, folderId: Int, batchFreeResource: Int, batchId: Int, tags: String?, search: String?,
        sortBy: String?, limit: Int, offset: Int
    ): Observable<MultilevelFolderResponse> =
        apiService.getFolderDetailsMultilevel(token, folderId, batchFreeResource, batchId, tags, search, sortBy, limit, offset)

    /**
     * studentId and isArchive go through as given, null included.
     */
    override fun getBatches(
        apiToken: String?, limit: Int, offset: Int, query: String?, sortBy: String?, studentId: Int?, isArchive: Int?
    ): Observable<BatchesListingModel> =
        apiService.getBatchesDetails(apiToken, limit, offset, query, sortBy, studentId, isArchive)

    // Store

    override fun validateCoupon(body: JsonObject?): Observable<CouponBaseModel> = apiService.graphCouponBase(body)

    override fun getCategories(token: String?, categoryId: String?): Observable<GetCategoriesModel> =
        apiService.getCategoryList(token, categoryId)

    override fun createSubCategory(token: String?, body: JsonObject?): Observable<NameIdModel> =
        apiService.postSubcategory(token, body)

    override fun getAllFaculties(
        token: String?, courseId: Int, limit: Int, offset: Int, search: String?
    ): Observable<AllFacultiesResponseModel> = apiService.getCourseCoowners(token, courseId, limit, offset, search)

    override fun addFaculty(token: String?, courseId: Int, body: JsonObject?): Observable<FacultyAddedResponseModel> =
        apiService.addCourseCoowner(token, courseId, body)

    override fun updateFaculty(token: String?, courseId: Int, body: JsonObject?): Observable<BaseResponseModel> =
        apiService.updateCourseCoowner(token, courseId, body)

    // Fee records

    override fun createFeeRecord(token: String?, body: JsonObject?, tutorId: Int?): Observable<FeeRecordResponse> =
        apiService.createFeeRecord(token, body, tutorId)

    /**
     * tutorId may be null in each of the four fee record calls.
     */
    override fun getFeeRecord(token: String?, recordId: Int, tutorId: Int?): Observable<FeeRecordModel> =
        apiService.getFeeRecord(token, recordId, tutorId)

    override fun updateFeeRecord(token: String?, body: JsonObject?, tutorId: Int?): Observable<FeeRecordResponse> =
        apiService.updateFeeRecord(token, body, tutorId)

    override fun deleteFeeRecord(token: String?, recordId: Int, tutorId: Int?): Observable<BaseResponseModel> =
        apiService.deleteFeeRecord(token, recordId, tutorId)

    // Enquiries

    override fun getEnquiries(
        token: String?, limit: Int?, offset: Int?, sort: String?, search: String?, followUpType: String?,
        status: String?, tutorId: Int?, dateRange: String?, tutorName: String?, tutorNames: String?,
        dateFilter: String?, sourceIds: String?, selectedTutorNames: String?
    ): Observable<EnquiryListModel> = apiService.getEnquiries(
        // tutorName (the caretaker's, sent as tutorId) and selectedTutorNames have no query of their own; nothing means endDate or subject
        token, limit, offset, sort, search, followUpType, status, tutorId, startDate = dateRange, endDate = null,
        source = sourceIds, activityStatus = dateFilter, assignedLead = tutorNames, subject = null
    )

    override fun getCaretakerTutors(token: String?): Observable<GetTutorsModel> = apiService.getCaretakerTutors(token)

    override fun getEnquiryTutors(token: String?): Observable<GetTutorResponse> = apiService.getSupportedTutors(token)

    override fun getEnquirySources(token: String?): Observable<GetTutorResponse> = apiService.getEnquirySources(token)

    override fun getEnquiryFollowups(token: String?): Observable<GetTutorResponse> = apiService.getEnquiryFollowups(token)

    // Subscriber activity

    override fun updateSubscriberCall(token: String?, body: JsonObject?): Call<SubscriberUpdateResponse> =
        apiService.updateSubscriberActivityCall(token, body)

    /**
     * Null when nothing is stored for the id; otherwise Gson rebuilds the record from its JSON on
     * each call.
     */
    override fun getOfflineSubscriber(subscriberId: String): OfflineSubscriber? {
        val json = offlineSubscribers.getString(subscriberId, null) ?: return null
        return gson.fromJson(json, OfflineSubscriber::class.java)
    }

    override fun updateCount(subscriberId: String, updatedAt: String?, count: Int) {
        // The copy keeps every other field: a record with count 3 becomes count 4 with the new
        // updatedAt, and its duration and lastSeek stay unchanged. A null updatedAt replaces the
        // stored one with null.
        getOfflineSubscriber(subscriberId)?.let { putOfflineSubscriber(it.copy(count = count, updatedAt = updatedAt)) }
    }

    override fun updateDurationAndSeek(subscriberId: String, updatedAt: String?, duration: Long, lastSeek: Long) {
        // Duration and lastSeek change together in a single write.
        getOfflineSubscriber(subscriberId)?.let {
            putOfflineSubscriber(it.copy(duration = duration, lastSeek = lastSeek, updatedAt = updatedAt))
        }
    }

    /**
     * Only lastSeek and updatedAt change.
     */
    override fun updateLastSeek(subscriberId: String, updatedAt: String?, lastSeek: Long) {
        getOfflineSubscriber(subscriberId)?.let { putOfflineSubscriber(it.copy(lastSeek = lastSeek, updatedAt = updatedAt)) }
    }

    /**
     * Stored as given. saveSubscriber itself writes SYNCED (1) or NOT_SYNCED (0).
     */
    override fun updateSyncFlag(subscriberId: String, updatedAt: String?, syncFlag: Int) {
        getOfflineSubscriber(subscriberId)?.let { putOfflineSubscriber(it.copy(syncFlag = syncFlag, updatedAt = updatedAt)) }
    }

    override fun saveSubscriber(subscriberJson: String, synced: Boolean) {
        // The text must be a JSON object with a contentId. parseString throws on text that is not
        // JSON, and asJsonObject throws on anything other than an object.
        val data = JsonParser.parseString(subscriberJson).asJsonObject
        // Records are keyed by contentId, so saving the same content again replaces its record.
        val id = data.get("contentId").asString
        // The stored record, if any, supplies the count the new JSON lacks and always supplies
        // updatedAt.
        val stored = getOfflineSubscriber(id)
        // The full subscriber text is kept as data. Count comes from the JSON, else from the
        // stored record, else 0: with a stored count of 5 and no count in the JSON, the count
        // stays 5. A missing duration or lastSeek becomes 0 instead, and updatedAt is always the
        // stored one.
        putOfflineSubscriber(
            OfflineSubscriber(
                id = id,
                data = subscriberJson,
                count = if (data.has("count")) data.get("count").asInt else stored?.count ?: 0,
                duration = if (data.has("duration")) data.get("duration").asLong else 0,
                lastSeek = if (data.has("lastSeek")) data.get("lastSeek").asLong else 0,
                updatedAt = stored?.updatedAt,
                syncFlag = if (synced) SYNCED else NOT_SYNCED
            )
        )
    }

    override fun setSyncStatus(synced: Boolean) {
        // Sync status is one value in the main preferences, separate from each record's syncFlag.
        preferences.setSync(synced)
    }

    private fun putOfflineSubscriber(subscriber: OfflineSubscriber) {
        // apply writes to disk in the background, but the in-memory copy changes at once, so a
        // read straight after sees the new record.
        offlineSubscribers.edit().putString(subscriber.id, gson.toJson(subscriber)).apply()
    }

    companion object {
        /**
         * Used by the secondary constructor for the main preference store.
         */
        const val PREFS_NAME = "app_preferences"
        private const val OFFLINE_SUBSCRIBERS_FILE = "offline_subscribers"
        private const val SYNCED = 1
        private const val NOT_SYNCED = 0
    }
}
