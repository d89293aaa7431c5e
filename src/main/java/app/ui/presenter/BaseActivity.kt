package app.ui.presenter

import android.os.Bundle
import app.common.viewmodel.BasePresenterContract
import app.common.viewmodel.MvpView

/** A screen of the plain MVP stack: the app's BaseActivity with a presenter of its own, given by the app graph. */
open class BaseActivity : co.classplus.app.ui.base.BaseActivity() {

    lateinit var presenter: BasePresenterContract<MvpView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The graph sets presenter; attaching before this would find it uninitialised.
        appComponent.inject(this)
        attach(presenter)
    }
}
