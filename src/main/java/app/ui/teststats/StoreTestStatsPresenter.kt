package app.ui.teststats

import app.data.DataManager
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Presenter of the Store test stats screen; it needs only the base behaviour.
 */
class StoreTestStatsPresenter<V : StoreTestStatsView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), StoreTestStatsMvpPresenter<V>
