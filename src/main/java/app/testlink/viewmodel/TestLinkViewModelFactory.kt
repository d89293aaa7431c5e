/*
 * Factory that builds TestLinkViewModel from the DataManager, CompositeDisposable and
 * SchedulerProvider it was given. The same three instances are passed to every model it creates.
 */
package app.testlink.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.DataManager
import app.filestorage.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class TestLinkViewModelFactory(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {

    /**
     * Builds a TestLinkViewModel whatever modelClass is requested, then casts it to T without a
     * check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TestLinkViewModel(
            dataManager,
            compositeDisposable,
            schedulerProvider
        ) as T
    }
}
