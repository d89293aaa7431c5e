/*
 * Builds an empty-state label above a column of timing rows, attaches the presenter and asks it
 * for the classes of the day and batch given in the intent. The presenter answers with
 * showTimings, which rebuilds the rows from getTimings, or with showEmptyState. Delete progress
 * goes to the base activity's progress display.
 */
package app.batch.timing

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.filestorage.constants.IntFlag
import co.classplus.app.ui.base.BaseActivity

/**
 * One day's class timings of a batch (EXTRA_BATCH_ID, EXTRA_DAY), a row each; a row's Delete
 * removes that class and reloads the day.
 */
class BatchTimingActivity : BaseActivity(), BatchTimingView {

    lateinit var presenter: BatchTimingPresenter<BatchTimingView>
    lateinit var timingsLayout: LinearLayout
    lateinit var emptyView: TextView
    /**
     * Holds the value last passed to setTab; the private setter keeps writes inside this class.
     */
    var tab = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timingsLayout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        emptyView = TextView(this).apply { text = "No classes on this day"; visibility = View.GONE }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(emptyView)
            addView(timingsLayout)
        })
        presenter = appComponent.batchTimingPresenter()
        attach(presenter)
        loadTimings()
    }

    /**
     * Reads the intent on each call, so the reload after a delete asks for the same day and batch.
     * A missing extra is sent as IntFlag.INVALID, and the day goes first to match
     * fetchClassTimings(day, batchId).
     */
    private fun loadTimings() = presenter.fetchClassTimings(intent.getIntExtra(EXTRA_DAY, IntFlag.INVALID.value), intent.getIntExtra(EXTRA_BATCH_ID, IntFlag.INVALID.value))

    override fun showTimings() {
        emptyView.visibility = View.GONE
        // Cleared first so that a reload replaces the rows instead of adding to them.
        timingsLayout.removeAllViews()
        presenter.getTimings().forEach { timing ->
            timingsLayout.addView(LinearLayout(this).apply {
                addView(TextView(context).apply { text = "${timing.dayStartTime} - ${timing.dayEndTime}" })
                // Each row's listener keeps the id of its own timing.
                addView(TextView(context).apply { text = "Delete"; setOnClickListener { presenter.deleteClass(timing.id) } })
            })
        }
    }

    override fun showEmptyState() {
        // Drops rows left from an earlier fetch, for example after the last class of the day is
        // deleted.
        timingsLayout.removeAllViews()
        emptyView.visibility = View.VISIBLE
    }

    override fun showDeleteProgress() = showProgress()

    override fun hideDeleteProgress() = hideProgress()

    override fun onClassDeleted() {
        loadTimings()
    }

    override fun setTab(tab: Int) {
        this.tab = tab
    }

    companion object {
        const val EXTRA_BATCH_ID = "EXTRA_BATCH_ID"
        const val EXTRA_DAY = "EXTRA_DAY"
    }
}
