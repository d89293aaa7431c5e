/*
 * Callbacks BatchTimingPresenter uses to show timings, the empty state and class deletion
 * progress.
 */
package app.batch.timing

import app.common.viewmodel.MvpView

interface BatchTimingView : MvpView {

    fun showTimings()

    fun showEmptyState()

    fun showDeleteProgress()

    fun hideDeleteProgress()

    fun onClassDeleted()

    fun setTab(tab: Int)

}
