package app.ui.carousel

import app.common.viewmodel.MvpView

/**
 * Carousel screen, as its presenter sees it.
 */
interface CarouselView : MvpView
