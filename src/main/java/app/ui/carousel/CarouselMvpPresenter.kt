package app.ui.carousel

import app.common.viewmodel.BasePresenterContract

/**
 * What the Carousel screen calls on its presenter.
 */
interface CarouselMvpPresenter<V : CarouselView> : BasePresenterContract<V>
