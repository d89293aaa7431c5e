/*
 * Presenter for any view type that adds nothing to the base presenter; it receives the data
 * manager, schedulers and disposable container by injection and passes them on.
 */
package app.batchlist.presenter.generic

import app.data.DataManager
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class GenericPresenter<V : Any> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), GenericContract<V> {

}
