package app.ui.carousel

import app.data.DataManager
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Presenter of the Carousel screen; it needs only the base behaviour.
 */
class CarouselPresenter<V : CarouselView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CarouselMvpPresenter<V>
