package co.classplus.app.ui.common.videostore.recommendCourse.selectReceipt

import android.os.Bundle
import app.ui.recommendcourse.receipt.RecommendReceiptMvpPresenter
import app.ui.recommendcourse.receipt.RecommendReceiptView
import co.classplus.app.ui.base.BaseActivity

/** Screen named as a target only; it gets its presenter through the app graph and attaches to it. */
class RecommendReceiptActivity : BaseActivity(), RecommendReceiptView {

    lateinit var presenter: RecommendReceiptMvpPresenter<RecommendReceiptView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the presenter is lateinit and attach reads it.
        appComponent.inject(this)
        attach(presenter)
    }
}
