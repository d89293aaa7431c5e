/*
 * Loads a batch's detail, its tab order settings and a survey hash over the network, and publishes
 * each through its own LiveData as a loading, success or error Resource. Each fetch first checks
 * for a null or empty batch code and sets loading on the calling thread. The request then runs on
 * the io scheduler, with results handled on the ui scheduler. Every subscription goes into the
 * shared CompositeDisposable, which onCleared disposes. A survey response can open a deeplink
 * instead of publishing a value. Session, permission and error calls are forwarded to the injected
 * AppBase, and failed requests reach its handleError with an action string and an optional bundle.
 */
package app.batch.detail2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.viewmodel.AppBase
import app.common.viewmodel.Resource
import app.common.viewmodel.UserSession
import app.filestorage.DeeplinkNavigator
import co.classplus.app.ClassplusApplication
import co.classplus.app.data.model.base.UserBaseModel
import co.classplus.app.data.model.batch.list.BatchList
import co.classplus.app.data.model.batch.overview.Timing
import co.classplus.app.data.model.batch.settings.BatchTabsOrderSettings
import co.classplus.app.data.model.common.deeplink.DeeplinkModel
import co.classplus.app.data.model.days.Day
import co.classplus.app.data.model.jwplayer.HelpVideoData
import co.classplus.app.data.model.login_signup_otp.OrganizationDetails
import co.classplus.app.data.network.retrofit.RetrofitException
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.data.DataManager
import app.filestorage.constants.IntFlag
import app.filestorage.rx.SchedulerProvider

class BatchDetailViewModel @Inject constructor(private val dataManager: DataManager,
                                               private val compositeDisposable: CompositeDisposable,
                                               private val schedulerProvider: SchedulerProvider,
                                               private val basePresenter: AppBase)
    : ViewModel(), UserSession by basePresenter {

    /**
     * These three holders are written only inside this class and exposed read-only through
     * getBatchList, getBatchTabs and getSurveyHash; each holds the latest state of its own
     * request.
     */
    private val batchList = MutableLiveData<Resource<BatchList>>()
    private val batchTabs = MutableLiveData<Resource<BatchTabsOrderSettings>>()
    private val surveyHash = MutableLiveData<Resource<String>>()

    /**
     * A null or empty code returns without touching surveyHash, so observers see no change.
     * Otherwise the response type picks the outcome: type 0 publishes the hash, and a positive
     * type may open a deeplink while surveyHash stays at loading.
     */
    fun fetchSurveyHash(batchCode: String?) {
        if (batchCode.isNullOrEmpty())
            return

        surveyHash.value = Resource.loading()

        compositeDisposable.add(dataManager.getSurveyHash(dataManager.getAccessToken(),
                getOrganization()?.orgCode, "BATCH",
                batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (it.data != null) {
                        try {
                            when {
                                // A positive type acts only when an application context exists.
                                // With no context, or with a negative type, neither branch matches
                                // and nothing further happens.
                                ClassplusApplication.context != null && it.data!!.type > 0 -> {
                                    when {
                                        // The survey deeplink is opened at most once while this flag is set
                                        ClassplusApplication.isSurveyDeeplinkPending -> {
                                            ClassplusApplication.isSurveyDeeplinkPending = false
                                            // For type 1, a hash equal to the one saved through
                                            // setSurveyHashForCp with argument 2 skips navigation.
                                            // The pending flag has already been cleared above
                                            // either way.
                                            if (it.data!!.type == 1 && dataManager.getSurveyHashForCp(2) == it.data!!.deeplinkHash) {
                                                return@subscribe
                                            }

                                            // Saving the hash before navigating lets the check
                                            // above skip the same type 1 deeplink on a later call.
                                            dataManager.setSurveyHashForCp(it.data!!.deeplinkHash, 2)

                                            DeeplinkNavigator.navigate(ClassplusApplication.context, it.data!!.deeplink, dataManager.getAccessToken())
                                        }
                                    }
                                }
                                it.data!!.type == 0 -> surveyHash.value = Resource.success(it.data!!.surveyHash)
                            }
                        } catch (e: Exception) {
                            // Any exception while handling the data is printed and swallowed,
                            // leaving surveyHash at loading.
                            e.printStackTrace()
                        }

                    }
                }, {
                    // The error is reported under the batch detail action.
                    surveyHash.value = Resource.error(null)
                    handleError(it as RetrofitException, null, "API_BATCH_DETAIL")
                }))
    }

    /**
     * Unlike fetchSurveyHash, an empty code here publishes an error instead of returning silently.
     * A response with null data is also an error, while a request failure publishes an error with
     * no Error object.
     */
    fun fetchBatchDetail(batchCode: String?) {
        if (batchCode.isNullOrEmpty()) {
            batchList.value = Resource.error(Error("Error Occurred"))
            return
        }

        batchList.value = Resource.loading()

        compositeDisposable.add(dataManager.getBatchDetail(dataManager.getAccessToken(), batchCode).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    when {
                        it.data != null -> batchList.value = Resource.success(it.data)
                        else -> batchList.value = Resource.error(Error("Error Occurred"))
                    }
                }, {
                    batchList.value = Resource.error(null)
                    // The batch code travels with the error under EXTRA_BATCH_CODE.
                    val bundle = Bundle().apply { putString("EXTRA_BATCH_CODE", batchCode) }
                    handleError(it as RetrofitException, bundle, "API_BATCH_DETAIL")
                }))
    }

    /**
     * Follows fetchBatchDetail, but it checks the whole response for null rather than a data
     * field.
     */
    fun fetchBatchTabs(batchCode: String?) {
        if (batchCode.isNullOrEmpty()) {
            batchTabs.value = Resource.error(Error("Error Occurred"))
            return
        }

        batchTabs.value = Resource.loading()

        // The not-null assertion cannot throw, because the empty check above already returned on
        // null.
        compositeDisposable.add(dataManager.getBatchTabs(dataManager.getAccessToken(), batchCode!!).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    when (it) {
                        null -> batchTabs.value = Resource.error(Error("Error Occurred"))
                        else -> batchTabs.value = Resource.success(it)
                    }
                }, {

                    batchTabs.value = Resource.error(null)

                    // The code goes under the BATCH_TABS key rather than EXTRA_BATCH_CODE, yet the
                    // action string is the same API_BATCH_DETAIL used by fetchBatchDetail.
                    val bundle = Bundle().apply { putString("BATCH_TABS", batchCode) }
                    handleError(it as RetrofitException, bundle, "API_BATCH_DETAIL")
                }))
    }

    override fun onCleared() {
        // Disposing cancels every pending request added above, so no callback writes to the
        // LiveData after the ViewModel is cleared.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
        super.onCleared()
    }

    fun getBasePresenter() = basePresenter

    fun getBatchList(): LiveData<Resource<BatchList>> = batchList

    fun getBatchTabs(): LiveData<Resource<BatchTabsOrderSettings>> = batchTabs

    fun getSurveyHash(): LiveData<Resource<String>> = surveyHash

    /**
     * A null id is never treated as the current user.
     */
    fun isCurrentUserId(id: Int?): Boolean = id != null && id == dataManager.getCurrentUserId()

    fun getDataManager() = dataManager

    /**
     * True only when org details exist and isResourcesFeature equals IntFlag.YES; null details
     * give false.
     */
    fun isResourcesEnabled(): Boolean {
        return when {
            getOrgDetails() == null -> false
            getOrgDetails()?.isResourcesFeature == IntFlag.YES.value -> true
            else -> false
        }
    }

    /**
     * Copies each selected day into a Timing of day number, start time and end time, keeping list
     * order. For example, if only the second and fourth days are selected, the result has two
     * entries. When Day.getSelectedDaysCount returns 0 or less, the loop is skipped and an empty
     * list is returned.
     */
    fun buildTimingsFromDays(days: ArrayList<Day>): ArrayList<Timing> {
        val timings = ArrayList<Timing>()

        if (Day.getSelectedDaysCount(days) > 0) {
            run {
                days.forEach { day ->
                    run {
                        if (day.isSelected) {
                            timings.add(Timing(day.dayNumber, day.dayStartTime, day.dayEndTime))
                        }
                    }
                }
            }
        }

        return timings
    }

    /**
     * The class also delegates UserSession by basePresenter, but these explicit overrides take
     * precedence. Each one simply forwards to basePresenter.
     */
    override fun getAccessToken(): String = basePresenter.getAccessToken()

    override fun getCurrentUser(): UserBaseModel = basePresenter.getCurrentUser()

    fun isValidBatchCode(batchCode: String?): Boolean = basePresenter.isValidBatchCode(batchCode)

    override fun isLoggedIn(): Boolean = basePresenter.isLoggedIn()

    override fun isFirstLaunch(): Boolean = basePresenter.isFirstLaunch()

    override fun isNetworkConnected(): Boolean = basePresenter.isNetworkConnected()

    override fun isLoading(): Boolean = basePresenter.isLoading()

    override fun getDefaultTab(): Int = basePresenter.getDefaultTab()

    override fun getRetryCount(): Int = basePresenter.getRetryCount()

    override fun clearSession() = basePresenter.clearSession()

    override fun getAppVersion(): Int = basePresenter.getAppVersion()

    override fun hasPermission(permissionType: String?): Boolean = basePresenter.hasPermission(permissionType)

    override fun isTrialActive(): Boolean = basePresenter.isTrialActive()

    override fun logout() = basePresenter.logout()

    override fun getDeeplink(): DeeplinkModel? = basePresenter.getDeeplink()

    override fun setDefaultTab(index: Int) = basePresenter.setDefaultTab(index)

    override fun isTutorialShown(): Boolean = basePresenter.isTutorialShown()

    override fun onRetry(bundle: Bundle?, action: String?) = basePresenter.onRetry(bundle, action)

    /**
     * All three fetch methods route their failures through this call.
     */
    override fun handleError(throwable: RetrofitException?, params: Bundle?, action: String?) = basePresenter.handleError(throwable, params, action)

    override fun checkPermissions(vararg permissions: String): Array<Permission> = basePresenter.checkPermissions(*permissions)

    override fun setBatchId(batchId: Int?) = basePresenter.setBatchId(batchId)

    override fun getOrganization(): OrganizationDetails? = basePresenter.getOrganization()

    override fun saveSessionValue(key: String, value: String) = basePresenter.saveSessionValue(key, value)

    override fun getScale(): Float = basePresenter.getScale()

    override fun isOwner(): Boolean = basePresenter.isOwner()

    override fun getOrgDetails(): OrganizationDetails? = basePresenter.getOrgDetails()

    override fun setAccessToken(accessToken: String?) = basePresenter.setAccessToken(accessToken)

    override fun getHelpVideos(): ArrayList<HelpVideoData> = basePresenter.getHelpVideos()

    override fun getUserType(): Int = basePresenter.getUserType()

    override fun isValidPhone(countryCodeAndNumber: String): Boolean = basePresenter.isValidPhone(countryCodeAndNumber)

    override fun getLoginType(): Int = basePresenter.getLoginType()

    override fun setTutorialShown(isShown: Boolean) = basePresenter.setTutorialShown(isShown)

    override fun isSubscribed(): Boolean = basePresenter.isSubscribed()

    override fun getTimeoutSeconds(): Int = basePresenter.getTimeoutSeconds()

    override fun setLoggedIn(loggedIn: Boolean) = basePresenter.setLoggedIn(loggedIn)

    override fun isAuthenticated(): Boolean = basePresenter.isAuthenticated()

    override fun getDeviceToken(): String = basePresenter.getDeviceToken()

    override fun clearCache() = basePresenter.clearCache()
}
