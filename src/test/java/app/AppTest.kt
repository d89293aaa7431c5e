package app

import android.os.Looper
import app.data.DataManager
import co.classplus.app.ClassplusApplication
import java.lang.reflect.Proxy
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** Runs a test class against the app as it joins itself, with the stand-in backend on an ephemeral port. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: ClassplusApplication get() = RuntimeEnvironment.getApplication() as ClassplusApplication
    val graph get() = app.appComponent
    val dataManager get() = graph.dataManager

    /** Lets the main looper run the results of background calls until [done] holds. */
    fun awaitUntil(done: () -> Boolean) {
        // Gives up after ten seconds; check throws IllegalStateException("timed out").
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Results posted to the main looper run only when the paused Robolectric looper is
            // idled.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The app's data manager, save that [method] answers [answer]: a reply the stand-in backend never gives. */
    fun dataManagerAnswering(method: String, answer: Any): DataManager =
        Proxy.newProxyInstance(DataManager::class.java.classLoader, arrayOf(DataManager::class.java)) { _, m, args ->
            if (m.name == method) answer else m.invoke(dataManager, *(args ?: arrayOf()))
        } as DataManager

    companion object {
        /**
         * One server for each test class: started before its tests and stopped after them.
         */
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Port 0 lets the OS pick a free port; baseUrl() reports the real one.
            backend = BackendServer.start(0)
            // Set in @BeforeClass, so it is in place before Robolectric creates the application
            // for each test.
            System.setProperty(ClassplusApplication.BASE_URL_SETTING, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }
}
