package app.ui.teststats

import app.common.viewmodel.BasePresenterContract

/**
 * What the Store test stats screen calls on its presenter.
 */
interface StoreTestStatsMvpPresenter<V : StoreTestStatsView> : BasePresenterContract<V>
