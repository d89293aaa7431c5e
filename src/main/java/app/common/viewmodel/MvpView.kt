package app.common.viewmodel

import android.os.Bundle

/**
 * What a presenter may ask of any screen it is attached to.
 */
interface MvpView {

    /**
     * Loading and progress are separate indicators, each shown and hidden by its own pair of
     * calls.
     */
    fun showLoading()

    fun hideLoading()

    fun showProgress()

    fun hideProgress()

    fun dismissProgress()

    fun showToast(message: String?)

    fun showMessage(message: String?)

    fun closeScreen()

    /**
     * Shows the message of a failed call. The screen's retry hands the same bundle and tag back
     * to presenter.onRetry.
     */
    fun showRetry(message: String?, presenter: BasePresenterContract<*>, bundle: Bundle?, tag: String?)
}
