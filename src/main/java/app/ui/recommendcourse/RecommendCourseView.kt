package app.ui.recommendcourse

import app.common.viewmodel.MvpView

/**
 * Recommend-course screen, as its presenter sees it.
 */
interface RecommendCourseView : MvpView
