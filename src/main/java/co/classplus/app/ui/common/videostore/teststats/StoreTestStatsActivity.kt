package co.classplus.app.ui.common.videostore.teststats

import android.os.Bundle
import app.ui.teststats.StoreTestStatsMvpPresenter
import app.ui.teststats.StoreTestStatsView
import co.classplus.app.ui.base.BaseActivity

/** Screen named as a target only; it gets its presenter through the app graph and attaches to it. */
class StoreTestStatsActivity : BaseActivity(), StoreTestStatsView {

    lateinit var presenter: StoreTestStatsMvpPresenter<StoreTestStatsView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject before attach; the lateinit presenter throws if it is read earlier.
        appComponent.inject(this)
        attach(presenter)
    }
}
