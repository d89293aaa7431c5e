package app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.classplus.app.ClassplusApplication
import co.classplus.app.ui.common.loginV2.LoginBottomSheetActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * README's start: opens the launcher against the backend that -Dapi.base.url names and prints what it shows.
 * -Dorg.id stores the organization the install belongs to, -Dlast.login a last-login number. Not part of the test suite (its name matches no
 * test pattern).
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun launcher() {
        val dataManager = (RuntimeEnvironment.getApplication() as ClassplusApplication).appComponent.dataManager
        // org.id must parse as an Int; toInt() throws otherwise.
        System.getProperty("org.id")?.let { dataManager.setOrgIdValue(it.toInt()) }
        System.getProperty("last.login")?.let { dataManager.setBackupCurrentUser(null, it, null, it) }
        // setup() runs create, start, resume and visible, so the first screen is laid out before
        // printing.
        val activity = Robolectric.buildActivity(LoginBottomSheetActivity::class.java).setup().get()
        println("Launcher: ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finished)" else ""}")
        print(activity.window.decorView)
    }

    private fun print(view: View) {
        // Prints only visible TextViews and walks the children depth-first.
        if (view is TextView && view.isShown) println("  [${view.javaClass.simpleName}] ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }
}
