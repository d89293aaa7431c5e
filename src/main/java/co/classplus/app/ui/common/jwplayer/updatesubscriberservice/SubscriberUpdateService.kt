package co.classplus.app.ui.common.jwplayer.updatesubscriberservice

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Started after login (PARAM_TYPE 4); its own work is not part of this app fragment. */
class SubscriberUpdateService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Ends at once; START_NOT_STICKY means it is not restarted if the process is killed.
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
