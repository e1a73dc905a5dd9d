package request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import app.api.request.BaseRequester
import callback.ResultCallback2
import com.prirovio.playlet.entity.StatusInfo

/** Reports a tap on a hot word or hot name by its position id (App.Core.Tap). */
object TapRequest : BaseRequester<Any>() {

    fun reportPositionClick(positionId: Int, notify: ResultCallback2<StatusInfo>) {
        val args = PlayletRequestArgs.create("App.Core.Tap").add("position_id", positionId.toString()).build()
        requestWithoutView(getApi(PlayletApi::class.java).coreTap(args), notify)
    }

    fun clickPosition(positionId: Int, notify: ResultCallback2<StatusInfo>) = reportPositionClick(positionId, notify)
}
