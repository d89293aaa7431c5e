package app.filestorage

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.classplus.app.data.model.common.deeplink.DeeplinkModel

/**
 * Opens in-app deeplinks. A deeplink becomes a VIEW intent for this app with the data
 * "<package>://<screen>?paramOne=..&paramTwo=.." and the access token as an extra.
 */
object DeeplinkNavigator {

    const val EXTRA_ACCESS_TOKEN = "EXTRA_ACCESS_TOKEN"

    /** The token handed to the screens that deeplinks open. */
    @Volatile
    var accessToken: String? = null
        private set

    fun init(token: String) {
        // The field is volatile, so navigate on any thread sees the latest token; the last call
        // wins.
        accessToken = token
    }

    fun updateAccessToken(token: String) = init(token)

    /**
     * Does nothing without a context or deeplink. Throws ActivityNotFoundException when no screen
     * of the app handles it.
     */
    fun navigate(context: Context?, deeplink: DeeplinkModel?, token: String?) {
        if (context == null || deeplink == null) return
        val uriBuilder = Uri.Builder()
            .scheme(context.packageName)
            .authority(deeplink.screen ?: "")
        deeplink.paramOne?.let { uriBuilder.appendQueryParameter("paramOne", it) }
        deeplink.paramTwo?.let { uriBuilder.appendQueryParameter("paramTwo", it) }
        val intent = Intent(Intent.ACTION_VIEW, uriBuilder.build())
            .setPackage(context.packageName)
            .putExtra(EXTRA_ACCESS_TOKEN, token ?: accessToken)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
