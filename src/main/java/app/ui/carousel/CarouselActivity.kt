package app.ui.carousel

import android.os.Bundle
import co.classplus.app.ui.base.BaseActivity

/** Screen named as a target only; it gets its presenter through the app graph and attaches to it. */
class CarouselActivity : BaseActivity(), CarouselView {

    lateinit var presenter: CarouselMvpPresenter<CarouselView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attach, which reads the lateinit presenter.
        appComponent.inject(this)
        attach(presenter)
    }
}
