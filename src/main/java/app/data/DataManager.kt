package app.data

import androidx.lifecycle.LiveData
import app.network.api.response.ApiResponse
import app.preferences.AppPreferences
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
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.Call

/**
 * The app's single data entry point: stored preferences and session values, the backend calls and
 * the offline subscriber records. Every token argument is sent as the x-access-token header.
 */
interface DataManager : AppPreferences {

    // Session and preference values

    /**
     * The stored access token, "" when none is stored.
     */
    override fun getAccessToken(): String

    /**
     * The token of the guest session cleared before a sign-in, if any.
     */
    fun getGuestToken(): String?

    /**
     * Ends the guest session: keeps its token as the removed guest token and leaves the logged-out mode.
     */
    fun clearGuestSession(guestToken: String?)

    /**
     * Read-only through this interface and nullable, so callers must handle null.
     */
    val lastLoginPhone: String?

    val loggedInUserMobile: String?

    val lastLoginIdentifier: String?

    // Login

    fun verifyOtp(body: JsonObject?): Observable<JsonObject>

    /**
     * The Call form of verifyOtp. It can run on the calling thread with execute() or be queued
     * with enqueue(). A Call instance runs only once, so clone() it to retry.
     */
    fun verifyOtpCall(body: JsonObject?): Call<JsonObject>

    fun loginUser(body: JsonObject?): Observable<JsonObject>

    fun getLoginDetailsForOrg(body: JsonObject?): Observable<JsonObject>

    fun generateOtp(body: JsonObject?): Observable<GenerateOtp>

    fun resendOtp(body: JsonObject?): Observable<GenerateOtp>

    /**
     * Unlike the other calls here, this one answers through LiveData wrapped in ApiResponse, so
     * the result is observed rather than subscribed to.
     */
    fun fetchOrgSettings(countryCode: String?, timeZone: String?, orgId: Int, orgCode: String?): LiveData<ApiResponse<OrgSettingsResponse>>

    /**
     * Returns a Call like verifyOtpCall, so it can run synchronously with execute(). That blocks,
     * so it has to stay off the main thread.
     */
    fun deregisterDevice(token: String?, firebaseId: String?): Call<BaseResponseModel>

    /**
     * Takes no token argument; whatever the refresh needs travels in body.
     */
    fun refreshAuthToken(body: JsonObject?): Observable<AuthTokenModel>

    fun getTestLink(token: String?, batchTestId: Int): Observable<TestLinkModel>

    // Batches

    fun getSubjects(token: String?, courseId: Int, batchId: Int): Observable<NameIdModel>

    /**
     * Identifies the batch by code, where getSubjects uses numeric ids. ownerType may be null.
     */
    fun getBatchFaculties(token: String?, batchCode: String?, ownerType: Int?): Observable<NameIdModel>

    fun addClass(token: String?, body: JsonObject?): Observable<BaseResponseModel>

    fun updateClass(token: String?, body: JsonObject?): Observable<BaseResponseModel>

    fun deleteClass(token: String?, classId: Int): Observable<BaseResponseModel>

    fun fetchTimings(token: String?, batchId: Int, day: Int): Observable<BatchTimingModel>

    /**
     * The batch overview; with a studentId, as that student sees it.
     */
    fun getBatchDetail(token: String?, batchCode: String?, studentId: Int? = null): Observable<BatchDetailResponseModel<BatchList>>

    fun getBatchTabs(token: String?, batchCode: String?): Observable<BatchTabsOrderSettings>

    fun getSurveyHash(token: String?, orgCode: String?, screen: String?, screenParam: String?): Observable<SurveyMonkeyHash>

    fun getFolders(
        token: String?, folderId: Int, batchFreeResource: Int, batchId: Int, tags: String?, search: String?,
        sortBy: String?, limit: Int, offset: Int
    ): Observable<MultilevelFolderResponse>

    /**
     * apiToken is a token argument like the others, so it is sent as x-access-token.
     */
    fun getBatches(
        apiToken: String?, limit: Int, offset: Int, query: String?, sortBy: String?, studentId: Int?, isArchive: Int?
    ): Observable<BatchesListingModel>

    // Store

    fun validateCoupon(body: JsonObject?): Observable<CouponBaseModel>

    /**
     * categoryId is a String here, unlike the Int ids elsewhere, and may be null.
     */
    fun getCategories(token: String?, categoryId: String?): Observable<GetCategoriesModel>

    fun createSubCategory(token: String?, body: JsonObject?): Observable<NameIdModel>

    fun getAllFaculties(token: String?, courseId: Int, limit: Int, offset: Int, search: String?): Observable<AllFacultiesResponseModel>

    fun addFaculty(token: String?, courseId: Int, body: JsonObject?): Observable<FacultyAddedResponseModel>

    fun updateFaculty(token: String?, courseId: Int, body: JsonObject?): Observable<BaseResponseModel>

    // Fee records

    fun createFeeRecord(token: String?, body: JsonObject?, tutorId: Int?): Observable<FeeRecordResponse>

    /**
     * tutorId is nullable on all four fee record calls, while recordId is required to read or
     * delete.
     */
    fun getFeeRecord(token: String?, recordId: Int, tutorId: Int?): Observable<FeeRecordModel>

    fun updateFeeRecord(token: String?, body: JsonObject?, tutorId: Int?): Observable<FeeRecordResponse>

    fun deleteFeeRecord(token: String?, recordId: Int, tutorId: Int?): Observable<BaseResponseModel>

    // Enquiries

    /**
     * Parameters in the order EnquiriesPresenterImpl passes them; each filter goes to the query that
     * means it.
     */
    fun getEnquiries(
        token: String?, limit: Int?, offset: Int?, sort: String?, search: String?, followUpType: String?,
        status: String?, tutorId: Int?, dateRange: String?, tutorName: String?, tutorNames: String?,
        dateFilter: String?, sourceIds: String?, selectedTutorNames: String?
    ): Observable<EnquiryListModel>

    fun getCaretakerTutors(token: String?): Observable<GetTutorsModel>

    /**
     * Tutors, sources and follow-ups all come back as GetTutorResponse.
     */
    fun getEnquiryTutors(token: String?): Observable<GetTutorResponse>

    fun getEnquirySources(token: String?): Observable<GetTutorResponse>

    fun getEnquiryFollowups(token: String?): Observable<GetTutorResponse>

    // Subscriber activity

    fun updateSubscriberCall(token: String?, body: JsonObject?): Call<SubscriberUpdateResponse>

    /**
     * The offline record stored for this subscriber id (the content id), or null.
     */
    fun getOfflineSubscriber(subscriberId: String): OfflineSubscriber?

    fun updateCount(subscriberId: String, updatedAt: String?, count: Int)

    fun updateDurationAndSeek(subscriberId: String, updatedAt: String?, duration: Long, lastSeek: Long)

    fun updateLastSeek(subscriberId: String, updatedAt: String?, lastSeek: Long)

    /**
     * A syncFlag of 1 marks the record as sent, as OfflineSubscriber defines it.
     */
    fun updateSyncFlag(subscriberId: String, updatedAt: String?, syncFlag: Int)

    /**
     * Stores a SubscriberData JSON as the offline record of its content id; synced marks it as sent.
     */
    fun saveSubscriber(subscriberJson: String, synced: Boolean)

    /**
     * Takes no subscriber id, so it is not the per-record syncFlag. That flag is set through
     * updateSyncFlag or saveSubscriber.
     */
    fun setSyncStatus(synced: Boolean)
}
