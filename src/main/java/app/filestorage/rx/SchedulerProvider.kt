package app.filestorage.rx

import io.reactivex.Scheduler

/**
 * Schedulers the presenters and view models subscribe on (io) and observe on (ui).
 */
interface SchedulerProvider {

    fun io(): Scheduler

    /**
     * Observe results here before touching any view.
     */
    fun ui(): Scheduler
}
