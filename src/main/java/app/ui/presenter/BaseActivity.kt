package app.ui.presenter

import app.common.viewmodel.BasePresenterContract
import app.common.viewmodel.MvpView

/** A screen of the plain MVP stack: the app's BaseActivity with a presenter of its own. */
open class BaseActivity : co.classplus.app.ui.base.BaseActivity() {

    lateinit var presenter: BasePresenterContract<MvpView>
}
