package co.classplus.app.data.network.retrofit

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

/**
 * A failed network call: an HTTP error status, a network failure or an unexpected error. For an
 * HTTP error, errorMessage is the server's message from the error body.
 */
class RetrofitException private constructor(
    message: String?,
    val response: Response<*>?,
    val kind: Kind,
    exception: Throwable?
) : RuntimeException(message, exception) {

    /**
     * HTTP always carries a response. NETWORK and UNEXPECTED never do, so their httpCode is -1.
     */
    enum class Kind { HTTP, NETWORK, UNEXPECTED }

    /**
     * The HTTP status, or -1 when no response came back.
     */
    val httpCode: Int = response?.code() ?: -1

    /**
     * The body's "message" (else the first "errors" entry's message); without one, the exception
     * message.
     */
    val errorMessage: String? = readServerMessage(response) ?: message

    /**
     * True for every status that create wraps, including 5xx.
     */
    fun isHttpError(): Boolean = kind == Kind.HTTP

    /**
     * True when the API itself refused the request (an HTTP 4xx status).
     */
    fun isApiError(): Boolean = kind == Kind.HTTP && httpCode in 400..499

    companion object {

        /**
         * An HTTP error; url and retrofit are only the form callers pass, nothing reads them.
         */
        @JvmStatic
        fun create(url: String, response: Response<*>, retrofit: Retrofit?): RetrofitException =
            RetrofitException("${response.code()} ${response.message()}", response, Kind.HTTP, null)

        /**
         * No response came back, so httpCode is -1 and errorMessage is the IOException's message.
         */
        @JvmStatic
        fun networkError(exception: IOException): RetrofitException =
            RetrofitException(exception.message, null, Kind.NETWORK, exception)

        @JvmStatic
        fun unexpectedError(exception: Throwable): RetrofitException =
            RetrofitException(exception.message, null, Kind.UNEXPECTED, exception)

        /**
         * Turns an error from a Retrofit call into a RetrofitException (kept as is if it is one).
         */
        @JvmStatic
        fun from(throwable: Throwable): RetrofitException = when (throwable) {
            is RetrofitException -> throwable
            is HttpException -> {
                // response() can be null. In that case there is no status to report, so the error
                // is treated as unexpected.
                val response = throwable.response()
                if (response != null) create(response.raw().request().url().toString(), response, null)
                else unexpectedError(throwable)
            }
            is IOException -> networkError(throwable)
            else -> unexpectedError(throwable)
        }

        private fun readServerMessage(response: Response<*>?): String? {
            val body = try {
                // string() reads and closes the error body, and OkHttp bodies can be read only
                // once. Later reads of response.errorBody() get nothing.
                response?.errorBody()?.string()
            } catch (e: IOException) {
                // If the body cannot be read, the exception message stands in.
                null
            }
            // With an empty body, errorMessage falls back to the exception message, for example
            // "404 Not Found".
            if (body.isNullOrEmpty()) return null
            return try {
                // A body that is not a JSON object, such as an HTML page or an array, throws here
                // and is caught below.
                val json: JsonObject = JsonParser.parseString(body).asJsonObject
                when {
                    // Only a primitive "message" counts. A null or nested "message" falls through
                    // to "errors".
                    json.has("message") && json.get("message").isJsonPrimitive -> json.get("message").asString
                    // Only the first entry is read. An entry that is not an object, or has a null
                    // message, throws and gives null.
                    json.has("errors") && json.get("errors").isJsonArray && json.getAsJsonArray("errors").size() > 0 ->
                        json.getAsJsonArray("errors").get(0).asJsonObject.get("message")?.asString
                    else -> null
                }
            } catch (e: RuntimeException) {
                // Any parse failure means there is no server message, never a crash during
                // construction.
                null
            }
        }
    }
}
