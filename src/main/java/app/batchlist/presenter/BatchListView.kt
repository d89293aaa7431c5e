/*
 * Lets the presenter deliver a page of batches, flagged as either a refresh or a continuation.
 */
package app.batchlist.presenter

import app.common.viewmodel.MvpView
import co.classplus.app.data.model.batchV2.BatchesListingModel

interface BatchListView : MvpView {
    fun showBatches(totalBatches: BatchesListingModel.TotalBatchesNew, isRefreshing: Boolean)
}
