package app.ui.teststats

import app.common.viewmodel.MvpView

/**
 * Store test stats screen, as its presenter sees it.
 */
interface StoreTestStatsView : MvpView
