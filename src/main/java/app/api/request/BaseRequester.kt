/*
 * Handles failed requests with app-wide reactions. onRequestError reads the code of an ApiError
 * and then does one of these: posts flags to the shared app view model, opens sign-in, signs out,
 * or shows an interstitial ad. Other failures end in a printed stack trace. requestWithoutView
 * subscribes an observable that has no bound view and sends its errors to the same handler.
 */
package app.api.request

import android.content.Intent
import android.util.Log
import com.firebase.ui.auth.AuthUI
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.ui.SignInActivity
import network.ApiError
import io.reactivex.Observable
import presenter.BasePresenter
import callback.ResultCallback2
import account.UserSession

open class BaseRequester<T> : BasePresenter<T>() {
    /**
     * Any ApiError code except 404 first posts networkError. Codes 401, 403, 420 and 421 then
     * return early, so the stack trace is printed only for 404, for unmatched codes and for
     * non-ApiError throwables. For example, code 500 posts networkError, matches no branch and
     * reaches printStackTrace.
     */
    override fun onRequestError(view: T?, error: Throwable) {
        if (error is ApiError) {
            Log.d("test","error code=${error.code}, ${error.message}")
            if (error.code != 404) {
                MyApplication.INSTANCE.getAppViewModel().networkError.postValue(true)
            }
            when(error.code) {
                401 -> {
                    val application = MyApplication.INSTANCE
                    // Starting an activity from the application context rather than an Activity
                    // requires FLAG_ACTIVITY_NEW_TASK on Android.
                    application.startActivity(Intent(application, SignInActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                    return
                }
                403 -> {
                    // Signs out of FirebaseUI and clears the locally held account, but unlike 401
                    // it opens no sign-in screen.
                    AuthUI.getInstance().signOut(MyApplication.INSTANCE)
                    UserSession.AccountHolder.clear()
                    return
                }

                // 404 skips the networkError flag, posts orderVerifyFailed instead and falls
                // through to the stack trace.
                404 -> {
                    Log.d("test","返回404")
                    MyApplication.INSTANCE.getAppViewModel().orderVerifyFailed.postValue(true)
                }
                // 420 and 421 take the same action, showing the interstitial with the server's
                // message.
                420 -> {
                    MyApplication.INSTANCE.getInterstitialAdManager().show(error.message)
                    return
                }
                421 -> {
                    MyApplication.INSTANCE.getInterstitialAdManager().show(error.message)
                    return
                }
            }
        }
        error.printStackTrace()
    }

    /**
     * The error lambda's this is the requester, so failures reach onRequestError with a null view.
     */
    override fun<T> requestWithoutView(observable: Observable<T>?, callback: ResultCallback2<T>?) {
        this.subscribe(observable, callback) {
            handleError(this, it)
        }
    }

    /**
     * If observable is null nothing is subscribed, so neither callback ever runs; the method is
     * open so subclasses can change how subscription happens.
     */
    open fun <T> subscribe(observable: Observable<T>?, callback: ResultCallback2<T>?, onError: ResultCallback2<Throwable>) {
        observable?.subscribe(callback, onError)
    }

    companion object {
        private fun <R> handleError(requester: BaseRequester<R>, error: Throwable) {
            Log.d("test","error:${error}")
            requester.onRequestError(null, error)
        }

    }
}
