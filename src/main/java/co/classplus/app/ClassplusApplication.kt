package co.classplus.app

import android.app.Application
import android.content.Context
import app.di.AppComponent

/**
 * The app: builds the object graph on create. The backend's base URL is the setting
 * `api.base.url` (a system property), which the start command and the tests point at the backend.
 */
open class ClassplusApplication : Application() {

    lateinit var appComponent: AppComponent
        private set

    private val sessionHandler = SessionHandler()

    override fun onCreate() {
        super.onCreate()
        // Set before the graph is built, so getAppContext works inside it.
        context = this
        // Set on every start and on clear, so each new session begins with the survey deeplink
        // pending.
        isSurveyDeeplinkPending = true
        // There is no default: startup stops when the setting is absent.
        appComponent = AppComponent(this, System.getProperty(BASE_URL_SETTING)
            ?: throw IllegalStateException("Set $BASE_URL_SETTING to the backend's base URL"))
    }

    fun getSessionHandler(): SessionHandler? = sessionHandler

    /** Holds what the app keeps in memory for the signed-in session. */
    inner class SessionHandler {
        fun clear() {
            isSurveyDeeplinkPending = true
        }
    }

    companion object {
        const val BASE_URL_SETTING = "api.base.url"

        var context: Context? = null
            private set

        var isSurveyDeeplinkPending = false

        @JvmStatic
        fun getAppContext(): Context = context!!
    }
}
