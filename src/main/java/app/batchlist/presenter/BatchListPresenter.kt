/*
 * Loads pages of batches for an attached BatchListView from the data manager, thirty per request,
 * and hands each page to the view. fetchBatches either restarts at offset zero or continues from
 * the stored offset. Its success callback advances that offset only when a full page arrives, so a
 * shorter page ends paging. isLoading is set before each request and cleared in both callbacks,
 * and isLoadingBatches exposes it. onRetry reruns the first page for the tag that the error path
 * passes to handleError.
 */
package app.batchlist.presenter

import android.os.Bundle
import app.data.DataManager
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.data.network.retrofit.RetrofitException
import co.classplus.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchListPresenter<V : BatchListView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchListContract<V> {

    /**
     * Offset sent with the next request; it grows by limit after each full page, e.g. 0, 30, 60.
     */
    private var batchOffset = 0
    private val limit = 30
    /**
     * Becomes false once a page returns fewer than limit items; only resetPagination or a later
     * full page sets it true again.
     */
    var hasMoreBatches = true
        private set
    private var isLoading = false

    val isLoadingBatches get() = isLoading

    fun resetPagination() {
        batchOffset = 0
        hasMoreBatches = true
    }

    /**
     * A retry for the tag used in the error path reloads the first page with an empty query and
     * sort order and filter status 0.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
        when (tag) {
            "Batch_List_API" -> {
                fetchBatches(true, "", "", 0)
            }
        }
    }
    fun fetchBatches(
        isRefreshing: Boolean,
        searchQuery: String?,
        sortOrder: String?,
        batchFilterStatus: Int
    ) {
        // Returns before any state changes when no view is attached, so no request starts.
        if (isViewDetached()) return
        mvpView.showLoading()

        // A refresh restarts at offset 0 before the offset is read into the request below.
        if (isRefreshing) {
            resetPagination()
        }
        isLoading = true

        compositeDisposable.add(
            dataManager.getBatches(
                apiToken = dataManager.getAccessToken(),
                limit = limit,
                offset = batchOffset,
                query = searchQuery,
                sortBy = sortOrder,
                studentId = null,
                isArchive = batchFilterStatus
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideLoading()
                        // A null list leaves the offset and hasMoreBatches unchanged; a page of 30
                        // moves the offset from 30 to 60, while a page of 12 stops paging.
                        response?.totalBatches?.batchList?.let {
                            if (it.size < limit) {
                                hasMoreBatches = false
                            } else {
                                hasMoreBatches = true
                                batchOffset += limit
                            }
                        }

                        isLoading = false

                        // isRefreshing is passed on unchanged together with the page.
                        response?.totalBatches?.let {
                            mvpView.showBatches(it, isRefreshing)
                        }
                    }, { err ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideLoading()
                        isLoading = false
                        // The cast assumes a RetrofitException; the tag matches
                        // onRetry.
                        handleError(err as RetrofitException, null, "Batch_List_API")
                    }
                )
        )
    }
}
