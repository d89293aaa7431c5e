/*
 * Provides the same paged batch loading as the presenter, but publishes results through LiveData
 * instead of calling a view, and also checks whether any folders or attachments exist.
 * fetchBatches posts a loading state first. On success it posts the page paired with the refresh
 * flag, or an error when the response has no batches. On failure it posts an error and forwards
 * the exception to handleError. Paging state lives in this instance and changes on the UI
 * scheduler, while isViewDetached and handleError come from the delegated UserSession.
 */
package app.batchlist.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.DataManager
import app.common.viewmodel.AppBase
import app.common.viewmodel.Resource
import app.common.viewmodel.UserSession
import app.client.core.utils.common.SortOrderField
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.data.model.batchV2.BatchesListingModel
import co.classplus.app.data.network.retrofit.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchListViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val baseViewHelper: AppBase
) : ViewModel(), UserSession by baseViewHelper {

    /**
     * Each success value pairs the page with the isRefreshing flag of the request that produced
     * it.
     */
    private val batchesResult = MutableLiveData<Resource<Pair<BatchesListingModel.TotalBatchesNew, Boolean>>>()
    private val foldersStatus = MutableLiveData<Resource<Boolean>>()


    private var batchOffset = 0
    var hasMoreBatches = true
        private set
    private var isLoading = false

    /**
     * Requests one folder listing and reduces it to a single flag: true when at least one folder
     * or attachment is counted, e.g. 0 folders and 3 attachments gives true. A failed request
     * posts success(false) rather than an error state.
     */
    fun checkFoldersAndAttachments() {
        foldersStatus.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getFolders(
                dataManager.getAccessToken(), 0, 0,
                0, null, null,
                SortOrderField.CREATED_AT.value, 30, 0
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ folderModel ->
                    val foldersCount = folderModel.multilevelFolder.foldersCount
                    val attachmentsCount = folderModel.multilevelFolder.attachmentsCount
                    foldersStatus.value = Resource.success(foldersCount > 0 || attachmentsCount > 0)
                }, { foldersStatus.value = Resource.success(false) })
        )
    }


    fun getFoldersStatus(): LiveData<Resource<Boolean>> {
        return foldersStatus
    }

    fun getBatchesResult(): LiveData<Resource<Pair<BatchesListingModel.TotalBatchesNew, Boolean>>> {
        return batchesResult
    }

    /**
     * fetchBatches calls this on a refresh; it restarts the offset and re-enables paging but
     * leaves isLoading as it is.
     */
    fun resetPagination() {
        batchOffset = 0
        hasMoreBatches = true
    }

    fun fetchBatches(
        isRefreshing: Boolean,
        searchQuery: String?,
        sortOrder: String?,
        batchFilterStatus: Int
    ) {
        // Observers get the loading state first, before the session check decides whether a
        // request is made.
        batchesResult.value = Resource.loading()

        if (isViewDetached()) return
        if (isRefreshing) {
            resetPagination()
        }
        isLoading = true

        compositeDisposable.add(
            dataManager.getBatches(
                apiToken = dataManager.getAccessToken(),
                limit = 30,
                offset = batchOffset,
                query = searchQuery,
                sortBy = sortOrder,
                studentId = null,
                isArchive = batchFilterStatus
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    response.totalBatches?.batchList?.let {
                        // The page size here is the literal 30; a full page of 30 advances the
                        // offset, e.g. from 0 to 30, while any smaller page marks the end.
                        if (it.size < 30) {
                            hasMoreBatches = false
                        } else {
                            hasMoreBatches = true
                            batchOffset += 30
                        }
                    }

                    isLoading = false

                    // A response without totalBatches posts an error even though the request
                    // itself succeeded.
                    if (response.totalBatches != null) {
                        batchesResult.value =
                            Resource.success(Pair(response.totalBatches, isRefreshing))
                    } else {
                        batchesResult.value = Resource.error(Error("Error Occurred"))
                    }

                }, { err ->
                    isLoading = false
                    // Observers get an error with no cause, and the failure goes to handleError
                    // with the retry tag.
                    batchesResult.value = Resource.error(null)
                   handleError(err as RetrofitException, null, "Batch_List_API")
                })
        )
    }

    /**
     * Read-only view of isLoading, which is true from the start of a request until either callback
     * runs.
     */
    val isLoadingBatches get() = isLoading
}
