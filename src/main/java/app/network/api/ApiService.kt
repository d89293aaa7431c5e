/*
 * Declares the app's HTTP endpoints as a Retrofit interface. For each abstract method, Retrofit
 * builds a request: the verb and relative path come from the method annotation, and the query
 * string, path segments, headers and body come from the annotated parameters. Most methods pass
 * the session token as the x-access-token header, four test methods use x-cms-access-token
 * instead, and some methods, among them the OTP, guest-login, token-refresh, tracking and
 * graph-api calls, take no token parameter at all. Results come back as RxJava Observables, as
 * Retrofit Calls that the caller executes or enqueues, or, in one case, as LiveData. Paths that
 * start with a slash resolve from the host root, while the others resolve under the base URL's own
 * path. Many methods share one URL and differ only in the parameters they send or in the model the
 * reply is parsed into.
 */
package app.network.api

import androidx.lifecycle.LiveData

import co.classplus.app.data.model.attendance.GetAttendanceModel
import co.classplus.app.data.model.attendance.StudentAttendanceModel
import co.classplus.app.data.model.base.AddCoownerResponseV2
import co.classplus.app.data.model.base.AuthTokenModel
import co.classplus.app.data.model.base.BaseResponseModel
import co.classplus.app.data.model.base.ForceUpdateModel
import co.classplus.app.data.model.base.NameIdModel
import co.classplus.app.data.model.base.NameIdModelV1
import co.classplus.app.data.model.batch.batchtiming.BatchTimingModel
import co.classplus.app.data.model.batch.list.BatchBaseListModel
import co.classplus.app.data.model.batch.list.BatchDetailResponseModel
import co.classplus.app.data.model.batch.list.BatchList
import co.classplus.app.data.model.batch.list.BatchListModel
import co.classplus.app.data.model.batch.list.GetBatchesModel
import co.classplus.app.data.model.batch.list.TotalBatchesModel
import co.classplus.app.data.model.batch.settings.BatchSettingsModel
import co.classplus.app.data.model.batch.settings.BatchTabsOrderSettings
import co.classplus.app.data.model.batchV2.ArchiveBatchesResponse
import co.classplus.app.data.model.batchV2.BatchesListingModel
import co.classplus.app.data.model.bundlerecommendation.BaseBundleModel
import co.classplus.app.data.model.bundlerecommendation.CartResponseModel
import co.classplus.app.data.model.caretaker.GetCaretakersModel
import co.classplus.app.data.model.caretaker.GetTutorsModel
import co.classplus.app.data.model.chat.ChatContactApiModel
import co.classplus.app.data.model.chat.CreateConversationResponse
import co.classplus.app.data.model.chat.SendMessageModel
import co.classplus.app.data.model.chatV2.CategoryPostResponseModel
import co.classplus.app.data.model.chatV2.CategoryResponseModel
import co.classplus.app.data.model.chatV2.ChatUsersResponseModel
import co.classplus.app.data.model.chatV2.ConversationMessagesResponse
import co.classplus.app.data.model.chatV2.ConversationModelV2
import co.classplus.app.data.model.chatV2.ParticipantsResponseModel
import co.classplus.app.data.model.chatV2.filters.FiltersData
import co.classplus.app.data.model.cms.solutions.TestSolutionResponse
import co.classplus.app.data.model.cms.submit.SubmitTestResponse
import co.classplus.app.data.model.cms.test.TestGetResponse
import co.classplus.app.data.model.cms.test.TestInstructionsResponse
import co.classplus.app.data.model.common.SurveyMonkey.SurveyMonkeyHash
import co.classplus.app.data.model.counselling.CounsellingModel
import co.classplus.app.data.model.credit.CreditInfoModel
import co.classplus.app.data.model.credit.CreditsModel
import co.classplus.app.data.model.dynamicStore.FetchStoreTabsResponseModel
import co.classplus.app.data.model.dynamiccards.ActionCarousel.ActionCarouselBaseResponseModel
import co.classplus.app.data.model.dynamiccards.CarouselCardsWithText.CarouselCardsWithTextBaseResponseModel
import co.classplus.app.data.model.dynamiccards.CarouselEvents.CarouselEventsBaseResponseModel
import co.classplus.app.data.model.dynamiccards.CarouselFeaturedCard.CarouselFeaturedCardBaseResponseModel
import co.classplus.app.data.model.dynamiccards.ContentCarousel.ContentCarouselBaseResponseModel
import co.classplus.app.data.model.dynamiccards.Continue.ContinueBaseResponseModel
import co.classplus.app.data.model.dynamiccards.CourseListingCard.CourseListingCardBaseResponseModel
import co.classplus.app.data.model.dynamiccards.EmptyResource.EmptyResourceBaseResponseModel
import co.classplus.app.data.model.dynamiccards.Feedback.FeedbackBaseResponseModel
import co.classplus.app.data.model.dynamiccards.Fixed.FixedBaseResponseModel
import co.classplus.app.data.model.dynamiccards.FocusContent.FocusContentBaseResponseModel
import co.classplus.app.data.model.dynamiccards.Info.InfoBaseResponseModel
import co.classplus.app.data.model.dynamiccards.ListingWithoutFilter.ListingWithoutFilterBaseResponseModel
import co.classplus.app.data.model.dynamiccards.PaymentCarousel.PaymentCarouselBaseResponseModel
import co.classplus.app.data.model.dynamiccards.ShareCard.ShareCardBaseResponseModel
import co.classplus.app.data.model.dynamiccards.StaggeredText.StaggeredTextBaseResponseModel
import co.classplus.app.data.model.dynamiccards.StatsCard.StatsCardBaseResponseModel
import co.classplus.app.data.model.dynamiccards.TextList.TextListBaseResponseModel
import co.classplus.app.data.model.dynamiccards.cards.FetchCardsResponseModel
import co.classplus.app.data.model.dynamiccards.carouselFeaturedNew.CarouselCardNewResponse
import co.classplus.app.data.model.dynamiccards.coursefeedback.CourseFeedbackBaseResponseModel
import co.classplus.app.data.model.dynamiccards.ezcred.EzCredCardResposeModel
import co.classplus.app.data.model.dynamiccards.gamesListing.GamesCardResposeModel
import co.classplus.app.data.model.dynamiccards.inlineVideo.InlineVideoResponseModel
import co.classplus.app.data.model.dynamiccards.kycVideos.KycVideoCardResposeModel
import co.classplus.app.data.model.dynamiccards.liveClasses.LiveClassesMainResponseModel
import co.classplus.app.data.model.dynamiccards.onboarding.OnboardingProcessModel
import co.classplus.app.data.model.dynamiccards.webview.WebViewBaseResponseModel
import co.classplus.app.data.model.enquiry.EnquiryHistoryList
import co.classplus.app.data.model.enquiry.EnquiryListActivityModel
import co.classplus.app.data.model.enquiry.EnquiryListModel
import co.classplus.app.data.model.enquiry.GetTutorResponse
import co.classplus.app.data.model.freeresources.FolderDetailModel
import co.classplus.app.data.model.freeresources.MultilevelFolderResponse
import co.classplus.app.data.model.freeresources.NewAddedTagModel
import co.classplus.app.data.model.freeresources.TagsListModel
import co.classplus.app.data.model.gradingSetting.GradeResponse
import co.classplus.app.data.model.homework.AssignmentDetailModel
import co.classplus.app.data.model.homework.AssignmentStudentDetailModel
import co.classplus.app.data.model.homework.AssignmentStudentModel
import co.classplus.app.data.model.homework.HomeworkListModel
import co.classplus.app.data.model.jwplayer.JWVideoData
import co.classplus.app.data.model.jwplayer.SubscriberUpdateResponse
import co.classplus.app.data.model.leaderboard.LeaderboardResponse
import co.classplus.app.data.model.liveClasses.CreateLiveSessionResponseModel
import co.classplus.app.data.model.liveClasses.GetLiveSessionDetailsResponse
import co.classplus.app.data.model.liveClasses.LiveClassListingResponseModel
import co.classplus.app.data.model.liveClasses.LiveDataResponseModel
import co.classplus.app.data.model.liveClasses.LiveStreamResponseModel
import co.classplus.app.data.model.login_signup_otp.GenerateOtp
import co.classplus.app.data.model.login_signup_otp.OrgDetailsResponse
import co.classplus.app.data.model.notices.edit.NoticeHistoryEditModel
import co.classplus.app.data.model.notices.history.GetAnnouncementResponseModel
import co.classplus.app.data.model.notices.history.NoticeHistoryModel
import co.classplus.app.data.model.notifications.NotificationRecipientsModel
import co.classplus.app.data.model.notifications.NotificationResponseModel
import co.classplus.app.data.model.notifications.landing.LandingScreenBaseResponseModel
import co.classplus.app.data.model.offline.OfflineActivityResponse
import co.classplus.app.data.model.parent.searchstudent.SearchStudentModel
import co.classplus.app.data.model.payments.SendReminderModel
import co.classplus.app.data.model.payments.TutorBankDetailsModel
import co.classplus.app.data.model.payments.ezcredit.CreateLeadResponse
import co.classplus.app.data.model.payments.ezcredit.EzCreditSchemesResponse
import co.classplus.app.data.model.payments.feerecord.FeeRecordModel
import co.classplus.app.data.model.payments.settings.FeeSettingsModel
import co.classplus.app.data.model.payments.structure.FeeStructureModel
import co.classplus.app.data.model.payments.structure.FeeStructurePostModel
import co.classplus.app.data.model.payments.studentpayments.StudentSummaryModel
import co.classplus.app.data.model.payments.transactions.FeeTransactionModel
import co.classplus.app.data.model.payments.transactions.PaidSummaryModel
import co.classplus.app.data.model.payments.transactions.UnpaidSummaryModel
import co.classplus.app.data.model.payments.transactions.UpcomingSummaryModel
import co.classplus.app.data.model.resources.FreeResourceV2ApiModel
import co.classplus.app.data.model.resources.ResourceItemModel
import co.classplus.app.data.model.resources.YoutubeItemModel
import co.classplus.app.data.model.s3Upload.UploadResponseModel
import co.classplus.app.data.model.s3Upload.UploadResponseModelProfile
import co.classplus.app.data.model.signups.AllStudentsResponse
import co.classplus.app.data.model.signups.SignUpsModel
import co.classplus.app.data.model.sms.SmsCountModel
import co.classplus.app.data.model.sms.SmsDetailsModel
import co.classplus.app.data.model.splash.OrgSettingsResponse
import co.classplus.app.data.model.student.AddStudentErrorModel
import co.classplus.app.data.model.student.TestLinkModel
import co.classplus.app.data.model.student.dashboard.StudentBatchTestModel
import co.classplus.app.data.model.student.dashboard.StudentDashboardModel
import co.classplus.app.data.model.studentlist.StudentListModel
import co.classplus.app.data.model.studentlist.StudentsArrayModel
import co.classplus.app.data.model.studentprofile.Assignment.AssignmentModel
import co.classplus.app.data.model.studentprofile.TabListResponseDataModel
import co.classplus.app.data.model.studentprofile.TabsResponseModel
import co.classplus.app.data.model.studentprofile.batch.BatchProgressModel
import co.classplus.app.data.model.studentprofile.course.CoursesTabResponse
import co.classplus.app.data.model.studentprofile.info.InfoResponseModel
import co.classplus.app.data.model.studentprofile.payments.PaymentsResponseModel
import co.classplus.app.data.model.studentprofile.performance.PerformanceResponseModel
import co.classplus.app.data.model.tabs.BottomTabsResponse
import co.classplus.app.data.model.tests.BatchTestModel
import co.classplus.app.data.model.tests.CreateTestOkModel
import co.classplus.app.data.model.tests.TopicsModel
import co.classplus.app.data.model.tests.stats.BatchStatsModel
import co.classplus.app.data.model.tests.student.StudentTestStatsModelv2
import co.classplus.app.data.model.timetable.TimetableEventModel
import co.classplus.app.data.model.tutorStudentdetails.StudentDetailsModel
import co.classplus.app.data.model.tutordashboard.AddFacultyContactsModel
import co.classplus.app.data.model.tutordashboard.TutorDashboardModel
import co.classplus.app.data.model.user.DeleteUserApiModel
import co.classplus.app.data.model.util.BlockedPackagesResponseModel
import co.classplus.app.data.model.videostore.categories.GetCategoriesModel
import co.classplus.app.data.model.videostore.categories.GetCategoryResponseModel
import co.classplus.app.data.model.videostore.content.GetBatchContentModel
import co.classplus.app.data.model.videostore.contentupdates.GetCourseUpdatesModel
import co.classplus.app.data.model.videostore.course.CourseListModel
import co.classplus.app.data.model.videostore.course.GetCourseDetailModel
import co.classplus.app.data.model.videostore.overview.CourseCouponApplyModel
import co.classplus.app.data.model.videostore.overview.CourseCouponsModel
import co.classplus.app.data.model.videostore.overview.GetOverviewModel
import co.classplus.app.data.model.videostore.overview.LikeResponseModel
import co.classplus.app.data.model.videostore.overview.faculty.AllFacultiesResponseModel
import co.classplus.app.data.model.videostore.overview.faculty.FacultyAddedResponseModel
import co.classplus.app.data.model.videostore.recommendCourse.RecommendUserResponseModel
import co.classplus.app.data.model.videostore.storetabs.TabsListModel
import co.classplus.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import co.classplus.app.ui.tutor.couponManagement.couponModels.CouponHistoryBaseModel
import co.classplus.app.ui.tutor.couponManagement.couponModels.CouponListingBaseModel
import co.classplus.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel
import co.classplus.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel

import app.network.api.response.ApiResponse

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.Observable

import java.util.HashMap

import app.ui.common.course.filters.CourseFiltersResponse
import app.ui.tutor.home.cards.GraphBatchResponse
import app.ui.tutor.home.cards.GraphDataResponse
import app.ui.tutor.home.cards.GraphInfoResponse
import app.ui.tutor.home.journey.GraphJourneyResponse
import app.ui.tutor.payments.record.FeeRecordResponse
import app.ui.tutor.marketing.MarketingCollateralResponse

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit turns this interface into a proxy, and every call on it builds a new request from that
 * method's annotations. Retrofit checks each method's annotations when the method is first
 * invoked, unless eager validation is switched on. So an illegal combination only fails when that
 * method is first used.
 */
interface ApiService {

    /**
     * Sends the JsonObject as the body and passes no token. Because of the static Content-Type
     * header, Retrofit relabels the converted body as application/json. A null body makes Retrofit
     * reject the request with IllegalArgumentException when the request is built, and the
     * Observable reports that as an error.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/users/verify")
    fun verifyUser(@Body body: JsonObject?): Observable<JsonObject>

    /**
     * Sends the same request as verifyUser but returns a Call. The caller either runs execute() on
     * its own thread or passes a callback to enqueue(). Each Call instance runs only once, so a
     * retry needs clone().
     */
    @Headers("Content-Type: application/json")
    @POST("v2/users/verify")
    fun verifyUserCall(@Body body: JsonObject?): Call<JsonObject>

    /**
     * The leading slash makes the path resolve from the host root rather than under the base URL's
     * path. For example, with a base URL whose path ends in api/, verifyUser reaches
     * api/v2/users/verify, while this method reaches v2/users/register directly under the host.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/users/register")
    fun registerUser(@Body body: JsonObject?): io.reactivex.Observable<JsonObject>

    /**
     * Retrofit skips a null accessToken, so the request then goes out with no x-access-token
     * header at all, not with an empty one. This GET has no body, so the declared Content-Type is
     * sent as a plain request header.
     */
    @GET("v2/users/details")
    @Headers("Content-Type: application/json")
    fun getUserDetails(@Header("x-access-token") accessToken:String? ): Observable<JsonObject>

    /**
     * Posts the lead JSON without any token header and parses the reply into BaseResponseModel.
     */
    @Headers("Content-Type: application/json")
    @POST("users/leads")
    fun postUserLead(@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Creates a tutor event from the JSON body. updateTutorEvent patches the same path and
     * deleteTutorEvent deletes an id-qualified path, so the three methods cover creating, editing
     * and removing the same resource.
     */
    @Headers("Content-Type: application/json")
    @POST("tutors/events")
    fun postTutorEvents(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>


    /**
     * Declares no Content-Type header, unlike postTutorEvents, so the body carries whatever media
     * type the configured converter gives it.
     */
    @PATCH("tutors/events")
    fun updateTutorEvent(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The path is singular tutor/ here, unlike the tutors/ paths around it, so it reaches a
     * different route.
     */
    @Headers("Content-Type: application/json")
    @POST("tutor/broadcast")
    fun postTutorBroadcast(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): Observable<BaseResponseModel>


    /**
     * Each subscription to the returned Observable sends the GET again, because Retrofit's Rx
     * adapter clones the underlying call for every subscriber.
     */
    @GET("tutors/dashboard")
    fun getTutorDashboard(@Header("x-access-token") accessToken:String? ): io.reactivex.Observable<TutorDashboardModel>


    /**
     * id is a non-null Int, so the {id} segment is always filled; for example, id 42 gives DELETE
     * tutors/events/42.
     */
    @DELETE("tutors/events/{id}")
    fun deleteTutorEvent(@Header("x-access-token") accessToken:String? ,@Path("id") id:Int):Observable<BaseResponseModel>

    @PATCH("tutor/conversations/{conversationId}")
    fun updateTutorConversation(@Header("x-access-token") accessToken:String? , @Path("conversationId") conversationId:String?):Observable<BaseResponseModel>

    @Headers("Content-Type: application/json")
    @POST("conversations/{conversationId}")
    fun sendConversationMessage(@Header("x-access-token") accessToken:String? , @Path("conversationId") conversationId:String?, @Body body: JsonObject?): Observable<SendMessageModel>

    /**
     * Token-only GET that returns the contacts as ChatContactApiModel.
     */
    @GET("conversationContacts")
    fun getConversationContacts(@Header("x-access-token") accessToken:String? ): Observable<ChatContactApiModel>

    /**
     * courseId and batchId are non-null Ints, so both are always in the query, as in
     * courseId=3&batchId=9; this method has no way to leave either one out.
     */
    @GET("v2/batch/subjects")
    @Headers("Content-Type: application/json")
    fun getBatchSubjects(@Header("x-access-token") accessToken:String? ,@Query("courseId") courseId:Int,@Query("batchId") batchId:Int): Observable<NameIdModel>

    /**
     * categoryId is always sent; the reply uses the same NameIdModel shape as getBatchSubjects.
     */
    @GET("v2/batch/courses")
    @Headers("Content-Type: application/json")
    fun getBatchCourses(@Header("x-access-token") accessToken:String? , @Query("categoryId") categoryId: Int): Observable<NameIdModel>

    /**
     * Posts a new subject and reads the reply as NameIdModel, the same model the subject lookups
     * return.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/batch/subject")
    fun postBatchSubject(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): io.reactivex.Observable<NameIdModel>

    /**
     * The reply is parsed as NameIdModelV1, not the NameIdModel used by the neighbouring batch
     * calls.
     */
    @Headers("Content-Type: application/json")
    @POST("tutors/courses")
    fun postTutorCourses(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): Observable<NameIdModelV1>


    /**
     * Both ids are always sent as query values, for example subjectId=5&batchId=9.
     */
    @GET("v2/tests/chapters")
    @Headers("Content-Type: application/json")
    fun getTestChapters(@Header("x-access-token") accessToken:String? ,@Query("subjectId") subjectId:Int,@Query("batchId") batchId:Int): Observable<NameIdModel>

    /**
     * The ids go into path segments instead of the query; for example, chapterId 12 and batchId 7
     * give tests/chapters/12/batchId/7.
     */
    @GET("tests/chapters/{chapterId}/batchId/{batchId}")
    @Headers("Content-Type: application/json")
    fun getTopics(@Header("x-access-token") accessToken:String? ,@Path("chapterId") chapterId:Int,@Path("batchId") batchId:Int): Observable<TopicsModel>

    /**
     * limit and offset are sent exactly as given, for example limit=20&offset=40. A null search is
     * dropped from the query rather than sent empty.
     */
    @GET("batches/{batchCode}/announcements")
    fun getBatchAnnouncements(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?,@Query("limit") limit:Int ,@Query("offset") offset:Int,@Query("search") search:String?): Observable<NoticeHistoryModel>


    /**
     * Returns a Call, so the caller chooses whether to run it synchronously or asynchronously. The
     * body goes out with no declared Content-Type, so the converter's media type applies.
     */
    @POST("batches/{batchCode}/announcements")
    fun postBatchAnnouncementCall(@Header("x-access-token") accessToken:String? , @Path("batchCode") batchCode:String?, @Body body: JsonObject?): Call<NoticeHistoryModel>

    /**
     * Runs without a token and returns GenerateOtp, the same model as generateOtp.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/otp/retry")
    fun retryOtp(@Body body: JsonObject?): Observable<GenerateOtp>

    /**
     * PUT with no body parameter: Retrofit sends an empty body, so only the token distinguishes
     * one caller from another.
     */
    @PUT("v2/notifications")
    fun putNotifications(@Header("x-access-token") accessToken:String? ): Observable<BaseResponseModel>

    /**
     * Posts the notification JSON as an Observable; postNotificationsCall sends the identical
     * request as a Call.
     */
    @POST("v2/notifications")
    fun postNotifications(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Same request as postNotifications, wrapped in a single-use Call.
     */
    @POST("v2/notifications")
    fun postNotificationsCall(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Call<BaseResponseModel>

    /**
     * A null studentId drops the parameter.
     */
    @GET("v2/notifications")
    fun getNotifications(@Header("x-access-token") accessToken:String? , @Query("limit") limit:Int, @Query("offset") offset:Int, @Query("type") type:String?, @Query("studentId") studentId:Int?): Observable<NotificationResponseModel>

    /**
     * notificationId always fills the path, for example v2/notifications/15.
     */
    @DELETE("v2/notifications/{notificationId}")
    fun deleteNotification(@Header("x-access-token") accessToken:String? ,@Path("notificationId") notificationId:Int):Observable<BaseResponseModel>

    @HTTP(method = "DELETE", path = "v2/users", hasBody = false)
    fun deleteUsers(@Header("x-access-token") accessToken:String? ,@Query("userIds") userIds:String?): Observable<BaseResponseModel>

    /**
     * The PATCH body goes to the requests path of one batch; a null batchCode fails the request
     * when it is built.
     */
    @Headers("Content-Type: application/json")
    @PATCH("batches/{batchCode}/requests")
    fun updateBatchRequests(@Header("x-access-token") accessToken:String? , @Path("batchCode") batchCode: String?,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Token-only GET for the landing-page list used with notifications.
     */
    @GET("v2/notifications/landingPages")
    fun getLandingPages(@Header("x-access-token") accessToken:String?): Observable<LandingScreenBaseResponseModel>

    /**
     * type narrows the receivers; when it is null, the query is sent without it.
     */
    @GET("v2/notifications/receivers/data")
    fun getNotificationReceivers(@Header("x-access-token") accessToken:String? ,@Query("type") type: String?): Observable<NotificationRecipientsModel>


    /**
     * PUT with no body, so Retrofit sends an empty body; updateNotificationById targets the same
     * path with PATCH and a JSON body.
     */
    @PUT("v2/notifications/{notificationId}")
    fun updateNotification(@Header("x-access-token") accessToken:String? ,@Path("notificationId") notificationId:Int): Observable<BaseResponseModel>

    /**
     * Sends the same PATCH as updateNotificationCall, but as an Observable.
     */
    @PATCH("v2/notifications/{notificationId}")
    fun updateNotificationById(@Header("x-access-token") accessToken:String? ,@Path("notificationId") notificationId:Int, @Body body: JsonObject?): Observable<BaseResponseModel>
    /**
     * The single-use Call form of updateNotificationById.
     */
    @PATCH("v2/notifications/{notificationId}")
    fun updateNotificationCall(@Header("x-access-token") accessToken:String? ,@Path("notificationId") notificationId:Int,@Body body: JsonObject?): Call<BaseResponseModel>

    @GET
    fun fetchUrl(@Url fileUrl: String?): Observable<BaseResponseModel>

    @GET
    fun getUrl(@Header("x-access-token") accessToken:String? ,@Url fileUrl: String?): Observable<CourseListModel>

    /**
     * PUT to an arbitrary URL with no body parameter, so Retrofit sends an empty body.
     */
    @PUT
    fun updateUrl(@Url fileUrl: String?): Observable<BaseResponseModel>

    /**
     * POST to an arbitrary URL with an empty body and no token header.
     */
    @POST
    fun postUrl(@Url fileUrl: String?): Observable<BaseResponseModel>

    /**
     * DELETE to an arbitrary URL and no token header; the reply is parsed as BaseResponseModel.
     */
    @DELETE
    fun deleteUrl(@Url fileUrl: String?): Observable<BaseResponseModel>
    /**
     * Uploads raw bytes with PUT to any URL. A non-null contentType header overrides the
     * RequestBody's own media type; a null one is skipped, and the body's own type is used.
     * ResponseBody is the unparsed reply, which the caller has to close.
     */
    @PUT
    fun putUrlCall(@Url fileUrl: String?,@Body body: RequestBody?, @Header("Content-Type") contentType:String?): Call<ResponseBody>

    /**
     * The same path as getTotalBatches and getTotalBatchesByType; the three methods differ only in
     * which query keys they send and in the model the reply is parsed into. studentId and
     * isArchive are dropped when null, while limit and offset are always sent.
     */
    @GET("v2/batches/details")
    fun getBatchesDetails(@Header("x-access-token") accessToken:String? ,@Query("limit") limit:Int,@Query("offset") offset:Int,@Query("search") search:String?,@Query("sortBy") sortBy:String?,
                          @Query("studentId") studentId: Int?, @Query("isArchive") isArchive:Int?): io.reactivex.Observable<BatchesListingModel>

    /**
     * The archive request is a PATCH with a JSON body and returns its own ArchiveBatchesResponse
     * model.
     */
    @PATCH("v2/batches/archive")
    fun archiveBatches(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<ArchiveBatchesResponse>


    /**
     * myClasses is a non-null Int, so it is sent even when it is 0. date, studentId, search and
     * filter are left out of the query when null.
     */
    @GET("v2/events")
    fun getTimetableEvents(@Header("x-access-token") accessToken:String? ,@Query("date") date:String?,
                           @Query("studentId") studentId: Int?, @Query("limit") limit:Int, @Query("offset") offset:Int,
                           @Query("search") search:String?, @Query("filter") filter:String?, @Query("myClasses") myClasses:Int): io.reactivex.Observable<TimetableEventModel>

    /**
     * tutorId is a String here, while other methods take tutor ids as Int; a null tutorId or
     * batchType drops that key.
     */
    @GET("v2/batches/details")
    fun getTotalBatches(@Header("x-access-token") accessToken:String? , @Query("tutorId") tutorId:String?, @Query("batchType") batchType: Int?): io.reactivex.Observable<TotalBatchesModel>

    /**
     * Sends only batchType, and omits even that when it is null.
     */
    @GET("v2/batches/details")
    fun getTotalBatchesByType(@Header("x-access-token") accessToken:String? , @Query("batchType") batchType: Int?): io.reactivex.Observable<TotalBatchesModel>

    /**
     * A null tutorId leaves the query empty, so the request carries only the token.
     */
    @GET("v2/tutors/batches")
    fun getTutorBatches(@Header("x-access-token") accessToken:String? ,@Query("tutorId") tutorId:Int?): io.reactivex.Observable<GetBatchesModel>

    /**
     * manageAnnouncements is a non-null Int, so it is always present, for example
     * manageAnnouncements=1.
     */
    @GET("v2/chats/batchList")
    fun getBatchList(@Header("x-access-token") accessToken:String? ,@Query("manageAnnouncements") manageAnnouncements:Int): Observable<GetBatchesModel>

    /**
     * Shares its path with getConversationListBySearch and getConversationById; filterId is
     * dropped when null, which leaves just limit and offset.
     */
    @GET("v2/chats/conversationList/get")
    fun getConversationListByFilter(@Header("x-access-token") accessToken:String? ,@Query("limit") limit:Int,@Query("offset") offset:Int,@Query("filterId")
    filterId:Int?): io.reactivex.Observable<ConversationModelV2>

    /**
     * Like getConversationListByFilter, plus a search term that is omitted when null.
     */
    @GET("v2/chats/conversationList/get")
    fun getConversationListBySearch(@Header("x-access-token") accessToken:String? ,@Query("limit") limit:Int,@Query("offset") offset:Int,@Query("search") search:String?,@Query("filterId")
    filterId:Int?): io.reactivex.Observable<ConversationModelV2>

    /**
     * Hits the list endpoint with a single conversationId and no paging values, so the reply uses
     * the list model ConversationModelV2.
     */
    @GET("v2/chats/conversationList/get")
    fun getConversationById(@Header("x-access-token") accessToken:String? , @Query("conversationId") conversationId:Int): io.reactivex.Observable<ConversationModelV2>

    /**
     * This chat write and the four after it all use leading-slash paths, so they resolve from the
     * host root, and all send JSON bodies as POST.
     */
    @POST("/v2/chats/conversations/leave")
    fun leaveConversation(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Permission changes are posted rather than patched; the reply is only BaseResponseModel.
     */
    @POST("/v2/chats/permissions/update")
    fun updateChatPermissions(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Participant changes go in the JSON body; the URL itself names no conversation.
     */
    @POST("/v2/chats/participants/update")
    fun updateChatParticipants(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Unlike the sibling chat writes, the reply is CreateConversationResponse, the same model
     * checkConversation returns.
     */
    @POST("/v2/chats/conversations/add")
    fun addConversation(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<CreateConversationResponse>

    /**
     * Updates a conversation described entirely by the JSON body.
     */
    @POST("/v2/chats/conversations/update")
    fun updateConversation(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>


    /**
     * limit and offset are nullable here, so a caller can leave out paging altogether; each null
     * key is dropped.
     */
    @GET("/v2/chats/filter/get")
    fun getChatFilters(@Header("x-access-token") accessToken:String? ,@Query("type") type: String?, @Query("search") search: String?,
                       @Query("limit") limit: Int?, @Query("offset") offset: Int?): Observable<FiltersData>

    /**
     * idleConversationId, limit and offset are always sent. batchId, courseId and appDownloads are
     * passed as strings, and each is dropped when null.
     */
    @GET("/v2/chats/users/get")
    fun getChatUsers(@Header("x-access-token") accessToken:String? ,@Query("idleConversationId") idleConversationId:Int, @Query("search") search: String?,
                     @Query("batchId") batchId: String?, @Query("courseId") courseId: String?, @Query("appDownloads") appDownloads: String?,
                     @Query("userType") userType: String?, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<ChatUsersResponseModel>

    /**
     * The fixed conversationType=1 in the path is kept, and participantUserId is appended after
     * it, giving for example conversationType=1&participantUserId=57.
     */
    @GET("/v2/chats/conversations/check?conversationType=1")
    fun checkConversation(@Header("x-access-token") accessToken:String? , @Query("participantUserId") participantUserId: Int): Observable<CreateConversationResponse>

    /**
     * A null lastMessageId is omitted, which requests the conversation without a message cursor; a
     * non-null one is sent as lastMessageId=<id>.
     */
    @GET("/v2/chats/conversations/get")
    fun getConversationMessages(@Header("x-access-token") accessToken:String? , @Query("conversationId") conversationId:Int, @Query("lastMessageId") lastMessageId:Int?): Observable<ConversationMessagesResponse>

    /**
     * conversationId, limit and offset are always sent, and search is dropped when null.
     */
    @GET("/v2/chats/participants/get")
    fun getConversationParticipants(@Header("x-access-token") accessToken:String? , @Query("conversationId") conversationId:Int, @Query("search") search:String?, @Query("limit") limit:Int,
                                    @Query("offset") offset:Int): Observable<ParticipantsResponseModel>

    /**
     * A null categoryId sends the bare path; getCategoryListLevel1 adds a fixed level=1.
     */
    @GET("v2/course/categoryList/get")
    fun getCategoryList(@Header("x-access-token") accessToken:String? , @Query("categoryId") categoryId:String?): Observable<GetCategoriesModel>

    /**
     * The fixed level=1 stays in front, and categoryId is appended with & when it is non-null.
     */
    @GET("v2/course/categoryList/get?level=1")
    fun getCategoryListLevel1(@Header("x-access-token") accessToken:String? , @Query("categoryId") categoryId:String?): Observable<GetCategoriesModel>

    /**
     * catFormat=deeplink is fixed in the path, and tabCategoryId is appended only when it is
     * non-null.
     */
    @GET("v2/course/category/get?catFormat=deeplink")
    fun getCategoryDeeplink(@Header("x-access-token") accessToken:String? , @Query("tabCategoryId") tabCategoryId:Int?): Observable<GetCategoryResponseModel>

    /**
     * Student-side counterpart of getBatchAnnouncements under a students/ path, with an optional
     * studentId that is dropped when null.
     */
    @GET("students/{batchCode}/announcements")
    fun getStudentAnnouncements(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?,@Query("limit") limit:Int,
                                @Query("offset") offset:Int, @Query("search") search: String?,@Query("studentId") studentId:Int?): Observable<NoticeHistoryModel>

    /**
     * announcementId is nullable in the signature, but Retrofit refuses a null path value, so the
     * request fails if it is null.
     */
    @PATCH("v2/batches/{batchCode}/announcements/{announcementId}")
    fun updateBatchAnnouncementCall(@Header("x-access-token") accessToken:String? , @Path("batchCode") batchCode: String?, @Path("announcementId") announcementId: Int?, @Body body: JsonObject?):Call<NoticeHistoryEditModel>

    /**
     * Uses the non-v2 batches/ path, while updateBatchAnnouncementCall uses the v2/ prefix, so the
     * two reach different routes.
     */
    @PATCH("batches/{batchCode}/announcements/{announcementId}")
    fun updateBatchAnnouncementById(@Header("x-access-token") accessToken:String? , @Path("batchCode") batchCode: String?, @Path("announcementId") announcementId: Int,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Both path parts are required; batchCode and announcementId together pick the announcement to
     * delete.
     */
    @DELETE("batches/{batchCode}/announcements/{announcementId}")
    fun deleteBatchAnnouncement(@Header("x-access-token") accessToken:String? , @Path("batchCode") batchCode: String?, @Path("announcementId") announcementId: Int): io.reactivex.Observable<BaseResponseModel>

    /**
     * Course announcements are addressed by numeric courseId, whereas batch announcements are
     * addressed by batchCode.
     */
    @DELETE("v2/course/announcement/delete/{courseId}/{announcementId}")
    fun deleteCourseAnnouncement(@Header("x-access-token") accessToken:String? , @Path("courseId") courseId: Int, @Path("announcementId") announcementId: Int): io.reactivex.Observable<BaseResponseModel>

    /**
     * A leading slash and a Call return type; the JSON body carries the announcement for the given
     * courseId.
     */
    @POST("/v2/course/announcement/add/{courseId}")
    fun addCourseAnnouncementCall(@Header("x-access-token") accessToken:String? , @Path("courseId") courseId: Int,@Body body: JsonObject?): Call<BaseResponseModel>

    /**
     * courseId goes into the path, while limit, offset and an optional search go into the query.
     */
    @GET("v2/course/announcement/get/{courseId}")
    fun getCourseAnnouncements(@Header("x-access-token") accessToken:String? , @Path("courseId") courseId: Int,
                               @Query("limit") limit:Int,@Query("offset") offset:Int,@Query("search") search:String?): io.reactivex.Observable<GetAnnouncementResponseModel>

    /**
     * POST with no body: the decision is carried by the always-present accept query value, for
     * example accept=1, and Retrofit sends an empty body.
     */
    @POST("/v2/course/announcement/reseller/update/{courseId}/{announcementId}")
    fun updateResellerAnnouncementCall(@Header("x-access-token") accessToken:String? , @Path("courseId") courseId: Int, @Path("announcementId") announcementId: Int, @Query("accept") accept: Int):Call<BaseResponseModel>

    /**
     * PATCH with a JSON body for one announcement of one course; both ids are non-null Ints.
     */
    @PATCH("v2/course/announcement/update/{courseId}/{announcementId}")
    fun updateCourseAnnouncement(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId: Int, @Path("announcementId") announcementId: Int, @Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * parentFolderId is a String path segment, so ids are passed in text form; sortBy is dropped
     * when null.
     */
    @GET("v2/videos/folder/{parentFolderId}")
    fun getVideosFolder(@Header("x-access-token") accessToken:String? ,@Path("parentFolderId") parentFolderId:String?,@Query("sortBy") sortBy:String?): Observable<FreeResourceV2ApiModel>

    /**
     * Shares its path with getTutorBatchesFiltered and adds tutorId; every query key here is
     * dropped when null.
     */
    @GET("tutors/batches")
    fun getTutorBatchList(@Header("x-access-token") accessToken:String? ,@Query("filter") filterValue: String?, @Query("batchType") batchType: Int?, @Query("tutorId") tutorId:Int?): io.reactivex.Observable<BatchBaseListModel>

    /**
     * Same request as getTutorBatchList called with a null tutorId.
     */
    @GET("tutors/batches")
    fun getTutorBatchesFiltered(@Header("x-access-token") accessToken:String? ,@Query("filter") filterValue:String?,@Query("batchType") batchType: Int?): io.reactivex.Observable<BatchBaseListModel>

    /**
     * Token-only GET whose reply is parsed into BatchListModel.
     */
    @GET("tutors/batches/details")
    fun getTutorBatchesDetails(@Header("x-access-token") accessToken:String? ): Observable<BatchListModel>

    /**
     * courseId is nullable in the signature, but a null value fails the request because it fills a
     * path segment.
     */
    @GET("v2/course/courseTabList/{courseId}")
    fun getCourseTabOrder(@Header("x-access-token") accessToken:String? , @Path("courseId") courseId:Int?): Observable<BatchTabsOrderSettings>

    /**
     * Sent without a token. orgId is a non-null Int and is always present, while the three string
     * keys are dropped when null.
     */
    @GET("v2/org/settings/login")
    @Headers("Content-Type: application/json")
    fun getOrgSettings(@Query("appCountryCode") appCountryCode:String?,@Query("appTimeZone") appTimeZone:String?,@Query("orgId") orgId:Int, @Query("orgCode") orgCode:String?): Observable<OrgSettingsResponse>

    /**
     * The reply is kept as a raw JsonObject, so the caller reads its fields by name.
     */
    @GET("batches/{batchCode}/check")
    @Headers("Content-Type: application/json")
    fun checkBatch(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?): Observable<JsonObject>

    /**
     * Same request as getOrgSettings, returned as LiveData<ApiResponse<…>> through
     * LiveDataCallAdapterFactory.
     */
    @GET("v2/org/settings/login")
    @Headers("Content-Type: application/json")
    fun getOrgSettingsLive(@Query("appCountryCode") appCountryCode:String?,@Query("appTimeZone") appTimeZone:String?,@Query("orgId") orgId:Int, @Query("orgCode") orgCode:String?): LiveData<ApiResponse<OrgSettingsResponse>>

    /**
     * Reads the tab order of one batch; updateBatchTabs writes to the same path with PATCH.
     */
    @GET("v2/batch/tabs/{batchCode}")
    fun getBatchTabOrder(@Header("x-access-token") accessToken:String? , @Path("batchCode") batchCode:String?): Observable<BatchTabsOrderSettings>

    /**
     * Registers the device described in the JSON body under the caller's token.
     */
    @Headers("Content-Type: application/json")
    @POST("users/devices")
    fun postUserDevices(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    @HTTP(method = "DELETE", path = "users/devices", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteUserDevices(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>
    /**
     * Same DELETE with body as deleteUserDevices, returned as a single-use Call.
     */
    @HTTP(method = "DELETE", path = "users/devices", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteUserDevicesCall(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Call<BaseResponseModel>


    // user Profile APIs

    @Headers("Content-Type: application/json")
    @PATCH("profiles")
    fun updateProfile(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?, @Query("userId") userId:Int): io.reactivex.Observable<BaseResponseModel>

    /**
     * Sends the same PATCH to profiles as updateProfile, without the userId query.
     */
    @Headers("Content-Type: application/json")
    @PATCH("profiles")
    fun updateProfileBody(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Token-only GET whose reply is parsed into OrgDetailsResponse.
     */
    @GET("v2/org/details")
    fun getOrgDetails(@Header("x-access-token") accessToken:String? ): io.reactivex.Observable<OrgDetailsResponse>

    /**
     * limit and offset are non-null Ints and are always sent.
     */
    @GET("credits")
    fun getCreditsList(@Header("x-access-token") accessToken:String? ,@Query("limit") limit: Int,@Query("offset") offset: Int): Observable<CreditsModel>

    /**
     * Token-only GET for the SMS recharge details.
     */
    @GET("v2/org/details/smsRecharge")
    fun getSmsRechargeDetails(@Header("x-access-token") accessToken:String? ): Observable<SmsDetailsModel>

    /**
     * Despite its name, this is a POST under a v3 root path; the text to measure travels in the
     * JSON body.
     */
    @POST("/v3/utilities/sms_length")
    fun getSmsCount(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<SmsCountModel>

    /**
     * orgCode, screen and screenParam are each dropped from the query when null.
     */
    @GET("v2/org/monkey")
    fun getSurveyMonkeyHash(@Header("x-access-token") accessToken:String? ,@Query("orgCode") orgCode:String?,
                            @Query("screen") screen:String?,@Query("screenParam") screenParam:String?): Observable<SurveyMonkeyHash>

    // caretakers

    @POST("/v2/enquiry/caretakers")
    fun addEnquiryCaretakers(@Header("x-access-token") accessToken:String?,@Body body: JsonObject?): Observable<AddFacultyContactsModel>

    /**
     * Sends the same POST as addEnquiryCaretakers but parses the reply only as BaseResponseModel.
     */
    @POST("/v2/enquiry/caretakers")
    fun postEnquiryCaretakers(@Header("x-access-token") accessToken:String?,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The caretaker id fills the path, for example v2/enquiry/caretakers/8.
     */
    @DELETE("/v2/enquiry/caretakers/{caretakerTutorId}")
    fun deleteEnquiryCaretaker(@Header("x-access-token") accessToken:String? , @Path("caretakerTutorId") caretakerTutorId: Int): Observable<BaseResponseModel>

    /**
     * Lists enquiry caretakers with the same GetCaretakersModel that getCaretakers uses for fees.
     */
    @GET("/v2/enquiry/caretakers")
    fun getEnquiryCaretakers(@Header("x-access-token") accessToken:String?): Observable<GetCaretakersModel>

    /**
     * Unlike the other enquiry caretaker paths, this one has no leading slash, so it resolves
     * under the base URL's path.
     */
    @GET("v2/enquiry/caretaker/tutors")
    fun getCaretakerTutors(@Header("x-access-token") accessToken:String?): Observable<GetTutorsModel>

    /**
     * Has a leading slash, while postFeeCaretakers does not, so the two reach the same URL only
     * when the base URL has no path of its own.
     */
    @POST("/v2/fees/caretakers")
    fun addFeeCaretakers(@Header("x-access-token") accessToken:String?,@Body body: JsonObject?): Observable<AddFacultyContactsModel>

    /**
     * Same verb and path text as addFeeCaretakers but without the leading slash, with the reply
     * parsed as BaseResponseModel.
     */
    @POST("v2/fees/caretakers")
    fun postFeeCaretakers(@Header("x-access-token") accessToken:String?,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Fee-side counterpart of getEnquiryCaretakers.
     */
    @GET("v2/fees/caretakers")
    fun getCaretakers(@Header("x-access-token") accessToken:String? ): Observable<GetCaretakersModel>

    /**
     * The path has no leading slash, unlike deleteEnquiryCaretaker.
     */
    @DELETE("v2/fees/caretakers/{caretakerTutorId}")
    fun deleteFeeCaretaker(@Header("x-access-token") accessToken:String? , @Path("caretakerTutorId") caretakerTutorId: Int): Observable<BaseResponseModel>

    /**
     * Fee-side counterpart of getCaretakerTutors.
     */
    @GET("v2/fees/caretaker/tutors")
    fun getFeeCaretakerTutors(@Header("x-access-token") accessToken:String?): Observable<GetTutorsModel>


    /**
     * Posts the tutor registration JSON under the caller's token.
     */
    @POST("v2/tutors/register")
    fun registerTutor(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    // enquiry-related apis

    @POST("v2/enquiry/{enquiryId}/message")
    fun postEnquiryMessage(@Header("x-access-token") accessToken:String? ,@Path("enquiryId") enquiryId: Int,@Query("tutorId") tutorId: Int?,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The v2 form carries all its data in the body, while postEnquiryMessage puts the enquiry id
     * in the path and an optional tutorId in the query.
     */
    @POST("v2/enquiries/message")
    fun postEnquiryMessageV2(@Header("x-access-token") accessToken:String?,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Sends a batch of enquiry-caretaker links in one JSON body.
     */
    @POST("/v2/enquiries/caretaker/multiple")
    fun addCaretakersToEnquiries(@Header("x-access-token") accessToken:String?,@Body body: JsonObject?): Observable<BaseResponseModel>


    // guest Tutor Login

    @POST("v3/guest/login")
    fun guestLogin(@Body body: JsonObject?): io.reactivex.Observable<JsonObject>


    // student APIs

    @GET("students/fees/summary?type=paid")
    fun getStudentSummary(@Header("x-access-token") accessToken:String? ,@Query("search") search:String?,@Query("startDate") startDate:String?, @Query("endDate") endDate:String?,@Query("studentId") studentId: Int?): Observable<PaidSummaryModel>


    /**
     * limit and offset are always sent; type, search, both dates and studentId are each dropped
     * when null.
     */
    @GET("students/fees/transactions")
    fun getStudentFeeTransactionsList(@Header("x-access-token") accessToken:String? ,@Query("type") type:String?,@Query("search") search:String?,
                                      @Query("limit") limit:Int, @Query("offset") offset:Int,@Query("startDate") startDate:String?, @Query("endDate") endDate:String?,
                                      @Query("studentId") studentId: Int?): io.reactivex.Observable<FeeTransactionModel>

    /**
     * Tutor-side list: the leading slash puts it at the host root, and batchIds is a single string
     * that the caller has already joined.
     */
    @GET("/fees/transactions")
    fun getFeeTransactions(@Header("x-access-token") accessToken:String? ,@Query("type") type:String?,@Query("search") search:String?,
                           @Query("limit") limit:Int, @Query("offset") offset:Int,@Query("startDate") startDate:String?, @Query("endDate") endDate:String?,
                           @Query("tutorId") tutorId: Int?, @Query("batchIds") batchIds: String?): Observable<FeeTransactionModel>

    /**
     * type=unpaid is fixed in the path and the optional filters follow, for example
     * type=unpaid&studentId=12.
     */
    @GET("students/fees/summary?type=unpaid")
    fun getStudentUnpaidSummary(@Header("x-access-token") accessToken:String? ,@Query("search") search:String?,@Query("startDate") startDate:String?, @Query("endDate") endDate:String?,@Query("studentId") studentId: Int?): Observable<UnpaidSummaryModel>

    /**
     * Tutor-side unpaid summary with a root path. The fixed type=unpaid comes first, and any
     * non-null filters are appended after it.
     */
    @GET("/fees/summary?type=unpaid")
    fun getUnpaidSummary(@Header("x-access-token") accessToken:String? , @Query("search") search: String?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("tutorId") tutorId:Int?,
                         @Query("batchIds") batchIds:String?): Observable<UnpaidSummaryModel>

    /**
     * The same pattern with type=upcoming; any null filter is left out of the URL.
     */
    @GET("/fees/summary?type=upcoming")
    fun getUpcomingSummary(@Header("x-access-token") accessToken:String? ,@Query("search") search:String?,@Query("startDate") startDate:String?, @Query("endDate") endDate:String?,@Query("tutorId") tutorId:Int?,
                           @Query("batchIds") batchIds: String?): Observable<UpcomingSummaryModel>

    /**
     * Student-side upcoming summary, which filters by studentId instead of tutorId and batchIds.
     */
    @GET("students/fees/summary?type=upcoming")
    fun getStudentUpcomingSummary(@Header("x-access-token") accessToken:String? , @Query("search") search:String?, @Query("startDate") startDate:String?, @Query("endDate") endDate:String?,
                                  @Query("studentId") studentId:Int?): Observable<UpcomingSummaryModel>

    /**
     * Tutor-side paid summary; together with the unpaid and upcoming methods, it covers the three
     * fixed type values.
     */
    @GET("/fees/summary?type=paid")
    fun getPaidSummary(@Header("x-access-token") accessToken:String? , @Query("search") search: String?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("tutorId") tutorId:Int?,
                       @Query("batchIds") batchIds: String?): Observable<PaidSummaryModel>


    /**
     * type=1 is fixed in the path. studentId is optional, and the payment details go in the JSON
     * body.
     */
    @POST("students/fees/transactions/pay?type=1")
    fun payStudentFees(@Header("x-access-token") accessToken:String? , @Query("studentId") studentId: Int?,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * A null batchCode fails the request, while a null studentId is simply dropped.
     */
    @GET("students/dashboard/batches/{batchCode}")
    fun getStudentDashboardBatch(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode: String?,@Query("studentId") studentId: Int?): Observable<StudentBatchTestModel>

    /**
     * The batchCode and batchTestId path parts are required, and the studentId query is optional.
     */
    @GET("v2/students/batches/{batchCode}/tests/{batchTestId}/stats")
    @Headers("Content-Type: application/json")
    fun getStudentBatchTestStats(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?,@Path("batchTestId") batchTestId:Int,@Query("studentId") studentId: Int?): Observable<StudentTestStatsModelv2>
    /**
     * testId is a String path part, while courseId and contentId are Ints, so a URL looks like
     * v2/course/content/testStats/3/abc/9.
     */
    @GET("v2/course/content/testStats/{courseId}/{testId}/{contentId}")
    @Headers("Content-Type: application/json")
    fun getCourseTestStats(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId:Int ,@Path("testId") testId:String? , @Path("contentId") contentId:Int, @Query("studentId") studentId: Int?): io.reactivex.Observable<StudentTestStatsModelv2>

    /**
     * batchId is nullable in the signature but fills the path, so a null value fails the request.
     * month and year are optional, and limit and offset are always sent.
     */
    @GET("v2/attendance/tab/student/{batchId}")
    fun getStudentAttendanceTab(@Header("x-access-token") accessToken:String? ,@Path("batchId") batchId: Int?,@Query("studentId") studentId: Int?,
                                @Query("month") month: Int?,@Query("year") year: Int?,@Query("limit") limit:Int, @Query("offset") offset:Int): io.reactivex.Observable<StudentAttendanceModel>

    /**
     * Same parameters as getStudentAttendanceTab, but on the tutor-side path without student/.
     */
    @GET("v2/attendance/tab/{batchId}")
    fun getAttendanceTab(@Header("x-access-token") accessToken:String? ,@Path("batchId") batchId: Int?,@Query("studentId") studentId: Int?,
                         @Query("month") month: Int?,@Query("year") year: Int?,@Query("limit") limit:Int, @Query("offset") offset:Int): Observable<StudentAttendanceModel>

    /**
     * Same path as getAttendanceTab, parsed into BatchTimingModel and filtered by attDate,
     * myClasses and search instead of month and year.
     */
    @GET("v2/attendance/tab/{batchId}")
    @Headers("Content-Type: application/json")
    fun getAttendanceTabTimings(@Header("x-access-token") accessToken:String? ,@Path("batchId") batchId: Int,@Query("attDate") attDate: String?,
                                @Query("myClasses") myClasses: String?,@Query("limit") limit:Int, @Query("offset") offset:Int, @Query("search") search: String?): Observable<BatchTimingModel>

    /**
     * classId is dropped when null, leaving batchId and attDate to select the history.
     */
    @GET("v2/batches/attendance/history/{batchId}")
    @Headers("Content-Type: application/json")
    fun getAttendanceHistory(@Header("x-access-token") accessToken:String? ,@Path("batchId") batchId: Int,@Query("attDate") attDate: String?,
                             @Query("classId") classId: Int?): Observable<GetAttendanceModel>

    /**
     * POST to this path marks attendance, and updateAttendance sends a PATCH to the same path.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/batches/markAttendance/{batchId}")
    fun markAttendance(@Header("x-access-token") accessToken:String? ,@Path("batchId") batchId: Int,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Edits attendance already marked for the batch; the changes travel in the JSON body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("v2/batches/markAttendance/{batchId}")
    fun updateAttendance(@Header("x-access-token") accessToken:String? ,@Path("batchId") batchId: Int,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Remarks are patched on a path with no batch id, so the body has to identify the records.
     */
    @Headers("Content-Type: application/json")
    @PATCH("v2/batches/attendance/remarks")
    fun updateAttendanceRemarks(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Posts attendance feedback JSON and returns BaseResponseModel.
     */
    @POST("v2/attendance/feedback")
    fun postAttendanceFeedback(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Every query key is nullable here, so a call with all nulls sends the bare path.
     */
    @GET("/fees/structure")
    fun getFeeStructure(@Header("x-access-token") accessToken:String? , @Query("limit") limit:Int?,@Query("offset") offset:Int?, @Query("tutorId") tutorId:Int?): io.reactivex.Observable<FeeStructureModel>

    /**
     * The body is a JsonArray, so several structures go in one request.
     */
    @POST("/fees/structure")
    fun postFeeStructure(@Header("x-access-token") accessToken:String? , @Body body: JsonArray?, @Query("tutorId") tutorId:Int?): io.reactivex.Observable<FeeStructurePostModel>

    /**
     * The PATCH also takes a JsonArray, which mirrors postFeeStructure.
     */
    @PATCH("/fees/structure")
    fun updateFeeStructure(@Header("x-access-token") accessToken:String? ,@Body body: JsonArray?, @Query("tutorId") tutorId:Int?): io.reactivex.Observable<BaseResponseModel>

    /**
     * structureId is required in the path, and tutorId is optional.
     */
    @DELETE("/fees/structure/{structureId}")
    fun deleteFeeStructure(@Header("x-access-token") accessToken:String? , @Path("structureId") structureId:Int,@Query("tutorId") tutorId:Int?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Reads fee settings, optionally for another tutor.
     */
    @GET("/fees/settings")
    fun getFeeSettings(@Header("x-access-token") accessToken:String? , @Query("tutorId") tutorId:Int?): Observable<FeeSettingsModel>

    /**
     * Sends exactly the same PATCH as saveFeeSettings.
     */
    @PATCH("/fees/settings")
    fun updateFeeSettings(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?, @Query("tutorId") tutorId:Int?): Observable<BaseResponseModel>

    /**
     * Sends exactly the same request as updateFeeSettings.
     */
    @PATCH("/fees/settings")
    fun saveFeeSettings(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?, @Query("tutorId") tutorId:Int?): Observable<BaseResponseModel>

    /**
     * studentId is a required path part, and tutorId is optional.
     */
    @GET("/fees/student/{studentId}/summary")
    fun getStudentFeeSummary(@Header("x-access-token") accessToken:String? , @Path("studentId") studentId: Int, @Query("tutorId") tutorId:Int?): Observable<StudentSummaryModel>

    /**
     * Token-only GET for the tutor's bank accounts.
     */
    @GET("payments/accounts")
    fun getTutorBankAccounts(@Header("x-access-token") accessToken:String? ): Observable<TutorBankDetailsModel>

    /**
     * Creates a lead from the JSON body; the reply is CreateLeadResponse.
     */
    @POST("/v2/fees/ezCred/lead/create")
    fun createEzCredLead(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): Observable<CreateLeadResponse>


    /**
     * A GET that names both a record and an instalment, for example
     * fees/record/4/instalment/2/reminder.
     */
    @GET("/fees/record/{recordId}/instalment/{instalmentId}/reminder")
    fun getInstalmentReminder(@Header("x-access-token") accessToken : String? ,@Path("recordId") recordId : Int, @Path("instalmentId") instalmentId : Int, @Query("tutorId") tutorId:Int?): io.reactivex.Observable<SendReminderModel>

    /**
     * POST creates a record and PATCH on the same path updates one; both return FeeRecordResponse.
     */
    @POST("/fees/record")
    fun createFeeRecord(@Header("x-access-token") accessToken : String? , @Body body: JsonObject?, @Query("tutorId") tutorId:Int?) : io.reactivex.Observable<FeeRecordResponse>

    /**
     * recordId is required, and tutorId is optional.
     */
    @GET("/fees/record/{recordId}")
    fun getFeeRecord(@Header("x-access-token") accessToken : String? , @Path("recordId") recordId : Int, @Query("tutorId") tutorId:Int?) : io.reactivex.Observable<FeeRecordModel>

    /**
     * The update carries its record id in the body, because the path has none.
     */
    @PATCH("/fees/record")
    fun updateFeeRecord(@Header("x-access-token") accessToken : String? , @Body body: JsonObject?, @Query("tutorId") tutorId:Int?) : io.reactivex.Observable<FeeRecordResponse>

    /**
     * Posts a payment against a record described in the body.
     */
    @POST("/fees/record/payment")
    fun postFeeRecordPayment(@Header("x-access-token") accessToken : String? , @Body body: JsonObject?, @Query("tutorId") tutorId:Int?) : io.reactivex.Observable<BaseResponseModel>

    /**
     * recordId is required in the path.
     */
    @DELETE("/fees/record/{recordId}")
    fun deleteFeeRecord(@Header("x-access-token") accessToken : String? , @Path("recordId") recordId:Int, @Query("tutorId") tutorId:Int?) : io.reactivex.Observable<BaseResponseModel>

    /**
     * type is a nullable query value, so a null asks without a type filter.
     */
    @GET("/fees/student/{studentId}/transactions")
    fun getStudentFeeTransactions(@Header("x-access-token") accessToken : String? ,@Path("studentId") studentId: Int, @Query("type") type: String?,@Query("tutorId") tutorId: Int?): io.reactivex.Observable<FeeTransactionModel>

    /**
     * The v3 path puts batchId first, for example v3/9/homeworks?limit=20&offset=0.
     */
    @GET("v3/{batchId}/homeworks")
    fun getBatchHomeworks(@Header("x-access-token") accessToken:String? ,@Path("batchId") batchId:Int, @Query("limit") limit:Int,@Query("offset") offset:Int,@Query("search") search:String?): io.reactivex.Observable<HomeworkListModel>

    /**
     * Student-side homework list, with the batchId after the homeworks segment and an optional
     * studentId.
     */
    @GET("v3/student/homeworks/{batchId}")
    fun getStudentHomeworks(@Header("x-access-token") accessToken:String? , @Path("batchId") batchId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?,@Query("studentId") studentId: Int?): io.reactivex.Observable<HomeworkListModel>

    /**
     * Creates homework for a batch from the JSON body.
     */
    @POST("v3/{batchId}/homework")
    fun postHomework(@Header("x-access-token") accessToken:String? ,@Path("batchId") batchId:Int,@Body body : JsonObject?) : Observable<BaseResponseModel>

    /**
     * status narrows the list when it is non-null and is dropped when it is null.
     */
    @GET("v3/homework/{homeworkId}/students")
    fun getHomeworkStudents(@Header("x-access-token") accessToken:String? , @Path("homeworkId") homeworkId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?,@Query("status") status: String?): io.reactivex.Observable<AssignmentStudentModel>

    @HTTP(method = "DELETE", path = "tests/{batchTestId}", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteBatchTest(@Header("x-access-token") accessToken:String? ,@Path("batchTestId") batchTestId: Int,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * PATCH with a Content-Type header on a v2 edit path keyed by batchCode.
     */
    @PATCH("v2/batches/{batchCode}/edit")
    @Headers("Content-Type: application/json")
    fun editBatch(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?, @Body body: JsonObject?):Observable<BaseResponseModel>

    /**
     * courseId is a non-null Int in the path.
     */
    @DELETE("v2/course/delete/{courseId}")
    fun deleteCourse(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId: Int): io.reactivex.Observable<BaseResponseModel>

    /**
     * Both ids go into the path, for example v3/homework/5/33.
     */
    @GET("v3/homework/{homeworkId}/{studentId}")
    fun getHomeworkStudentDetail(@Header("x-access-token") accessToken:String? , @Path("homeworkId") homeworkId:Int, @Path("studentId")studentId: Int): io.reactivex.Observable<AssignmentStudentDetailModel>

    /**
     * Student-side detail: homeworkId is in the path, and studentId is an optional query.
     */
    @GET("v3/student/homework/{homeworkId}")
    fun getStudentHomeworkDetail(@Header("x-access-token") accessToken:String? ,@Path("homeworkId") homeworkId:Int,@Query("studentId")studentId: Int?): io.reactivex.Observable<AssignmentStudentDetailModel>

    /**
     * Bulk approval posts its selection as JSON for a single assignment.
     */
    @POST("/v3/homework/bulkapprove/{assignmentId}")
    fun bulkApproveHomework(@Header("x-access-token") accessToken:String? ,@Path("assignmentId") assignmentId:Int,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Sets the status of one student's submission through the JSON body.
     */
    @PATCH("v3/homework/updateStatus/{homeworkId}/{studentId}")
    fun updateHomeworkStatus(@Header("x-access-token") accessToken:String? ,@Path("homeworkId") homeworkId:Int, @Path("studentId") studentId: Int,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Uses the v2 homeworks path, unlike the v3 homework calls around it.
     */
    @PATCH("v2/homeworks/complete/{homeworkId}")
    fun completeHomework(@Header("x-access-token") accessToken:String? ,@Path("homeworkId") homeworkId:Int,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Deletes by homeworkId through the v3 path.
     */
    @DELETE("v3/homework/delete/{homeworkId}")
    fun deleteHomework(@Header("x-access-token") accessToken:String? ,@Path("homeworkId") homeworkId:Int): Observable<BaseResponseModel>

    /**
     * Edits one homework through the v3 path; editHomeworksCall patches a v2 path with no id.
     */
    @PATCH("v3/homework/edit/{homeworkId}")
    fun editHomework(@Header("x-access-token") accessToken:String? ,@Path("homeworkId") homeworkId:Int,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Returns a single-use Call, and the body must identify the homework because the path has no
     * id.
     */
    @PATCH("v2/homeworks/edit")
    fun editHomeworksCall(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Call<BaseResponseModel>

    /**
     * Token plus homeworkId in the path, parsed into AssignmentDetailModel.
     */
    @GET("v3/homework/{homeworkId}")
    fun getHomeworkDetail(@Header("x-access-token") accessToken:String? ,@Path("homeworkId") homeworkId:Int): Observable<AssignmentDetailModel>

    /**
     * Adds attachments described in the body to one assignment.
     */
    @POST("/v3/student/homework/addattachment/{assignmentId}")
    fun addHomeworkAttachment(@Header("x-access-token") accessToken:String? ,@Path("assignmentId") assignmentId:Int,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Resubmission uses the same student homework root as addHomeworkAttachment.
     */
    @POST("/v3/student/homework/resubmit/{assignmentId}")
    fun resubmitHomework(@Header("x-access-token") accessToken:String? ,@Path("assignmentId") assignmentId:Int,@Body body: JsonObject?): Observable<BaseResponseModel>

    // parent API's

    @GET("/tutors/students")
    fun searchTutorStudents(@Header("x-access-token") accessToken:String? ,@Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("search") search: String?,@Query("ownership") ownership: Int?, @Query("tutorId") tutorId: Int?, @Query("batchIdColl") batchIdColl: String?): io.reactivex.Observable<SearchStudentModel>

    /**
     * Both ids are required path parts, for example v2/tutors/remove/parent/12/40.
     */
    @DELETE("v2/tutors/remove/parent/{studentId}/{parentId}")
    fun removeParentFromStudent(@Header("x-access-token") accessToken:String? ,@Path("studentId") studentId: Int,@Path("parentId") parentId: Int): Observable<BaseResponseModel>

    /**
     * The parameter order does not matter to Retrofit: the body and the path value are matched by
     * their annotations.
     */
    @POST("tutors/students/{studentId}/parents")
    @Headers("Content-Type: application/json")
    fun postStudentParents(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?, @Path("studentId") studentId: Int): Observable<BaseResponseModel>

    /**
     * Links a student to the parent account named by the token.
     */
    @POST("parents/students")
    @Headers("Content-Type: application/json")
    fun postParentStudent(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Search uses POST with a JSON body and returns SearchStudentModel, like searchTutorStudents.
     */
    @POST("parents/students/search")
    @Headers("Content-Type: application/json")
    fun searchParentStudents(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<SearchStudentModel>

    /**
     * Posts the recommendation notification JSON.
     */
    @POST("/v2/course/recommend/notify")
    fun notifyCourseRecommendation(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * The entries of queries are appended after the named parameters, and a null map makes
     * Retrofit reject the request.
     */
    @GET("/v2/course/recommend/users")
    fun getRecommendUsers(@Header("x-access-token") accessToken:String? ,@Query("limit") limit:Int, @Query("offset") offset:Int, @Query("recommendCourseId") recommendCourseId:Int, @Query("search") search:String?, @QueryMap queries: Map<String, String>?): io.reactivex.Observable<RecommendUserResponseModel>

    //update student and add student APIs

    @DELETE("students/batches/{batchCode}/{studentId}")
    fun removeStudentFromBatch(@Header("x-access-token") accessToken:String? ,@Path("studentId") studentId: Int, @Path("batchCode") batchCode: String?): Observable<BaseResponseModel>

    /**
     * studentId and batchCode are both required path parts.
     */
    @GET("students/{studentId}/batches/{batchCode}/details")
    fun getStudentBatchDetails(@Header("x-access-token") accessToken:String? ,@Path("studentId") studentId:Int, @Path("batchCode") batchCode:String?): io.reactivex.Observable<StudentDetailsModel>

    /**
     * A GET whose isActive value, always sent, is the status being set, for example isActive=0.
     */
    @GET("/v2/tutors/student/makeInactive")
    fun makeStudentInactive(@Header("x-access-token") accessToken:String? ,@Query("studentId") studentId:Int, @Query("isActive") isActive:Int): Observable<BaseResponseModel>

    /**
     * POST with no body: Retrofit sends an empty body, and the declared Content-Type labels it as
     * application/json.
     */
    @Headers("Content-Type: application/json")
    @POST("students/batches/{batchCode}/requests")
    fun postStudentBatchRequest(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?, @Query("studentId") studentId:Int?): Observable<BaseResponseModel>

    //student chat APIs

    @POST("/v2/chats/message/update")
    fun updateChatMessage(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Patches the user's settings from the JSON body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("users/settings")
    fun updateUserSettings(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Posts a live-video recharge request.
     */
    @POST("v2/org/liveVideoRecharge")
    fun postLiveVideoRecharge(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Posts an SMS recharge request.
     */
    @POST("v2/org/smsRecharge")
    fun postSmsRecharge(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    // video course APIs

    @GET("v2/courses")
    fun getCourses(@Header("x-access-token") accessToken:String? ,@Query("offset") offset: Int, @Query("limit") limit: Int,
                   @Query("search") search: String?,@QueryMap queries: HashMap<String, String>?,@QueryMap extras: HashMap<String, String>?): Observable<CourseListModel>

    /**
     * storeEvent is sent as true or false and is dropped when null. A null courseId fails the
     * request, because it fills the path.
     */
    @GET("v2/course/{courseId}")
    fun getCourseOverview(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId:Int?, @Query("storeEvent") storeEvent: Boolean?): Observable<GetOverviewModel>

    /**
     * courseId is nullable but fills the path, so a null value fails the request.
     */
    @POST("v2/event/{courseId}")
    fun postCourseEvent(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId:Int?,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Same path as getCourseOverview, but with no storeEvent and a different reply model.
     */
    @GET("v2/course/{courseId}")
    fun getCourseDetail(@Header("x-access-token") accessToken:String? , @Path("courseId") courseId: Int): io.reactivex.Observable<GetCourseDetailModel>

    /**
     * PUT at the host root with a JSON body.
     */
    @PUT("/v2/course/edit")
    fun editCourse(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * folderId, courseId and freeContent are optional; limit and offset are always sent.
     */
    @GET("v2/course/content/get")
    fun getCourseContent(@Header("x-access-token") accessToken:String? ,@Query("folderId") folderId: Int?,
                         @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?, @Query("courseId") courseId: Int?, @Query("freeContent") freeContent: Int?):
            Observable<GetBatchContentModel>

    /**
     * Paged course student list with a required courseId.
     */
    @GET("v2/course/students/{courseId}")
    @Headers("Content-Type: application/json")
    fun getCourseStudents(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId: Int,
                          @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?): Observable<StudentListModel>

    /**
     * Returns a Call; the folder details travel in the body.
     */
    @POST("v2/folders")
    fun postFolders(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): Call<BaseResponseModel>

    /**
     * folderId is required and the changes are in the JSON body.
     */
    @PATCH("v2/folders/{folderId}")
    fun updateFolder(@Header("x-access-token") accessToken:String? , @Path("folderId") folderId: Int, @Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * DELETE with a body, made possible by hasBody = true.
     */
    @HTTP(method = "DELETE", path = "v2/folders", hasBody = true)
    fun deleteFolders(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Posts document JSON under the token.
     */
    @POST("v2/documents")
    fun postDocuments(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * DELETE with a body, in the same pattern as deleteFolders.
     */
    @HTTP(method = "DELETE", path = "v2/documents", hasBody = true)
    fun deleteDocuments(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Posts attachment JSON.
     */
    @POST("v2/attachments")
    fun postAttachments(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Deletes attachments listed in the JSON body.
     */
    @HTTP(method = "DELETE", path = "v2/attachments", hasBody = true)
    fun deleteAttachments(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * courseId is a String query value, dropped when null.
     */
    @GET("v2/course/recommended/courses")
    fun getRecommendedCourses(@Header("x-access-token") accessToken:String? , @Query("courseId") courseId: String?): Observable<BaseBundleModel>

    /**
     * The reply is NameIdModel, so it carries the created subcategory in the shared name-id shape.
     */
    @POST("/v2/course/subcategory")
    fun postSubcategory(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<NameIdModel>

    /**
     * folderId is a required Int path part.
     */
    @GET("v2/attachments/{folderId}")
    fun getAttachmentFolder(@Header("x-access-token") accessToken:String? , @Path("folderId") folderId: Int): io.reactivex.Observable<FolderDetailModel>

    /**
     * Token-only GET at the host root.
     */
    @GET("/v2/blockedPackages")
    fun getBlockedPackages(@Header("x-access-token") accessToken:String?): Observable<BlockedPackagesResponseModel>

    /**
     * Every filter key is optional and is dropped when null; getCourseFiltersByScreen and
     * getCourseFiltersByScreenName are narrower forms of the same GET.
     */
    @GET("v2/course/filters")
    fun getCourseFilters(@Header("x-access-token") accessToken:String? ,@Query("typeId") typeId:Int?, @Query("search") search:String?, @Query("offset") offset:Int?, @Query("limit") limit:Int?,
                         @Query("screenName") screenName:String?, @Query("tabCategoryId") tabCategoryId:Int?): io.reactivex.Observable<CourseFiltersResponse>

    /**
     * Sends only screenName and tabCategoryId, and leaves out any null value.
     */
    @GET("v2/course/filters")
    fun getCourseFiltersByScreen(@Header("x-access-token") accessToken:String? ,
                                 @Query("screenName") screenName: String?, @Query("tabCategoryId") tabCategoryId: Int?): Observable<CourseFiltersResponse>

    /**
     * Sends only screenName.
     */
    @GET("v2/course/filters")
    fun getCourseFiltersByScreenName(@Header("x-access-token") accessToken:String? , @Query("screenName") screenName: String?): io.reactivex.Observable<CourseFiltersResponse>


    /**
     * Paged co-owner list for a course.
     */
    @GET("v2/course/coowner/{courseId}")
    fun getCourseCoowners(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId:Int,
                          @Query("limit") limit:Int,@Query("offset") offset:Int, @Query("search") search:String?):io.reactivex.Observable<AllFacultiesResponseModel>


    /**
     * Adds a co-owner described in the body; the reply is FacultyAddedResponseModel.
     */
    @POST("v2/course/coowner/{courseId}")
    fun addCourseCoowner(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId:Int,
                         @Body body: JsonObject?):io.reactivex.Observable<FacultyAddedResponseModel>

    /**
     * PUT to the same path as addCourseCoowner.
     */
    @PUT("v2/course/coowner/{courseId}")
    fun updateCourseCoowner(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId:Int,@Body
    body: JsonObject?):io.reactivex.Observable<BaseResponseModel>

    /**
     * Adds to the cart; the reply is CartResponseModel.
     */
    @POST("v2/course/cart/addNew")
    fun addToCart(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<CartResponseModel>

    /**
     * Subscribes the cart described in the JSON body.
     */
    @POST("v2/course/cart/subscribe")
    fun subscribeCart(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * PUT of permissions for one course.
     */
    @PUT("v2/course/shared/permissions/{courseId}")
    fun updateCourseSharedPermissions(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId:Int,
                                      @Body
                                      body: JsonObject?):io.reactivex.Observable<BaseResponseModel>

    /**
     * Observable form of updateSubscriberActivityCall, which sends the same POST.
     */
    @POST("v2/course/content/updateSubscriberActivity")
    fun updateSubscriberActivity(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<SubscriberUpdateResponse>


    /**
     * The body here is an org.json JSONObject rather than the Gson JsonObject used elsewhere, so
     * it goes through the converter as that type.
     */
    @POST("v2/users/youtube/subscriberActivity")
    fun postYoutubeSubscriberActivity(@Header("x-access-token") accessToken:String? , @Body body: JSONObject?): Call<BaseResponseModel>

    //folder API's

    @PATCH("v2/videos/folders/{folderId}")
    fun updateVideoFolder(@Header("x-access-token") accessToken:String? ,@Path("folderId") folderId: Int, @Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Creates video folders described in the body.
     */
    @POST("v2/videos/folders")
    fun postVideoFolders(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * DELETE with a JSON body, labelled application/json by the static header.
     */
    @HTTP(method = "DELETE", path = "v2/videos/folders", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteVideoFolders(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Deletes the videos listed in the JSON body.
     */
    @HTTP(method = "DELETE", path = "v2/videos", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteVideos(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Posts video JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/videos")
    fun postVideos(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * A DELETE with no body, so the declared Content-Type is sent as a plain header.
     */
    @DELETE("batches/{batchCode}")
    @Headers("Content-Type: application/json")
    fun deleteBatch(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode: String?): Observable<BaseResponseModel>

    /**
     * pcIds is a single String query value, dropped when null.
     */
    @GET("/v2/orgCat/get")
    fun getOrgCategories(@Header("x-access-token") accessToken:String? , @Query("pcIds") pcIds: String?): io.reactivex.Observable<CategoryResponseModel>

    /**
     * Maps a category from the JSON body.
     */
    @POST("/v2/orgCat/map")
    fun mapOrgCategory(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): io.reactivex.Observable<CategoryPostResponseModel>


    /**
     * Tracking POST at the host root with no token.
     */
    @POST("/track/event")
    fun trackEvent(@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Token-only GET under v3.
     */
    @GET("v3/marketingCollateral")
    fun getMarketingCollateral(@Header("x-access-token") accessToken:String? ): Observable<MarketingCollateralResponse>

    /**
     * Posts a store deeplink from the JSON body.
     */
    @POST("v2/storeDeeplink")
    fun postStoreDeeplink(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * vidKey is dropped when null.
     */
    @GET("v2/course/content/getJWUrl")
    fun getJWUrl(@Header("x-access-token") accessToken:String? ,@Query("vidKey") vidKey: String?): io.reactivex.Observable<JWVideoData>

    /**
     * Returns a Call so the caller can send offline activity synchronously if it needs to.
     */
    @POST("/v2/course/content/activity/offline")
    fun postOfflineActivityCall(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Call<OfflineActivityResponse>

    // batch API's


    @POST("batches/students/multiple")
    fun postBatchStudentsMultiple(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Root path, unlike postBatchStudentsMultiple.
     */
    @POST("/v2/batches/multiple/appDownloads")
    fun postBatchAppDownloads(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Returns a Call; the body lists the target batches.
     */
    @POST("v2/batches/announcements/multiple")
    fun postBatchAnnouncementsMultiple(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Call<BaseResponseModel>

    /**
     * batchId is a String path part here.
     */
    @POST("v2/folders/{batchId}")
    fun postBatchFolder(@Header("x-access-token") accessToken:String? ,@Path("batchId") batchId:String?, @Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Both ids are String path parts, for example v2/resources/9/0.
     */
    @GET("v2/resources/{batchId}/{parentFolderId}")
    fun getBatchFreeResources(@Header("x-access-token") accessToken:String? ,@Path("batchId") batchId:String?,@Path("parentFolderId") parentFolderId:String?): Observable<FreeResourceV2ApiModel>

    /**
     * Student-side counterpart, keyed by batchCode instead of batchId.
     */
    @GET("v2/students/resources/{batchCode}/{parentFolderId}")
    fun getStudentFreeResources(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode: String?,@Path("parentFolderId") parentFolderId: String?): Observable<FreeResourceV2ApiModel>

    /**
     * Posts a resource under the batch.
     */
    @POST("v2/resources/{batchCode}")
    fun postBatchResource(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?, @Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * folderId is a required Int, and batchCode is a required string.
     */
    @PATCH("v2/resources/{batchCode}/{folderId}")
    fun updateBatchResourceFolder(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?, @Path("folderId") folderId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * tags, sortBy and search are dropped when null; limit and offset are always sent.
     */
    @GET("v2/batches/{batchCode}/resources")
    fun getBatchResources(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode: String?, @Query("tags") tags: String?,@Query("limit") limit: Int, @Query("offset") offset: Int, @Query("sortBy") sortBy: String?, @Query("search") search: String?): Observable<ResourceItemModel>

    /**
     * Same as getBatchResources plus an optional studentId.
     */
    @GET("v2/students/{batchCode}/resources")
    fun getStudentResources(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode: String?, @Query("tags") tags: String?,@Query("limit") limit: Int, @Query("offset") offset: Int, @Query("sortBy") sortBy: String?, @Query("search") search: String?, @Query("studentId") studentId: Int?): Observable<ResourceItemModel>

    /**
     * Non-v2 path with a Content-Type header.
     */
    @Headers("Content-Type: application/json")
    @POST("batches/{batchCode}/resources")
    fun addBatchResources(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode: String?,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * DELETE with a JSON body under the v2 resources path.
     */
    @HTTP(method = "DELETE", path = "v2/resources/{batchCode}", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteBatchResources(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode: String?,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * videoId is a required Int path part.
     */
    @DELETE("batches/{batchCode}/resources/{videoId}")
    fun deleteBatchResource(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode: String?, @Path("videoId") videoId: Int): Observable<BaseResponseModel>

    /**
     * PATCH on the same path as deleteBatchResource.
     */
    @PATCH("batches/{batchCode}/resources/{videoId}")
    fun updateBatchResource(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode: String?, @Path("videoId") videoId: Int, @Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Reads the batch settings.
     */
    @GET("batches/{batchCode}/settings")
    @Headers("Content-Type: application/json")
    fun getBatchSettings(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?):Observable<BatchSettingsModel>

    /**
     * Patches the batch permissions from the JSON body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("batches/{batchCode}/permissions")
    fun updateBatchPermissions(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?, @Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * The reply type is generic; Retrofit passes the full BatchDetailResponseModel<BatchList> type
     * to the converter.
     */
    @GET("v2/batches/{batchCode}/overview")
    fun getBatchOverview(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?): Observable<BatchDetailResponseModel<BatchList>>

    /**
     * Same path as getBatchOverview plus an optional studentId.
     */
    @GET("v2/batches/{batchCode}/overview")
    fun getStudentBatchOverview(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?, @Query("studentId") studentId: Int?): Observable<BatchDetailResponseModel<BatchList>>

    /**
     * The reply is AddCoownerResponseV2.
     */
    @Headers("Content-Type: application/json")
    @POST("batches/{batchCode}/coowners")
    fun addBatchCoowners(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?, @Body body: JsonObject?): Observable<AddCoownerResponseV2>

    /**
     * Posts contacts as co-owners; the reply is AddFacultyContactsModel.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/batches/coowners/{batchCode}")
    fun addBatchFacultyContacts(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?, @Body body: JsonObject?): Observable<AddFacultyContactsModel>

    /**
     * ownerType is dropped when null.
     */
    @GET("v2/batch/coowner/{batchCode}")
    @Headers("Content-Type: application/json")
    fun getBatchCoowners(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?, @Query("ownerType") ownerType: Int?): Observable<NameIdModel>

    /**
     * Keyed by a numeric batchId, while the co-owner add methods use batchCode.
     */
    @HTTP(method = "DELETE", path = "v2/batches/coowner/{batchId}", hasBody = true)
    @Headers("Content-Type: application/json")
    fun removeBatchCoowners(@Header("x-access-token") accessToken:String? ,@Path("batchId") batchId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Posts study material for a batch.
     */
    @POST("v2/batches/{batchCode}/study-material")
    fun postBatchStudyMaterial(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Changes student status from the JSON body.
     */
    @PATCH("v2/batches/student/changeStatus")
    fun changeBatchStudentStatus(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<BaseResponseModel>




    // live classes API


    @GET("/v2/live/classes/before")
    fun getLiveClassesBefore(@Header("x-access-token") accessToken:String? , @Query("type") type: Int?, @Query("entityId") entityId: Int?): Observable<LiveDataResponseModel>

    /**
     * type and entityId are optional; limit and offset are always sent.
     */
    @GET("/v2/live/classes/list/videos")
    fun getLiveClassListVideos(@Header("x-access-token") accessToken:String? ,@Query("type") type: Int?, @Query("entityId") entityId: Int?,
                               @Query("search") search: String?,@Query("limit") limit: Int, @Query("offset") offset: Int): Observable<LiveClassListingResponseModel>

    /**
     * POST to this path creates a session, and PATCH on the same path updates one.
     */
    @POST("/v2/live/classes/createSession")
    fun createLiveSession(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<CreateLiveSessionResponseModel>

    /**
     * Same path as createLiveSession, sent with PATCH.
     */
    @PATCH("/v2/live/classes/createSession")
    fun updateLiveSession(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<CreateLiveSessionResponseModel>

    /**
     * Scheduled sessions use their own root path.
     */
    @POST("/v2/live/classes/schedule/createSession")
    fun createScheduledLiveSession(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<CreateLiveSessionResponseModel>

    /**
     * Student-side session creation, without a leading slash.
     */
    @POST("v2/live/classes/student")
    fun createStudentLiveSession(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<CreateLiveSessionResponseModel>

    /**
     * sessionId is nullable but fills the path, so a null value fails the request.
     */
    @GET("/v2/live/classes/{sessionId}")
    fun getLiveSessionDetails(@Header("x-access-token") accessToken:String? ,@Path("sessionId") sessionId:Int?): io.reactivex.Observable<GetLiveSessionDetailsResponse>

    /**
     * tutorOffline is omitted when null.
     */
    @PATCH("v2/live/classes/session/end/{sessionId}")
    fun endLiveSession(@Header("x-access-token") accessToken:String? ,@Path("sessionId") sessionId: Int,@Query("tutorOffline") tutorOffline: Int?): Observable<BaseResponseModel>

    /**
     * PATCH with no body: Retrofit sends an empty body.
     */
    @PATCH("v2/live/classes/session/start/{sessionId}")
    fun startLiveSession(@Header("x-access-token") accessToken:String? ,@Path("sessionId") sessionId: Int): Observable<BaseResponseModel>

    /**
     * Deletes by id.
     */
    @DELETE("v2/live/classes/{id}")
    fun deleteLiveClass(@Header("x-access-token") accessToken:String? ,@Path("id") id: Int): Observable<BaseResponseModel>

    /**
     * DELETE on the session path; a null sessionId fails the request.
     */
    @DELETE("/v2/live/classes/createSession/{sessionId}")
    fun deleteLiveSession(@Header("x-access-token") accessToken:String? ,@Path("sessionId") sessionId: Int?): Observable<BaseResponseModel>

    /**
     * Posts a profile JSON under the v3 root.
     */
    @POST("/v3/zoom/profile")
    fun postZoomProfile(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>


    // leaderboard
    @GET("/v2/leaderboard/batches/tests/stats/{testId}")
    fun getLeaderboard(@Header("x-access-token") accessToken:String? , @Path("testId") testId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("batchTestId") batchTestId: String?, @Query("batchIdArray") batchIdArray: String?): Observable<LeaderboardResponse>

    //tests
    @GET("v3/batch/tests/{batchCode}")
    @Headers("Content-Type: application/json")
    fun getBatchTests(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?,@Query("studentId") studentId:Int?,
                      @Query("search") search:String?,@Query("limit") limit:Int?,@Query("offset") offset:Int?):Observable<BatchTestModel>

    /**
     * These four CMS calls send the token as x-cms-access-token, so the value passed here is not
     * seen as x-access-token.
     */
    @POST("test/start")
    fun startTest(@Header("x-cms-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<TestGetResponse>

    /**
     * testId is a String path part.
     */
    @GET("test/{testId}/instructions")
    fun getTestInstructions(@Header("x-cms-access-token") accessToken:String? ,@Path("testId") testId:String?): Observable<TestInstructionsResponse>

    /**
     * Posts answers for evaluation.
     */
    @POST("test/evaluate")
    fun evaluateTest(@Header("x-cms-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<SubmitTestResponse>

    /**
     * Both ids are String path parts.
     */
    @GET("test/{testId}/student/{studentTestId}/solutions")
    fun getTestSolutions(@Header("x-cms-access-token") accessToken:String? ,@Path("testId") testId:String?,@Path("studentTestId") studentTestId:String?): io.reactivex.Observable<TestSolutionResponse>

    /**
     * Posts a new batch test; the reply is CreateTestOkModel.
     */
    @POST("v2/batches/tests")
    fun createBatchTest(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<CreateTestOkModel>

    /**
     * PATCH of one batch test.
     */
    @Headers("Content-Type: application/json")
    @PATCH("v2/batches/tests/{batchTestId}")
    fun updateBatchTest(@Header("x-access-token") accessToken:String? ,@Path("batchTestId") batchTestId: Int,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * GET of the test link for a batchTestId.
     */
    @GET("students/tests/{batchTestId}/appear")
    fun getTestLink(@Header("x-access-token") accessToken:String? ,@Path("batchTestId") batchTestId: Int): Observable<TestLinkModel>

    /**
     * Token-only grade stats.
     */
    @GET("/v2/batches/tests/grades/stats")
    fun getGradeStats(@Header("x-access-token") accessToken:String? ): Observable<GradeResponse>

    //batches
    @GET("v2/batches/{batchCode}/students")
    @Headers("Content-Type: application/json")
    fun getBatchStudents(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?,@Query("isActive") isActive:Int?,
                         @Query("type") type:String?,@Query("limit") limit:Int?,@Query("offset") offset:Int?,
                         @Query("search") search:String?):Observable<StudentListModel>

    /**
     * PATCH of the tab order read by getBatchTabOrder.
     */
    @PATCH("v2/batch/tabs/{batchCode}")
    fun updateBatchTabs(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?,@Path("batchCode") batchCode:String?): Observable<BaseResponseModel>

    /**
     * Token-only GET of the course tabs.
     */
    @GET("v2/course/coursesTabList")
    fun getCoursesTabList(@Header("x-access-token") accessToken:String? ): Observable<TabsListModel>

    /**
     * PUT of course status from the JSON body.
     */
    @PUT("v2/course/status")
    fun updateCourseStatus(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * Posts a feature-status update.
     */
    @POST("/v2/course/feature/status/update")
    fun updateCourseFeatureStatus(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * POST with no body: Retrofit sends an empty body.
     */
    @POST("/v2/course/content/updates/accept/{courseId}")
    fun acceptCourseUpdates(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId:Int): io.reactivex.Observable<BaseResponseModel>

    /**
     * Reads the pending updates for one course.
     */
    @GET("v2/course/content/updates/get/{courseId}")
    fun getCourseUpdates(@Header("x-access-token") accessToken:String? ,@Path("courseId") courseId:Int): io.reactivex.Observable<GetCourseUpdatesModel>

    /**
     * Posts a request to add a course to the library.
     */
    @POST("/v2/course/shared/addCourseToLibrary")
    fun addCourseToLibrary(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    // test stats module APIs
    @GET("v3/batch/tests/stats/{batchTestId}")
    @Headers("Content-Type: application/json")
    fun getBatchTestStats(@Header("x-access-token") accessToken:String? ,@Path("batchTestId") batchTestId:Int?,
                          @Query("limit") limit:Int?,@Query("offset") offset:Int?):Observable<BatchStatsModel>
    /**
     * POST to the v2 stats path.
     */
    @POST("v2/batches/tests/stats")
    fun postBatchTestStats(@Header("x-access-token") accessToken:String? ,@Body body:JsonObject?): io.reactivex.Observable<BaseResponseModel>
    /**
     * PATCH under v3.
     */
    @PATCH("v3/batches/tests/stats/update")
    fun updateBatchTestStats(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>
    /**
     * Non-versioned stats path with a Content-Type header.
     */
    @Headers("Content-Type: application/json")
    @PATCH("tests/stats/update")
    fun updateTestStats(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>
    /**
     * Non-versioned stats POST.
     */
    @Headers("Content-Type: application/json")
    @POST("tests/stats")
    fun postTestStats(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>
    /**
     * Root path for grade stats.
     */
    @PATCH("/v2/batches/tests/grades/update/stats")
    fun updateGradeStats(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): io.reactivex.Observable<BaseResponseModel>

    /**
     * batchTestId is nullable, but a null value fails the request because it fills the path.
     */
    @GET("v2/batches/tests/students/{batchCode}/{batchTestId}")
    fun getBatchTestStudents(@Header("x-access-token") accessToken:String? ,@Path("batchCode") batchCode:String?,@Path("batchTestId") batchTestId : Int?): Observable<StudentsArrayModel>

    //Notes Fetch
    @GET("v2/folder/{folderId}")
    fun getFolderDetailsMultilevel(@Header("x-access-token") accessToken:String? ,@Path("folderId") folderId: Int,
                                   @Query("batchFreeResource") batchFreeResource: Int,@Query("batchId") batchId: Int,
                                   @Query("tags") tags: String?,@Query("search") search: String?,@Query("sortBy")
                                   sortBy: String?, @Query("limit") limit: Int,
                                   @Query("offset") offset: Int): Observable<MultilevelFolderResponse>

    /**
     * folderId is a String here, and no filters or paging are sent.
     */
    @GET("v2/folder/{folderId}")
    fun getFolderById(@Header("x-access-token") accessToken:String? ,@Path("folderId") folderId: String?): Observable<MultilevelFolderResponse>

    /**
     * Form-encoded body: assignmentId 5 and selectedStudent 1 become
     * assignmentId=5&selectedStudent=1.
     */
    @FormUrlEncoded
    @POST("v3/homework/notifyGenerate")
    fun notifyHomeworkGenerate(@Header("x-access-token") accessToken:String? ,@Field("assignmentId") assignmentId:Int,@Field("selectedStudent") selectedStudent:Int): io.reactivex.Observable<BaseResponseModel>

    //tags fetch
    @GET("v2/tags")
    fun getTags(@Header("x-access-token") accessToken:String? ,@Query("default") default: Int?, @Query("batchCode") batchCode: String?, @Query("batchFreeResource") batchFreeResource: Int?): Observable<TagsListModel>


    /**
     * Posts a new tag; the reply is NewAddedTagModel.
     */
    @POST("v2/tags")
    fun postTags(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<NewAddedTagModel>

    //profile
    @GET("/v2/profiles/users/data")
    fun getPerformanceData(@Header("x-access-token") accessToken:String? ,@Query("userId") userId: Int,@Query("tabCategoryId") tabCategoryId: Int,@Query("subTabId") subTabId: Int,
                           @Query("batchIdColl") batchIdColl: String?,@Query("courses") courses: String?,
                           @Query("startDate") startDate: String?,@Query("endDate") endDate: String?, @Query("testType") testType: String?):
            Observable<PerformanceResponseModel>

    /**
     * Same path as getPerformanceData, without subTabId, and parsed into an assignment list.
     */
    @GET("/v2/profiles/users/data")
    fun getAssignmentsTabData(@Header("x-access-token") accessToken:String? ,@Query("userId") userId: Int,@Query("tabCategoryId") tabCategoryId: Int,
                              @Query("batchIdColl") batchIdColl: String?,@Query("courses") courses: String?,
                              @Query("startDate") startDate: String?,@Query("endDate") endDate: String?, @Query("testType") testType: String?):
            Observable<TabListResponseDataModel<AssignmentModel>>

    /**
     * Sends only userId and tabCategoryId.
     */
    @GET("/v2/profiles/users/data")
    fun getCoursesTab(@Header("x-access-token") accessToken:String? ,@Query("userId") userId: Int,@Query("tabCategoryId") tabCategoryId: Int): Observable<CoursesTabResponse>

    /**
     * Same two keys, parsed into TabListResponseDataModel<BatchProgressModel>.
     */
    @GET("/v2/profiles/users/data")
    fun getBatchProgressTab(@Header("x-access-token") accessToken:String? ,@Query("userId") userId: Int,@Query("tabCategoryId") tabCategoryId: Int): Observable<TabListResponseDataModel<BatchProgressModel>>

    /**
     * Same two keys, parsed as payments.
     */
    @GET("/v2/profiles/users/data")
    fun getPaymentsTab(@Header("x-access-token") accessToken:String? ,@Query("userId") userId: Int,@Query("tabCategoryId") tabCategoryId: Int): Observable<PaymentsResponseModel>

    /**
     * Adds subTabId to the two keys.
     */
    @GET("/v2/profiles/users/data")
    fun getPerformanceTab(@Header("x-access-token") accessToken:String? ,@Query("userId") userId: Int,@Query("tabCategoryId") tabCategoryId: Int,@Query("subTabId") subTabId: Int): Observable<PerformanceResponseModel>

    /**
     * Same two keys, parsed as profile info.
     */
    @GET("/v2/profiles/users/data")
    fun getProfileInfo(@Header("x-access-token") accessToken:String? ,@Query("userId") userId: Int,@Query("tabCategoryId") tabCategoryId: Int): Observable<InfoResponseModel>

    /**
     * The narrower form of getAssignmentsTabData.
     */
    @GET("/v2/profiles/users/data")
    fun getAssignmentsTab(@Header("x-access-token") accessToken:String? ,@Query("userId") userId: Int,@Query("tabCategoryId") tabCategoryId: Int): Observable<TabListResponseDataModel<AssignmentModel>>

    /**
     * Reads the profile tabs for userId.
     */
    @GET("/v2/profiles/users/tabs")
    fun getProfileTabs(@Header("x-access-token") accessToken:String? ,@Query("userId") userId: Int): Observable<TabsResponseModel>

    /**
     * userId is always sent in the query.
     */
    @POST("/v2/profiles/users/details/update")
    @Headers("Content-Type: application/json")
    fun updateProfileDetails(@Header("x-access-token") accessToken:String? ,@Query("userId") userId:Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    // likes
    @POST("/v2/course/like/update")
    fun updateCourseLike(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Observable<LikeResponseModel>

    //faculty
    @GET("/v2/tutors/get")
    fun getSupportedTutors(@Header("x-access-token") accessToken:String?):Observable<GetTutorResponse>


    //bulk flow --> students
    @GET("v2/users?type=1")
    fun getSignUps(@Header("x-access-token") accessToken:String? , @Query("newStudents") newStudents: Int?, @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("search") search: String?, @Query("signedUp") signedUp: Int?):
            Observable<SignUpsModel>

    /**
     * type is a String query value here.
     */
    @GET("v2/users")
    fun getUsersList(@Header("x-access-token") accessToken:String? , @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("type") type: String?, @Query("search") search: String?, @Query("signedUp") signedUp: Int?)
            : Observable<DeleteUserApiModel>

    /**
     * Fixed type=1 in the path; every other query key is optional.
     */
    @GET("v2/users?type=1")
    fun getAllStudents(@Header("x-access-token") accessToken:String? , @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("search") search: String?, @Query("batchIdColl") batchIdColl: String?): io.reactivex.Observable<AllStudentsResponse>
    /**
     * The reply is AddStudentErrorModel.
     */
    @POST("batches/{batchCode}/students")
    fun addBatchStudents(@Header("x-access-token") accessToken:String? , @Path("batchCode") batchCode:String?, @Body body: JsonObject?): io.reactivex.Observable<AddStudentErrorModel>

    //credits
    @GET("/credits/info")
    fun getCredits(@Header("x-access-token") accessToken:String?): Observable<CreditInfoModel>

    /**
     * limit and offset are always sent.
     */
    @GET("v2/changemakers")
    fun getChangemakers(@Header("x-access-token") accessToken:String? , @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<CounsellingModel>

    //enquiry
    @POST("/enquiries")
    fun postEnquiry(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * The wire name is activitystatus in lower case, whatever the Kotlin parameter is called; each
     * null key is dropped.
     */
    @GET("v2/enquiries")
    fun getEnquiries(@Header("x-access-token") accessToken:String? , @Query("limit") limit: Int? ,@Query("offset") offset: Int?,@Query("sort") sort: String?, @Query("search") search: String?,
                     @Query("followUpType") followUpType: String?,
                     @Query("status") status: String?,@Query("tutorId") tutorId: Int?,
                     @Query("startDate") startDate: String?,@Query("endDate") endDate: String?,
                     @Query("source") source: String?,
                     @Query("activitystatus") activityStatus: String?,@Query("assignedLead") assignedLead: String?,@Query("subject") subject: String?)
            : io.reactivex.Observable<EnquiryListModel>

    /**
     * Sends exactly the same PATCH as updateEnquiry.
     */
    @PATCH("/enquiries/{enquiryId}")
    fun updateEnquiryByTutor(@Header("x-access-token") accessToken:String? , @Path("enquiryId") enquiryId: Int, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): io.reactivex.Observable<BaseResponseModel>


    /**
     * Sends exactly the same request as updateEnquiryByTutor.
     */
    @PATCH("/enquiries/{enquiryId}")
    fun updateEnquiry(@Header("x-access-token") accessToken:String? , @Path("enquiryId") enquiryId: Int, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): io.reactivex.Observable<BaseResponseModel>


    /**
     * The three lookups all parse into GetTutorResponse.
     */
    @GET("/v2/enquiries/sources")
    fun getEnquirySources(@Header("x-access-token") accessToken:String? ): Observable<GetTutorResponse>

    /**
     * Follow-up types, parsed into the same model.
     */
    @GET("/v2/enquiries/followups")
    fun getEnquiryFollowups(@Header("x-access-token") accessToken:String? ): Observable<GetTutorResponse>

    /**
     * Enquiry subjects, parsed into the same model.
     */
    @GET("/v2/enquiries/subjects")
    fun getEnquirySubjects(@Header("x-access-token") accessToken:String? ): Observable<GetTutorResponse>

    /**
     * enquiryId is required, and tutorId is optional.
     */
    @DELETE("/enquiries/{enquiryId}")
    fun deleteEnquiry(@Header("x-access-token") accessToken:String? , @Path("enquiryId") enquiryId: Int, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * Posts an activity for one enquiry.
     */
    @POST("/enquiries/{enquiryId}/activities")
    fun postEnquiryActivity(@Header("x-access-token") accessToken:String? , @Path("enquiryId") enquiryId: Int, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * limit, offset and tutorId are all optional.
     */
    @GET("/enquiries/{enquiryId}/history")
    fun getEnquiryHistory(@Header("x-access-token") accessToken:String? , @Path("enquiryId") enquiryId: Int,@Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("tutorId") tutorId: Int?):
            Observable<EnquiryHistoryList>

    /**
     * Fixed status=created in the path.
     */
    @GET("v2/enquiries/{enquiryId}/activities?status=created")
    fun getEnquiryActivitiesCreated(@Header("x-access-token") accessToken:String? , @Path("enquiryId") enquiryId: Int, @Query("tutorId") tutorId: Int?): Observable<EnquiryListActivityModel>

    /**
     * Both ids are required path parts.
     */
    @PATCH("/enquiries/{enquiryId}/activities/{activityId}")
    fun updateEnquiryActivity(@Header("x-access-token") accessToken:String? , @Path("enquiryId") enquiryId: Int, @Path("activityId") activityId: Int, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): io.reactivex.Observable<BaseResponseModel>

    /**
     * limit and offset are always sent; the other keys are dropped when null.
     */
    @GET("v2/courses")
    fun getCoursesByTab(@Header("x-access-token") accessToken:String? ,@Query("tabCategoryId") tabCategoryId: String?,
                        @Query("search") search: String?,@Query("sortId") sortId: Int?,@Query("filterId") filterId: String?,
                        @Query("categoryId") categoryId: String?,@Query("limit") limit: Int,@Query("offset") offset: Int
    ): Observable<CourseListModel>

    //course batch apis


    @Headers("Content-Type: application/json")
    @POST("v2/batches/create/{batchCode}")
    fun createBatch(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?, @Path("batchCode") batchCode:String?):
            Observable<BaseResponseModel>


    //Batch class timetable apis
    @POST("v2/batch/class")
    @Headers("Content-Type: application/json")
    fun addBatchClass(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * DELETE with no body sends the Content-Type as a header.
     */
    @DELETE("v2/batch/class/{classId}")
    @Headers("Content-Type: application/json")
    fun deleteBatchClass(@Header("x-access-token") accessToken:String? , @Path("classId") classId:Int): Observable<BaseResponseModel>

    /**
     * PATCH whose body identifies the class.
     */
    @PATCH("v2/batch/class")
    @Headers("Content-Type: application/json")
    fun updateBatchClass(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?) : Observable<BaseResponseModel>

    /**
     * The path ends with a slash, so the URL differs from v2/batch/class used by the other class
     * calls.
     */
    @GET("v2/batch/class/")
    @Headers("Content-Type: application/json")
    fun getBatchClassTimings(@Header("x-access-token") accessToken:String? ,@Query("batchId") batchId :Int ,@Query("day") day :Int) : Observable<BatchTimingModel>

    /**
     * Posts a profile update.
     */
    @POST("tutors/update/profile")
    fun updateTutorProfile(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?) : io.reactivex.Observable<BaseResponseModel>

    /**
     * studentId is dropped when null.
     */
    @GET("students/dashboard")
    fun getStudentDashboard(@Header("x-access-token") accessToken:String? , @Query("studentId") studentId: Int?): io.reactivex.Observable<StudentDashboardModel>


    // upload API
    @POST("v2/users/getS3SignedUrl")
    fun getS3SignedUrlCall(@Header("x-access-token") accessToken:String? ,@Body body: JsonObject?): Call<UploadResponseModel>

    /**
     * Takes no token.
     */
    @POST("v2/users/getS3SignedProfileUrl")
    fun getS3SignedProfileUrlCall(@Body body: JsonObject?): Call<UploadResponseModelProfile>

    /**
     * Posts the link to check and returns YoutubeItemModel.
     */
    @POST("v2/youtubeCheck")
    fun checkYoutube(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): Observable<YoutubeItemModel>

    /**
     * Token-only GET.
     */
    @GET("v2/fees/ezCred/emi/schemes")
    fun getEzCredSchemes(@Header("x-access-token") accessToken:String? ): io.reactivex.Observable<EzCreditSchemesResponse>

    /**
     * No token.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/otp/generate")
    fun generateOtp(@Body body: JsonObject?): Observable<GenerateOtp>

    /**
     * Returns a Call.
     */
    @POST("v2/users/userTrack")
    fun postUserTrackCall(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): Call<BaseResponseModel>

    // access token
    @POST("users/refreshAccessToken")
    fun refreshAccessTokenCall(@Body body: JsonObject?): Call<AuthTokenModel>

    /**
     * Observable form of refreshAccessTokenCall, which sends the same POST with no token.
     */
    @POST("users/refreshAccessToken")
    fun refreshAccessToken(@Body body: JsonObject?): io.reactivex.Observable<AuthTokenModel>

    /**
     * Token-only GET.
     */
    @GET("v2/org/details/liveRecharge")
    fun getLiveRechargeDetails(@Header("x-access-token") accessToken:String? ): Observable<LiveStreamResponseModel>

    //JW apis
    @POST("v2/course/content/updateSubscriberActivity")
    fun updateSubscriberActivityCall(@Header("x-access-token") accessToken:String? , @Body body: JsonObject?): Call<SubscriberUpdateResponse>

    /**
     * Root-path GET.
     */
    @GET("/v2/org/home/tabs")
    fun getBottomTabs(@Header("x-access-token") accessToken:String? ): Observable<BottomTabsResponse>

    /**
     * versionName is dropped when null.
     */
    @GET("orgs/{orgCode}/forceUpdate")
    fun getForceUpdate(@Header("x-access-token") accessToken:String? ,@Path("orgCode") orgCode: String?,@Query("versionName") versionName: String?): io.reactivex.Observable<ForceUpdateModel>

    // coupons
    @POST("/cams/graph-api")
    fun graphCouponBase(@Body body: JsonObject?): io.reactivex.Observable<CouponBaseModel>

    /**
     * All of these graph-api methods send the same POST, and only the Kotlin return type decides
     * how the reply is parsed.
     */
    @POST("/cams/graph-api")
    fun graphCouponHistory(@Body body: JsonObject?): Observable<CouponHistoryBaseModel>

    /**
     * Listing model.
     */
    @POST("/cams/graph-api")
    fun graphCouponListing(@Body body: JsonObject?): io.reactivex.Observable<CouponListingBaseModel>

    /**
     * Redemption model.
     */
    @POST("/cams/graph-api")
    fun graphCouponRedemption(@Body body: JsonObject?): io.reactivex.Observable<CouponRedemptionBaseModel>

    /**
     * Student model.
     */
    @POST("/cams/graph-api")
    fun graphCouponStudent(@Body body: JsonObject?): Observable<CouponStudentBaseModel>

    /**
     * Graph data model.
     */
    @POST("/cams/graph-api")
    fun graphData(@Body body: JsonObject?): io.reactivex.Observable<GraphDataResponse>

    /**
     * Store tabs model.
     */
    @POST("/cams/graph-api")
    fun graphFetchStoreTabs(@Body body: JsonObject?): io.reactivex.Observable<FetchStoreTabsResponseModel>

    /**
     * Cards model.
     */
    @POST("/cams/graph-api")
    fun graphFetchCards(@Body body:JsonObject?): Observable<FetchCardsResponseModel>

    /**
     * Journey model.
     */
    @POST("/cams/graph-api")
    fun graphJourney(@Body body:JsonObject?): Observable<GraphJourneyResponse>
    /**
     * Batch graph model.
     */
    @POST("/cams/graph-api")
    fun graphBatch(@Body body:JsonObject?): Observable<GraphBatchResponse>
    /**
     * Info graph model.
     */
    @POST("/cams/graph-api")
    fun graphInfo(@Body body:JsonObject?): Observable<GraphInfoResponse>

    /**
     * Coupon apply model.
     */
    @POST("/cams/graph-api")
    fun graphCourseCouponApply(@Body body: JsonObject?): Observable<CourseCouponApplyModel>

    /**
     * Coupons model.
     */
    @POST("/cams/graph-api")
    fun graphCourseCoupons(@Body body: JsonObject?): Observable<CourseCouponsModel>

    /**
     * cacheKey is added to the query when it is non-null; for example "home" gives
     * /cams/graph-api?cacheKey=home, and null gives the bare path.
     */
    @POST("/cams/graph-api")
    fun graphFixedCached(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<FixedBaseResponseModel>

    /**
     * Action carousel model, with the same cacheKey handling.
     */
    @POST("/cams/graph-api")
    fun graphAction(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<ActionCarouselBaseResponseModel>

    /**
     * Content carousel model.
     */
    @POST("/cams/graph-api")
    fun graphContentCarousel(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<ContentCarouselBaseResponseModel>

    /**
     * Stats card model.
     */
    @POST("/cams/graph-api")
    fun graphStatsCard(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<StatsCardBaseResponseModel>

    /**
     * Feedback model.
     */
    @POST("/cams/graph-api")
    fun graphFeedback(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<FeedbackBaseResponseModel>

    /**
     * Continue model.
     */
    @POST("/cams/graph-api")
    fun graphContinue(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<ContinueBaseResponseModel>

    /**
     * Empty resource model.
     */
    @POST("/cams/graph-api")
    fun graphEmptyResource(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<EmptyResourceBaseResponseModel>

    /**
     * Inline video model.
     */
    @POST("/cams/graph-api")
    fun graphInlineVideo(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<InlineVideoResponseModel>

    /**
     * Featured carousel model.
     */
    @POST("/cams/graph-api")
    fun graphCarouselFeatured(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<CarouselFeaturedCardBaseResponseModel>

    /**
     * New carousel model.
     */
    @POST("/cams/graph-api")
    fun graphCarouselCardNew(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<CarouselCardNewResponse>

    /**
     * Share card model.
     */
    @POST("/cams/graph-api")
    fun graphShareCard(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<ShareCardBaseResponseModel>

    /**
     * Web view model.
     */
    @POST("/cams/graph-api")
    fun graphWebView(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<WebViewBaseResponseModel>

    /**
     * Carousel with text model.
     */
    @POST("/cams/graph-api")
    fun graphCarouselCardsWithText(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<CarouselCardsWithTextBaseResponseModel>

    /**
     * Live classes model.
     */
    @POST("/cams/graph-api")
    fun graphLiveClasses(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<LiveClassesMainResponseModel>

    /**
     * Text list model.
     */
    @POST("/cams/graph-api")
    fun graphTextList(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<TextListBaseResponseModel>

    /**
     * Course feedback model.
     */
    @POST("/cams/graph-api")
    fun graphCourseFeedback(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<CourseFeedbackBaseResponseModel>

    /**
     * Games model.
     */
    @POST("/cams/graph-api")
    fun graphGames(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<GamesCardResposeModel>

    /**
     * Credit card model.
     */
    @POST("/cams/graph-api")
    fun graphEzCred(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<EzCredCardResposeModel>

    /**
     * Course listing model.
     */
    @POST("/cams/graph-api")
    fun graphCourseListingCard(@Body body: JsonObject?, @Query("cacheKey") cache:String?): io.reactivex.Observable<CourseListingCardBaseResponseModel>

    /**
     * KYC video model.
     */
    @POST("/cams/graph-api")
    fun graphKycVideo(@Body body: JsonObject?, @Query("cacheKey") cache:String?): io.reactivex.Observable<KycVideoCardResposeModel>

    /**
     * Unfiltered listing model.
     */
    @POST("/cams/graph-api")
    fun graphListingWithoutFilter(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<ListingWithoutFilterBaseResponseModel>

    /**
     * Staggered text model.
     */
    @POST("/cams/graph-api")
    fun graphStaggeredTextCached(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<StaggeredTextBaseResponseModel>

    /**
     * Payment carousel model.
     */
    @POST("/cams/graph-api")
    fun graphPaymentCarouselCached(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<PaymentCarouselBaseResponseModel>

    /**
     * Onboarding model.
     */
    @POST("/cams/graph-api")
    fun graphOnboardingCached(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<OnboardingProcessModel>


    /**
     * Focus content model.
     */
    @POST("/cams/graph-api")
    fun graphFocusContent(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<FocusContentBaseResponseModel>

    /**
     * Events carousel model.
     */
    @POST("/cams/graph-api")
    fun graphCarouselEvents(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<CarouselEventsBaseResponseModel>

    /**
     * Info base model.
     */
    @POST("/cams/graph-api")
    fun graphInfoBaseCached(@Body body: JsonObject?, @Query("cacheKey") cache:String?): io.reactivex.Observable<InfoBaseResponseModel>

    /**
     * Sends the same request and reply model as graphShareCard.
     */
    @POST("/cams/graph-api")
    fun graphShareCardCached(@Body body: JsonObject?, @Query("cacheKey") cache:String?): Observable<ShareCardBaseResponseModel>
}
