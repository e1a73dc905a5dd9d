/*
 * Loads the launch settings and passes the ServiceConfig to a ResultCallback2 through
 * requestWithoutView.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback2
import com.prirovio.playlet.entity.ServiceConfig

class SettingsApi<T> : BaseRequester<T>() {

    public fun loadServiceConfig(notify: ResultCallback2<ServiceConfig>) {
        val sign = PlayletRequestArgs.create("App.Launch.Settings")
            .build()
        requestWithoutView(getApi(PlayletApi::class.java).launchSettings(sign), notify)
    }
}
