package app.network.api.response

import retrofit2.Response

/**
 * Result of a call adapted to LiveData: the body on a 2xx answer, otherwise the error that ended it.
 */
class ApiResponse<T>(val data: T?, val error: Error?) {

    companion object {

        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                ApiResponse(response.body(), null)
            } else {
                // string() consumes the error body. The server's text comes first, and the HTTP
                // reason phrase is used when that text is empty.
                val message = response.errorBody()?.string()
                ApiResponse(null, Error(if (message.isNullOrEmpty()) response.message() else message))
            }
        }

        fun <T> create(throwable: Throwable): ApiResponse<T> {
            // The message may be null; the throwable is kept as the cause.
            return ApiResponse(null, Error(throwable.message, throwable))
        }
    }
}
