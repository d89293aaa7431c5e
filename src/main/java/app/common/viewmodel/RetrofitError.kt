/*
 * Wraps a required RetrofitException in an Error, keeping it as the cause.
 */
package app.common.viewmodel

import co.classplus.app.data.network.retrofit.RetrofitException

class RetrofitError(val exception:RetrofitException) : Error(exception)
