package account

import android.app.Activity
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import network.ApiClient
import toast.ToastUtils

/** Takes books off the user's shelf on the server. */
object BookshelfHelper {

    /** bookIds: one id or several joined by commas; onRemoved runs once the server took them off. */
    fun removeBook(activity: Activity, bookIds: String, onRemoved: () -> Unit) {
        val args = PlayletRequestArgs.create("App.Novel.RemoveLibrary").add("book_ids", bookIds).build()
        ApiClient.create(PlayletApi::class.java).unSubscribeNovel(args).subscribe({
            if (it.status == "success") onRemoved() else ToastUtils.show(it.desc)
        }, { it.printStackTrace() })
    }
}
