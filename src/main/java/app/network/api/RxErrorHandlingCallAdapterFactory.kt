/*
 * Wraps RxJava2CallAdapterFactory so that service methods returning Observable fail with
 * RetrofitException. get delegates to the stock factory, and ErrorMappingAdapter rewrites the
 * error path of what it adapts.
 */
package app.network.api

import co.classplus.app.data.network.retrofit.RetrofitException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

/**
 * RxJava2 call adapter whose Observables fail with a RetrofitException, the error type every
 * subscriber of this app reads.
 */
class RxErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    private val original = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val wrapped = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return ErrorMappingAdapter(wrapped)
    }

    private class ErrorMappingAdapter(
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        override fun responseType(): Type = wrapped.responseType()

        override fun adapt(call: Call<Any>): Any {
            val adapted = wrapped.adapt(call)
            // Other reactive types such as Single, Completable, Flowable or Maybe come back from
            // the stock adapter untouched, so their errors keep their original types.
            if (adapted !is Observable<*>) return adapted
            @Suppress("UNCHECKED_CAST")
            return (adapted as Observable<Any>).onErrorResumeNext(Function<Throwable, ObservableSource<Any>> {
                Observable.error(RetrofitException.from(it))
            })
        }
    }
}
