/*
 * Loads class timings for a batch and day, and deletes a class, driving a BatchTimingView through
 * the base presenter's mvpView. Requests run on the io scheduler and results arrive on the ui
 * scheduler. Callbacks touch the view only while it is attached. Loaded timings are kept in the
 * timings field, which the view reads back through getTimings after showTimings. On failure, each
 * call gives handleError a bundle and an action string that onRetry parses to repeat the same
 * call.
 */
package app.batch.timing

import android.os.Bundle
import co.classplus.app.data.model.batch.overview.Timing
import co.classplus.app.data.network.retrofit.RetrofitException
import co.classplus.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.data.DataManager
import app.common.utils.CourseUtils
import app.filestorage.constants.IntFlag
import app.filestorage.rx.SchedulerProvider

class BatchTimingPresenter<V : BatchTimingView> @Inject constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager = dataManager, schedulerProvider = schedulerProvider, compositeDisposable = compositeDisposable),
        MvpPresenter<V> {

    /**
     * Starts empty and is replaced only when a fetch returns a non-empty list. An empty or failed
     * fetch keeps the previous contents.
     */
    private var timings = ArrayList<Timing>()

    /**
     * These action strings are the same ones passed to handleError below, so a retried action
     * rebuilds the same call from its bundle. A missing key or a null bundle gives
     * IntFlag.INVALID.
     */
    override fun onRetry(bundle: Bundle?, action: String?) {
        when (action) {
            "FETCH_CLASS_TIMING" -> fetchClassTimings(day = bundle?.getInt(PARAM_DAY, IntFlag.INVALID.value)
                    ?: IntFlag.INVALID.value, batchId = bundle?.getInt(PARAM_BATCH_ID, IntFlag.INVALID.value)
                    ?: IntFlag.INVALID.value)
            "DELETE_CLASS_API" -> deleteClass(classId = bundle?.getInt(PARAM_CLASS_ID, IntFlag.INVALID.value)
                    ?: IntFlag.INVALID.value)
        }
    }

    override fun deleteClass(classId: Int) {
        // Shown before any attached check, unlike the callbacks below.
        mvpView.showDeleteProgress()

        compositeDisposable.add(dataManager.deleteClass(dataManager.getAccessToken(), classId).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({

                    when {
                        isViewAttached -> {
                            mvpView.hideDeleteProgress()
                            mvpView.onClassDeleted()
                            mvpView.dismissProgress()
                        }
                    }
                }, {
                    when {
                        isViewAttached -> {
                            // The class id goes under PARAM_CLASS_ID so onRetry can replay
                            // "DELETE_CLASS_API" with the same id.
                            val bundle = Bundle().apply {
                                putInt(PARAM_CLASS_ID, classId)
                            }
                            handleError(it as RetrofitException, bundle, "DELETE_CLASS_API")
                            // On failure dismissProgress is not called, only the delete progress
                            // is hidden.
                            mvpView.hideDeleteProgress()
                        }
                    }
                }))
    }

    override fun fetchClassTimings(day: Int, batchId: Int) {
        // If CourseUtils.isInvalid reports either value, nothing is requested and no view method
        // runs.
        if (!CourseUtils.isInvalid(day) && !CourseUtils.isInvalid(batchId)) {
            mvpView.showLoading()

            compositeDisposable.add(dataManager.fetchTimings(dataManager.getAccessToken(), batchId, day)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({

                        when {
                            isViewAttached -> {
                                run {

                                    when {
                                        // Null data and a null timings list both show the empty
                                        // state. An empty list does too, and it leaves timings
                                        // unchanged.
                                        it.data != null && it.data!!.timings != null -> run {

                                            when {
                                                it.data!!.timings?.size == 0 -> mvpView.showEmptyState()
                                                else -> {
                                                    // The empty-list fallback cannot be reached here,
                                                    // since the outer branch already checked timings for
                                                    // null.
                                                    timings = it.data?.timings ?: ArrayList()
                                                    mvpView.showTimings()
                                                }
                                            }
                                        }
                                        else -> mvpView.showEmptyState()
                                    }

                                    // Loading is hidden on every success path, after the empty or
                                    // list state has been set.
                                    mvpView.hideLoading()
                                    mvpView.dismissProgress()
                                }
                            }
                        }
                    }, {
                        when {
                            isViewAttached -> {
                                // A failure shows the empty state but keeps the previously loaded
                                // timings.
                                mvpView.showEmptyState()
                                val bundle = Bundle()
                                bundle.apply {
                                    // Day and batch id are stored under the same keys onRetry
                                    // reads, so "FETCH_CLASS_TIMING" can be replayed.
                                    putInt(PARAM_DAY, day)
                                    putInt(PARAM_BATCH_ID, batchId)
                                }
                                handleError(it as RetrofitException, bundle, "FETCH_CLASS_TIMING")
                                mvpView.hideLoading()
                            }
                        }
                    }))
        }
    }

    override fun getTimings(): ArrayList<Timing> {
        return timings
    }

    override fun isCurrentUserId(id: Int): Boolean {
        // Unlike the ViewModel version, the id is non-null here, so this is a plain equality
        // check.
        return id == dataManager.getCurrentUserId()
    }

    /**
     * These keys are shared by the bundles built on failure and by onRetry, so they must stay
     * identical on both sides.
     */
    companion object {
        const val PARAM_DAY = "PARAM_DAY"
        const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        const val PARAM_CLASS_ID = "PARAM_CLASS_ID"
    }
}
