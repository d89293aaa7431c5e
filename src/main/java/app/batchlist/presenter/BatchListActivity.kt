/*
 * The adapter exists from construction, with an empty list and this activity as its click
 * listener. onCreate wires the list, a scroll listener and the presenter, then asks for the first
 * page with isRefreshing true. Later pages are asked for with isRefreshing false, and showBatches
 * passes that flag on to the adapter together with the received list.
 */
package app.batchlist.presenter

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.batch.detail.BatchDetailActivity
import app.batchlist.presenter.generic.BatchListAdapter
import co.classplus.app.data.model.batchV2.BatchesListingModel
import co.classplus.app.ui.base.BaseActivity

/**
 * The batch list: pages of batches (search, sort and archive status from the extras), the next page
 * when the last row is scrolled to; a tapped batch opens its detail.
 */
class BatchListActivity : BaseActivity(), BatchListView, BatchListAdapter.OnBatchClickListener {

    lateinit var presenter: BatchListPresenter<BatchListView>
    lateinit var recyclerView: RecyclerView
    val adapter = BatchListAdapter(ArrayList(), this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // The cast holds because onCreate gives the list a LinearLayoutManager.
                val last = (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With 20 rows loaded, the last visible position 19 equals itemCount - 1. If the
                // presenter then has more batches and is not loading, the next page is asked for.
                // The loading check keeps each further scroll event from repeating the request.
                if (last == adapter.itemCount - 1 && presenter.hasMoreBatches && !presenter.isLoadingBatches) loadBatches(false)
            }
        })
        setContentView(recyclerView)
        presenter = appComponent.batchListPresenter()
        attach(presenter)
        loadBatches(true)
    }

    /**
     * Search and sort are null when their extras are missing, and the archive status defaults to
     * 0.
     */
    private fun loadBatches(isRefreshing: Boolean) = presenter.fetchBatches(isRefreshing,
        intent.getStringExtra(EXTRA_SEARCH), intent.getStringExtra(EXTRA_SORT_BY), intent.getIntExtra(EXTRA_STATUS, 0))

    override fun showBatches(totalBatches: BatchesListingModel.TotalBatchesNew, isRefreshing: Boolean) {
        // Copied before the list is updated, so the adapter holds the presenter's current value
        // when it receives the new batches.
        adapter.hasMoreBatches = presenter.hasMoreBatches
        adapter.updateBatches(totalBatches.batchList, isRefreshing)
    }

    override fun onBatchSelected(batchList: BatchesListingModel.BatchNew) {
        startActivity(Intent(this, BatchDetailActivity::class.java).putExtra(BatchDetailActivity.EXTRA_BATCH_CODE, batchList.batchCode))
    }

    companion object {
        const val EXTRA_SEARCH = "EXTRA_SEARCH"
        const val EXTRA_SORT_BY = "EXTRA_SORT_BY"
        const val EXTRA_STATUS = "EXTRA_STATUS"
    }
}
