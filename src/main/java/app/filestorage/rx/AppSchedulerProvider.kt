package app.filestorage.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The app's schedulers: RxJava's io pool, and the Android main thread for ui.
 */
class AppSchedulerProvider @Inject constructor() : SchedulerProvider {

    /**
     * Blocking network and disk work runs here, off the main thread.
     */
    override fun io(): Scheduler = Schedulers.io()

    /**
     * Views may be touched only from this thread, so results are observed here.
     */
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
