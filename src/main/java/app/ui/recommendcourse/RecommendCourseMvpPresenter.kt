package app.ui.recommendcourse

import app.common.viewmodel.BasePresenterContract

/**
 * What the Recommend-course screen calls on its presenter.
 */
interface RecommendCourseMvpPresenter<V : RecommendCourseView> : BasePresenterContract<V>
