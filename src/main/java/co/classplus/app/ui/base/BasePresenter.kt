package co.classplus.app.ui.base

import android.os.Bundle
import app.common.viewmodel.AppBase
import app.common.viewmodel.BasePresenterContract
import app.common.viewmodel.MvpView
import app.data.DataManager
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.data.model.login_signup_otp.OrganizationDetails
import co.classplus.app.data.network.retrofit.RetrofitException
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the presenters: holds the data manager, schedulers and subscriptions, the attached
 * view, the error handler and the retry hook.
 */
open class BasePresenter<V : Any>(
    val dataManager: DataManager,
    val schedulerProvider: SchedulerProvider,
    val compositeDisposable: CompositeDisposable
) : BasePresenterContract<V> {

    /**
     * Only onAttach and onDetach write this field; isViewAttached and isViewDetached read it.
     */
    private var attachedView: V? = null

    /**
     * The attached view; null once detached, so results arriving later check isViewAttached first.
     */
    val mvpView: V
        get() = uncheckedCast(attachedView)

    override val isViewAttached: Boolean
        get() = attachedView != null

    fun isViewDetached(): Boolean = attachedView == null

    override fun onAttach(mvpView: V) {
        attachedView = mvpView
    }

    override fun onDetach() {
        // clear() disposes the subscriptions but leaves the container usable, so the presenter can
        // be attached again and add new ones.
        compositeDisposable.clear()
        attachedView = null
    }

    fun getOrganizationDetails(): OrganizationDetails? = AppBase.organizationOf(dataManager)

    /**
     * Shows the failed call's message on the view; the view's retry calls onRetry with the same
     * bundle and tag.
     */
    open fun handleError(exception: RetrofitException?, bundle: Bundle?, tag: String?) {
        // With no view, or a view that is not an MvpView, the error is dropped.
        val view = attachedView as? MvpView ?: return
        // A null exception or a null message falls back to DEFAULT_ERROR; passing this lets the
        // view's retry reach onRetry.
        view.showRetry(exception?.errorMessage ?: AppBase.DEFAULT_ERROR, this, bundle, tag)
    }

    /**
     * The one retry hook; presenters with calls to repeat override it.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
    }

    /**
     * The cast is erased and never fails here, so mvpView read while detached returns null despite
     * its non-null type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(view: Any?): T = view as T
}
