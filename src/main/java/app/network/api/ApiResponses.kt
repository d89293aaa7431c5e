package app.network.api

import app.network.api.response.ApiResponse

/**
 * A call succeeded when it ended without an error (2xx answer).
 */
fun ApiResponse<*>.isSuccessful(): Boolean = error == null
