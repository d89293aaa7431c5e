package app.ui.recommendcourse

import app.data.DataManager
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Presenter of the Recommend-course screen; it needs only the base behaviour.
 */
class RecommendPresenter<V : RecommendCourseView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), RecommendCourseMvpPresenter<V>
