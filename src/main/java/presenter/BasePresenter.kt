package presenter

import callback.ResultCallback
import callback.ResultCallback2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import network.ApiClient
import network.BaseApi

/**
 * Runs the requests of one view (activity or fragment). The view attaches itself when created
 * and detaches when destroyed; replies that arrive after that are dropped.
 */
open class BasePresenter<V> {

    var view: V? = null
        private set

    private val disposables = CompositeDisposable()

    /** Takes Any so a base class that knows only BasePresenter<*> can attach itself. */
    @Suppress("UNCHECKED_CAST")
    fun attachView(view: Any?) {
        this.view = view as V?
    }

    fun detachView() {
        view = null
        disposables.clear()
    }

    fun <A : BaseApi> getApi(service: Class<A>): A = ApiClient.create(service)

    fun <A : BaseApi> createApi(service: Class<A>): A = getApi(service)

    fun <A : BaseApi> service(service: Class<A>): A = getApi(service)

    fun <D> request(observable: Observable<D>, callback: ResultCallback<V, D>) {
        disposables.add(observable.subscribe({ callback.success(view, it) }, { onRequestError(view, it) }))
    }

    fun <D> requestSimple(observable: Observable<D>, callback: ResultCallback2<D>) {
        disposables.add(observable.subscribe(callback, { onRequestError(view, it) }))
    }

    open fun <T> requestWithoutView(observable: Observable<T>?, callback: ResultCallback2<T>?) {
        observable?.subscribe(callback, { onRequestError(null, it) })
    }

    open fun onRequestError(view: V?, error: Throwable) {
        error.printStackTrace()
    }
}
