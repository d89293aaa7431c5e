package app.ui.recommendcourse.receipt

import app.common.viewmodel.MvpView

/**
 * Recommend-receipt screen, as its presenter sees it.
 */
interface RecommendReceiptView : MvpView
