package app.common.viewmodel

import android.os.Bundle

/**
 * What a screen calls on its presenter: attach, detach, and the retry of a failed call.
 */
interface BasePresenterContract<V> {

    val isViewAttached: Boolean

    /**
     * Generic in V, so each screen's presenter takes its own view type.
     */
    fun onAttach(mvpView: V)

    fun onDetach()

    /**
     * Repeats the failed call named by tag, with the bundle it was reported with.
     */
    fun onRetry(bundle: Bundle?, tag: String?)
}
