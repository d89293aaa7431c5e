package app.network.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiService for a backend base URL (a setting, ending in "/").
 */
object ApiServiceFactory {

    @JvmStatic
    fun create(baseUrl: String): ApiService {
        // Retrofit rejects a base URL not ending in "/". Adapters are tried in the order they are
        // added, so LiveData return types go first and all others go to Rx.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory())
            .build()
            .create(ApiService::class.java)
    }
}
