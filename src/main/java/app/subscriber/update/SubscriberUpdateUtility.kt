/*
 * Records subscriber playback activity in a local store and on a server. updateLocalSubscriber
 * reads the stored offline subscriber and changes one of its fields, chosen by updatedType.
 * updateSubscriber checks the course id and may save the event locally. It then sends the fields
 * from buildParams and reports the result through the optional SubscriberCallbacks on the main
 * dispatcher. Store and network work in both suspend functions runs on Dispatchers.IO.
 */
package app.subscriber.update

import app.data.DataManager
import co.classplus.app.data.model.jwplayer.SubscriberData
import co.classplus.app.data.model.jwplayer.SubscriberUpdateResponse
import co.classplus.app.data.network.retrofit.RetrofitException
import app.common.utils.CourseUtils
import co.classplus.app.utils.StringUtils
import co.classplus.app.utils.constants.ActivityType
import app.filestorage.constants.IntFlag
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriberUpdateUtility @Inject constructor(private val dataManager: DataManager) {

    /**
     * If either getter returns null, that outcome is dropped without notice.
     */
    interface SubscriberCallbacks {

        fun getSuccessCallback(): SuccessCallback?
        fun getErrorCallback(): ErrorCallback?

        interface SuccessCallback {
            fun onSuccess(response: SubscriberUpdateResponse?)
        }

        interface ErrorCallback {
            fun onError(error: RetrofitException?)
            /**
             * The default body is empty, so implementers need only onError unless they want the
             * API-error tag.
             */
            fun onApiError(apiTag: String) {}
        }
    }

    suspend fun updateLocalSubscriber(
        subscriberId: String, duration: Long,
        count: Int, lastSeek: Long, updatedType: Int,
        updatedAt: String = StringUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
        increment: Boolean = true
    ) : Unit = withContext(Dispatchers.IO) {
        val subscriber = dataManager.getOfflineSubscriber(subscriberId)

        // If no stored subscriber has this id, nothing is written and no record is created.
        if (subscriber != null) {

            // updatedType: 1 = count, 2 = duration and seek, 3 = last seek, anything else resets the sync flag
            when (updatedType) {
                // With increment on, the argument is added to the stored value, e.g. stored
                // 5, count 2 gives 7. With increment off, the argument is written as given.
                1 -> dataManager
                    .updateCount(subscriberId, updatedAt,
                        if (increment) subscriber.count + count else count
                    )

                // Duration follows the same increment rule, so stored 30 plus duration 10 gives
                // 40, while lastSeek is always written as passed.
                2 -> dataManager
                    .updateDurationAndSeek(subscriberId, updatedAt,
                        if (increment) subscriber.duration + duration else duration, lastSeek
                    )

                3 ->
                    dataManager.updateLastSeek(subscriberId, updatedAt, lastSeek)

                else -> dataManager.updateSyncFlag(subscriberId, updatedAt, IntFlag.NO.value)
            }

        }
    }

    suspend fun updateSubscriber(data: SubscriberData, callbacks: SubscriberCallbacks?) : Unit = withContext(Dispatchers.IO){
        if (!CourseUtils.isValidCourseId(data.courseId))
            return@withContext

        // Only VIEW events are saved locally, and a view with zero or negative duration ends the
        // whole call, so it is neither saved nor sent.
        if (data.activityType == ActivityType.VIEW.value) {
            if (data.duration <= 0)
                return@withContext

            dataManager.saveSubscriber(Gson().toJson(data), false)
        }

        val updateCall = dataManager.updateSubscriberCall(dataManager.getAccessToken(), buildParams(data))

        try {
            val response = updateCall.execute()

            // A 200 marks the store synced, and any code other than 200 or 401 marks it unsynced
            // and reports onError(null).
            if (response.code() == 200) {
                dataManager.setSyncStatus(true)
                withContext(Dispatchers.Main) {
                    callbacks?.getSuccessCallback()?.onSuccess(response.body())
                }

                return@withContext
            } else if (response.code() != 401) {
                dataManager.setSyncStatus(false)
                withContext(Dispatchers.Main) {
                    callbacks?.getErrorCallback()?.onError(null)
                }

                return@withContext
            }

            // Only a 401 reaches this point, and it leaves the sync status unchanged.
            val error = RetrofitException.create(response.raw().request().url().toString(), response, null)

            // An API-type error first gets the fixed tag, and then onError is still called with
            // the same error.
            if (error.isApiError()) {
                withContext(Dispatchers.Main) {
                    callbacks?.getErrorCallback()?.onApiError("API_UPDATE_SUBSCRIBER")
                }
            }

            withContext(Dispatchers.Main) {
                callbacks?.getErrorCallback()?.onError(error)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            dataManager.setSyncStatus(false)
            withContext(Dispatchers.Main) {
                callbacks?.getErrorCallback()?.onError(null)
            }
        }
    }

    private fun buildParams(data: SubscriberData): JsonObject {

        val params = JsonObject()
        params.addProperty("courseId", data.courseId)
        params.addProperty("contentId", data.contentId)
        params.addProperty("contentType", data.contentType)
        params.addProperty("activityType", data.activityType)

        // The check ignores case, so "COUNT" or "count" sends only the four identifying fields,
        // and any other activity also sends duration and lastSeek.
        if (!data.activityType.equals("count", ignoreCase = true)) {
            params.addProperty("duration", data.duration)
            params.addProperty("lastSeek", data.lastSeek)
        }
        return params
    }

}
