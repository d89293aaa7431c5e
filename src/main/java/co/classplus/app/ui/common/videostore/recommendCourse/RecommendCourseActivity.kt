package co.classplus.app.ui.common.videostore.recommendCourse

import android.os.Bundle
import app.ui.recommendcourse.RecommendCourseMvpPresenter
import app.ui.recommendcourse.RecommendCourseView
import co.classplus.app.ui.base.BaseActivity

/** Screen named as a target only; it gets its presenter through the app graph and attaches to it. */
class RecommendCourseActivity : BaseActivity(), RecommendCourseView {

    lateinit var presenter: RecommendCourseMvpPresenter<RecommendCourseView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject before attach: the presenter is lateinit and reading it earlier throws.
        appComponent.inject(this)
        attach(presenter)
    }
}
