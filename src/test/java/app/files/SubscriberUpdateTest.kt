/*
 * Tests SubscriberUpdateUtility, which stores a viewing record locally, sends it to the server,
 * and reports through success, error or API-error callbacks. Each send runs updateSubscriber in a
 * coroutine on the IO dispatcher and waits for the job to complete. The Recorder notes the order
 * of the callbacks and whether each one ran on the main looper. The assertions then read back the
 * sync flag and the stored offline record from dataManager to show what each outcome left behind.
 */
package app.files

import android.os.Looper
import app.AppTest
import app.data.OfflineSubscriber
import app.di.AppComponent
import app.subscriber.update.SubscriberUpdateUtility
import app.subscriber.update.SubscriberUpdateUtility.SubscriberCallbacks
import co.classplus.app.data.model.jwplayer.SubscriberData
import co.classplus.app.data.model.jwplayer.SubscriberUpdateResponse
import co.classplus.app.data.network.retrofit.RetrofitException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.ServerSocket

class SubscriberUpdateTest : AppTest() {

    /**
     * One object serves as the callbacks holder and as both callbacks, so events from all three
     * paths land in a single ordered list.
     */
    private class Recorder : SubscriberCallbacks, SubscriberCallbacks.SuccessCallback, SubscriberCallbacks.ErrorCallback {
        val events = mutableListOf<String>()
        var error: RetrofitException? = null
        var onMain = true
        override fun getSuccessCallback() = this
        override fun getErrorCallback() = this
        override fun onSuccess(response: SubscriberUpdateResponse?) = record("success")
        override fun onError(error: RetrofitException?) { this.error = error; record("error") }
        override fun onApiError(apiTag: String) = record(apiTag)
        private fun record(event: String) {
            // onMain latches to false once any callback runs off the main looper. A true at the
            // end means every recorded callback ran on the main looper.
            onMain = onMain && Looper.myLooper() == Looper.getMainLooper()
            events += event
        }
    }

    /**
     * The defaults describe a view of duration 30 with a valid course id. Tests override one field
     * at a time to pick a branch.
     */
    private fun data(courseId: Int = 301, contentId: String = "9001", type: String = "view", duration: Long = 30) =
        SubscriberData().apply {
            this.courseId = courseId; this.contentId = contentId; contentType = 1
            activityType = type; this.duration = duration; lastSeek = 12
        }

    @Suppress("OPT_IN_USAGE")
    private fun send(utility: SubscriberUpdateUtility, data: SubscriberData): Recorder {
        val recorder = Recorder()
        val job = GlobalScope.launch(Dispatchers.IO) { utility.updateSubscriber(data, recorder) }
        // The job completes once the suspend call has returned, so every callback it made has
        // already been recorded.
        awaitUntil { job.isCompleted }
        return recorder
    }

    @Test
    fun viewIsStoredSentAndMarkedSynced() {
        dataManager.setAccessToken("tutor-token-asha")
        dataManager.isSyncCompleted = false
        val recorder = send(graph.subscriberUpdateUtility(), data())
        assertEquals(listOf("success"), recorder.events)
        assertTrue(recorder.onMain)
        assertTrue(dataManager.isSyncCompleted)
        // The record is stored under its content id with the duration that was sent.
        assertEquals(30L, dataManager.getOfflineSubscriber("9001")!!.duration)
    }

    @Test
    fun statusCodesFailuresAndSkippedUpdates() {
        val utility = graph.subscriberUpdateUtility()
        dataManager.setAccessToken("expired-token-asha")
        val unauthorized = send(utility, data(type = "count"))
        // A 401 first reports the API tag, then calls onError with the exception carrying code
        // 401. No record is stored.
        assertEquals(listOf("API_UPDATE_SUBSCRIBER", "error"), unauthorized.events)
        assertEquals(401, unauthorized.error!!.httpCode)
        assertTrue(unauthorized.onMain)
        assertNull(dataManager.getOfflineSubscriber("9001"))
        // Any other code, and a failed connection, mark unsynced and report onError(null).
        dataManager.setAccessToken("tutor-token-asha")
        dataManager.isSyncCompleted = true
        val notFound = send(utility, data(contentId = "9999"))
        assertEquals(listOf("error"), notFound.events)
        assertNull(notFound.error)
        assertFalse(dataManager.isSyncCompleted)
        assertNotNull(dataManager.getOfflineSubscriber("9999"))
        dataManager.isSyncCompleted = true
        // Opening and closing a server socket gives a port with nothing listening on it.
        val closedPort = ServerSocket(0).use { it.localPort }
        // A separate AppComponent points the utility at that dead port. The outcome matches the
        // 404 case: onError(null) and sync marked incomplete.
        val offline = send(AppComponent(app, "http://127.0.0.1:$closedPort/").subscriberUpdateUtility(), data(contentId = "9002"))
        assertEquals(listOf("error"), offline.events)
        assertNull(offline.error)
        assertFalse(dataManager.isSyncCompleted)
        // An invalid course id or a VIEW without duration does nothing.
        assertTrue(send(utility, data(courseId = 0, contentId = "9003")).events.isEmpty())
        assertTrue(send(utility, data(contentId = "9003", duration = 0)).events.isEmpty())
        assertNull(dataManager.getOfflineSubscriber("9003"))
    }

    @Test
    fun localRecordUpdatesByType() {
        val utility = graph.subscriberUpdateUtility()
        // Seeds an existing record with count 5, duration 100 and lastSeek 10.
        dataManager.saveSubscriber("""{"courseId":301,"contentId":"9101","count":5,"duration":100,"lastSeek":10}""", true)
        fun update(type: Int, count: Int = 0, duration: Long = 0, seek: Long = 0, increment: Boolean = true): OfflineSubscriber {
            // updatedAt is set to at plus the type, so each step's write can be told apart.
            runBlocking { utility.updateLocalSubscriber("9101", duration, count, seek, type, "at$type", increment) }
            return dataManager.getOfflineSubscriber("9101")!!
        }
        // Type 1 adds to the count when increment is true (5 + 2 = 7) and replaces it when false
        // (2).
        assertEquals(7, update(1, count = 2).count)
        assertEquals(2, update(1, count = 2, increment = false).count)
        // Type 2 adds to the duration (100 + 30 = 130) and sets lastSeek. Without increment, it
        // replaces the duration with 30.
        update(2, duration = 30, seek = 40).let { assertEquals(130L, it.duration); assertEquals(40L, it.lastSeek) }
        assertEquals(30L, update(2, duration = 30, increment = false).duration)
        // Type 3 sets only lastSeek and updatedAt, leaves the count at 2, and sets syncFlag to 1.
        update(3, seek = 55).let {
            assertEquals(55L, it.lastSeek); assertEquals(2, it.count); assertEquals("at3", it.updatedAt); assertEquals(1, it.syncFlag)
        }
        // An unknown type writes syncFlag 0.
        assertEquals(0, update(9).syncFlag)
        // Updating a content id that has no record creates none.
        runBlocking { utility.updateLocalSubscriber("none", 1, 1, 1, 1) }
        assertNull(dataManager.getOfflineSubscriber("none"))
    }
}
