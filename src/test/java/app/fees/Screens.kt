package app.fees

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Starts a screen with int extras. */
fun <T : Activity> start(screen: Class<T>, vararg extras: Pair<String, Int>): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), screen)
    // Extras go on the intent before buildActivity, because setup() runs onCreate, which reads
    // them.
    extras.forEach { (k, v) -> intent.putExtra(k, v) }
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** The message and retry dialogs showing now, oldest first. */
fun dialogs(): List<AlertDialog> = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }

/**
 * Fails the test with a null-pointer error if a showing dialog has no standard message view.
 */
fun messages(): List<String> = dialogs().map { it.findViewById<TextView>(android.R.id.message)!!.text.toString() }

/** Presses Retry on the one dialog showing. */
fun retry() = dialogs().single().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
