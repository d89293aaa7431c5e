package app.ui.recommendcourse.receipt

import app.common.viewmodel.BasePresenterContract

/**
 * What the Recommend-receipt screen calls on its presenter.
 */
interface RecommendReceiptMvpPresenter<V : RecommendReceiptView> : BasePresenterContract<V>
