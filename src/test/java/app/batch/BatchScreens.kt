/*
 * Base for the batch tests: starts a screen through Robolectric with intent extras, lays out and
 * scrolls lists so paging triggers, and finds and presses the retry dialogs the screens show on
 * failed calls.
 */
package app.batch

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Starting the batch screens and answering their retry dialogs. */
abstract class BatchScreens : AppTest() {

    fun <T : Activity> start(screen: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, screen)
        // Ints and Strings use their own putExtra overloads; any other value must be Serializable,
        // or the cast throws.
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else if (v is String) intent.putExtra(k, v) else intent.putExtra(k, v as java.io.Serializable) }
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Lays the view out now, as the next frame would. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
    }

    fun scrollToEnd(list: RecyclerView) {
        layOut(list)
        // Scrolling up and then down by far more than any list's length reaches the end from
        // whatever position the list is at.
        list.scrollBy(0, -100_000)
        list.scrollBy(0, 100_000)
    }

    /** The retry dialogs shown so far, oldest first. */
    fun retryDialogs(): List<AlertDialog> = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }

    fun AlertDialog.message(): String = findViewById<TextView>(android.R.id.message)!!.text.toString()

    fun AlertDialog.retry() {
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the dialog to close, so the caller's next retryDialogs() no longer includes
        // it.
        awaitUntil { !isShowing }
    }
}
