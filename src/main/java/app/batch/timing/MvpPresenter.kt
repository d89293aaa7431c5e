package app.batch.timing

import app.common.viewmodel.BasePresenterContract
import co.classplus.app.data.model.batch.overview.Timing

/**
 * What the batch timing screen calls on its presenter: a day's class timings and class delete.
 */
interface MvpPresenter<V : BatchTimingView> : BasePresenterContract<V> {

    fun deleteClass(classId: Int)

    /**
     * Day comes first here, the reverse of DataManager.fetchTimings(batchId, day).
     */
    fun fetchClassTimings(day: Int, batchId: Int)

    /**
     * The last non-empty list of timings fetched.
     */
    fun getTimings(): ArrayList<Timing>

    fun isCurrentUserId(id: Int): Boolean
}
