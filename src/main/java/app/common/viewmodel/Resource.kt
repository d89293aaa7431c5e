/*
 * Bundles data with a load status for observers. success and loading set only data; error and
 * exception both give ERROR, one filling the Error field and the other the Exception field.
 */
package app.common.viewmodel

import app.common.viewmodel.ResourceStatus.ERROR
import app.common.viewmodel.ResourceStatus.LOADING
import app.common.viewmodel.ResourceStatus.SUCCESS

data class Resource<out T>(
        val status: ResourceStatus,
        val data: T?,
        val error: Error? = null,
        val exception: Exception? = null
){
    companion object ResultFactory {
        fun <T> success(data: T?): Resource<T>{
            return Resource(SUCCESS, data = data)
        }

        fun <T> error(error: Error? = null, data: T? = null): Resource<T>{
            return Resource(ERROR, error = error, data = data)
        }

        /**
         * Resources from here keep error null, so ERROR handlers must check both fields.
         */
        fun <T> exception(exception: Exception? = null, data: T? = null): Resource<T>{
            return Resource(ERROR, exception = exception, data = data)
        }

        fun <T> loading(data: T? = null): Resource<T>{
            return Resource(LOADING, data = data)
        }
    }
}
