/*
 * Presenter that loads a batch's detail and its tab order settings on the io scheduler and
 * delivers the results to the attached view on the ui scheduler. On failure, each request puts the
 * batch code into a Bundle under PARAM_BATCH_CODE and passes it to handleError with its own tag.
 * onRetry later reads the same key and tag to call the matching load method again. Both requests
 * share compositeDisposable, and each shows loading before subscribing and hides it in both
 * callbacks.
 */
package app.batch.detail

import android.os.Bundle
import app.data.DataManager
import app.common.utils.CourseUtils
import app.filestorage.constants.IntFlag
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.data.network.retrofit.RetrofitException
import co.classplus.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchDetailPresenter<V : BatchDetailView>
@Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchDetailContract<V> {

    /**
     * Shows loading, fetches the batch, and on failure hands the batch code to handleError so
     * onRetry can repeat the call.
     */
    override fun loadBatchDetail(batchCode: String) {
        // This call does not check isViewAttached, so the caller must have a view attached when it
        // starts a load.
        mvpView.showLoading()
        compositeDisposable.add(
            // INVALID is sent as no id
            dataManager.getBatchDetail(dataManager.getAccessToken(), batchCode, if (dataManager.getCurrentParentViewingStudentId() == IntFlag.INVALID.value) null else dataManager.getCurrentParentViewingStudentId())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The view may detach before the response arrives; returning here drops the
                    // result and leaves mvpView untouched, including hideLoading.
                    if (!isViewAttached)
                        return@subscribe

                    mvpView.hideLoading()
                    // When the response carries null data, only the loading indicator is hidden
                    // and the view receives no batch.
                    it.data?.let {
                        mvpView.showBatchDetail(it)
                    }
                }, {
                    if (!isViewAttached)
                        return@subscribe

                    mvpView.hideLoading()
                    val bundle = Bundle()
                    bundle.putString("PARAM_BATCH_CODE", batchCode)
                    handleError(it as RetrofitException, bundle , API_BATCH_DETAIL)
                })
        )
    }

    // Re-runs the failed call named by method with the batch code kept in the bundle
    override fun onRetry(bundle: Bundle?, method: String?) {


        // These are separate ifs, but the two tags differ, so at most one branch runs; an unknown
        // or null method does nothing.
        if(method == API_TAB_SETTINGS){
            val batchCode = bundle?.getString("PARAM_BATCH_CODE")
            // A null bundle or a missing key gives a null code, so no reload is started.
            batchCode?.let { loadTabSettings(it) }
        }

        if(method == API_BATCH_DETAIL) {

            // If the bundle or its key is missing, the retry is skipped without any message to the
            // view.
            if(bundle != null && bundle.containsKey("PARAM_BATCH_CODE")) {
                val batchCode = bundle.getString("PARAM_BATCH_CODE")
                batchCode?.let { loadBatchDetail(it) }
            }

        }

    }


    override fun loadTabSettings(batchCode: String) {

        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getBatchTabs(dataManager.getAccessToken(), batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached)
                        return@subscribe

                    mvpView.hideLoading()
                    // Only a non-null settings object is passed to the view; otherwise loading is
                    // just hidden.
                    if (it != null) {
                        mvpView.showTabSettings(it)
                    }
                }, {
                    if (!isViewAttached)
                        return@subscribe

                    mvpView.hideLoading()
                    val bundle = Bundle()
                    bundle.putString("PARAM_BATCH_CODE", batchCode)
                    // The tag sent here must match the one onRetry checks, or the retry will not
                    // reload the tabs.
                    handleError(it as RetrofitException, bundle, API_TAB_SETTINGS)
                })
        )


    }

    /**
     * Returns false when no organization details are stored; otherwise CourseUtils.isEnabled
     * decides from isResourcesFeature.
     */
    override fun isResourcesEnabled(): Boolean {
       val orgDetails = getOrganizationDetails()
        return  if(orgDetails != null){
            CourseUtils.isEnabled(orgDetails.isResourcesFeature)
        } else
            false

    }

    /**
     * Tags passed through handleError and matched in onRetry; both sides must use the same
     * values.
     */
    companion object {
        const val API_TAB_SETTINGS = "API_TAB_SETTINGS"
        const val API_BATCH_DETAIL = "API_BATCH_DETAIL"
    }

}
