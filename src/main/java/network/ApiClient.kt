/*
 * Builds Retrofit service proxies whose Observable methods run on the IO scheduler, deliver on the
 * main thread and report HTTP error replies as ApiError. One Retrofit is built and cached per
 * distinct base URL. A new server property therefore gives later services the new server, while
 * services made earlier keep theirs.
 */
package network

import account.AppConstants
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Creates the Retrofit services. The base URL is AppConstants.SERVER_URL unless the system
 * property "playlet.server.url" names another server; it is read on every call.
 */
object ApiClient {

    /**
     * One Retrofit per base URL, accessed only under create's lock.
     */
    private val retrofits = HashMap<String, Retrofit>()

    fun baseUrl(): String = System.getProperty("playlet.server.url") ?: AppConstants.SERVER_URL

    @Synchronized
    fun <A : BaseApi> create(service: Class<A>): A {
        val url = baseUrl()
        val retrofit = retrofits.getOrPut(url) {
            Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(ObservableCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit.create(service)
    }

    /**
     * Observables that run the call on the IO scheduler, deliver on the main thread and turn an
     * HTTP error reply into an ApiError.
     */
    private class ObservableCallAdapterFactory : CallAdapter.Factory() {
        private val rxFactory = RxJava2CallAdapterFactory.create()

        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null leaves other return types to Retrofit's remaining adapters.
            if (getRawType(returnType) != Observable::class.java) return null
            @Suppress("UNCHECKED_CAST")
            val delegate = rxFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, Observable<Any>>
            return object : CallAdapter<Any, Observable<Any>> {
                override fun responseType(): Type = delegate.responseType()

                override fun adapt(call: Call<Any>): Observable<Any> = delegate.adapt(call)
                    .onErrorResumeNext { error: Throwable -> Observable.error(toApiError(error)) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }

        private fun toApiError(error: Throwable): Throwable {
            if (error !is HttpException) return error
            val body = error.response()?.errorBody()?.string()
            // A 401 with body {"msg":"expired"} gives ApiError(401, "expired"). A missing,
            // non-JSON or msg-less body falls back to the HTTP status message.
            val msg = runCatching { JsonParser.parseString(body).asJsonObject.get("msg").asString }.getOrNull()
            return ApiError(error.code(), msg ?: error.message())
        }
    }
}
