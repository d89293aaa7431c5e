/*
 * Base activity implementing MvpView: it turns the view calls a presenter makes into toasts, alert
 * dialogs and a single progress dialog that the activity keeps. attach hands this screen to a
 * presenter and detaches the presenter when the lifecycle reaches ON_DESTROY. showProgress,
 * hideProgress and dismissProgress all route to showLoading and hideLoading, which share the
 * progressDialog field.
 */
package co.classplus.app.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.common.viewmodel.BasePresenterContract
import app.common.viewmodel.MvpView
import app.di.AppComponent
import co.classplus.app.ClassplusApplication

/**
 * Base of the app's screens: loading, messages and the retry of a failed call.
 */
open class BaseActivity : AppCompatActivity(), MvpView {

    /**
     * Null whenever no dialog is on screen; hideLoading resets it, so the next showLoading creates
     * a new dialog.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * The cast requires the application class to be ClassplusApplication; any other application
     * class throws ClassCastException.
     */
    val appComponent: AppComponent get() = (application as ClassplusApplication).appComponent

    /** Attaches this screen to [presenter] until the screen is destroyed. */
    @Suppress("UNCHECKED_CAST")
    fun <V> attach(presenter: BasePresenterContract<V>) {
        // The cast is unchecked because V is erased, so a screen that lacks the presenter's view
        // type fails only later, when the presenter uses it as V.
        presenter.onAttach(this as V)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) presenter.onDetach()
        })
    }

    fun hideKeyboard() {
        // Returns without doing anything when no view has focus, because the window token comes
        // from the focused view.
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showErrorMessage(message: String) {
        showMessage(message)
    }

    override fun showMessage(message: String?) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showLoading() {
        // Creates no second dialog while one is showing, so repeated calls leave a single dialog
        // for hideLoading to dismiss.
        if (progressDialog?.isShowing != true) {
            progressDialog = ProgressDialog.show(this, null, "Loading…")
        }
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    override fun dismissProgress() = hideLoading()

    override fun closeScreen() = finish()

    /**
     * Retry passes the same bundle and tag back to presenter.onRetry, so the presenter can tell
     * which call to repeat; Cancel only closes the dialog.
     */
    override fun showRetry(message: String?, presenter: BasePresenterContract<*>, bundle: Bundle?, tag: String?) {
        AlertDialog.Builder(this).setMessage(message)
            .setPositiveButton("Retry") { _, _ -> presenter.onRetry(bundle, tag) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
