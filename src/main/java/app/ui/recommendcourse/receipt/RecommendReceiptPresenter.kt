package app.ui.recommendcourse.receipt

import app.data.DataManager
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Presenter of the Recommend-receipt screen; it needs only the base behaviour.
 */
class RecommendReceiptPresenter<V : RecommendReceiptView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), RecommendReceiptMvpPresenter<V>
