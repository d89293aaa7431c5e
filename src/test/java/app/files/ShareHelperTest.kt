/*
 * Checks the texts ShareHelper builds and how it opens them. Each share becomes an ACTION_VIEW
 * intent carrying a WhatsApp send link, aimed at the WhatsApp package, and the test reads it back
 * from the activity's queue of started activities. Empty or null inputs start nothing. With
 * activity checks turned on, the link opens only after some app registers for https VIEW intents,
 * and then it opens with no package set.
 */
package app.files

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import app.AppTest
import app.filestorage.ShareHelper
import co.classplus.app.ui.tutor.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ShareHelperTest : AppTest() {

    /**
     * The single shared instance is used by both tests.
     */
    private val helper = ShareHelper.instance

    @Test
    fun sharesABoughtCourseOnWhatsApp() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        helper.shareCourse(true, "JEE Physics", "https://l.example/c/301", activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.whatsapp", intent.`package`)
        assertEquals("Hey!, I just bought this amazing course *JEE Physics*. Do check it out on the app. " +
                "Click on this link : https://l.example/c/301", intent.data!!.getQueryParameter("text"))
    }

    @Test
    fun linkFormsEmptyInputAndFallbackWithoutWhatsApp() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val started = shadowOf(activity)
        helper.openWhatsApp(activity, "a b&c", "919000000001")
        // The message is form-encoded in the query: the space becomes + and & becomes %26, so the
        // text cannot split into another parameter.
        assertEquals("https://api.whatsapp.com/send?phone=919000000001&text=a+b%26c", started.nextStartedActivity.dataString)
        helper.shareCourse(false, "Biology", "https://l.example/c/302", activity)
        // A course that was not bought gets a different wording, with the link appended directly
        // after the name.
        assertEquals("Hey! Checkout this amazing course *Biology*. https://l.example/c/302",
            started.nextStartedActivity.data!!.getQueryParameter("text"))
        helper.shareCoupon(activity, "https://l.example/buy", "10%", "WELCOME10")
        assertEquals("You have been given a special discount of *10%* to purchase courses. Use the coupon code " +
                "*\"WELCOME10\"* to avail the discount before time\u2019s up! Buy Now: https://l.example/buy",
            started.nextStartedActivity.data!!.getQueryParameter("text"))
        // Empty input only logs.
        helper.shareCourse(true, "", "https://l.example", activity)
        helper.shareCourse(true, "Biology", null, activity)
        helper.shareCoupon(activity, "https://l.example", "10%", null)
        helper.shareText("", activity)
        helper.openWhatsApp(activity, null, "919000000001")
        // One null check covers all five calls above, because any of them that started something
        // would have left an intent in the queue.
        assertNull(started.nextStartedActivity)
        // WhatsApp absent: nothing opens while no app resolves the link, then any app that does.
        shadowOf(app).checkActivities(true)
        helper.shareText("hello", activity)
        assertNull(started.nextStartedActivity)
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        helper.shareText("hello", activity)
        val opened = started.nextStartedActivity
        // The fallback intent has no package and no phone parameter, so the choice of app is left
        // to the resolver.
        assertNull(opened.`package`)
        assertEquals("https://api.whatsapp.com/send?text=hello", opened.dataString)
    }
}
