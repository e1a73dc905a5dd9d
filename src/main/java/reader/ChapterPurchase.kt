package reader

import account.UserSession
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.db.entity.BookChapter
import io.reactivex.Observable
import network.ApiClient
import storage.MmkvHolder

/**
 * Chapters bought with coins in bulk: the batch-buy dialog (payManager) and the download dialog
 * (chapterDownloader). type is the dialogs' 0 (buy) or -1 (download); the work does not depend on it.
 */
object ChapterPurchase {

    private fun api() = ApiClient.create(PlayletApi::class.java)

    /** Buys the next num locked chapters of the book from chapterId on; the reader then reloads (isBatchPay). */
    fun batchBuy(bookId: Int, chapterId: Int, type: Int, num: Int) = buy(bookId, chapterId, num) {
        MyApplication.instance().appViewModel().isBatchPay.value = true
    }

    /** Buys the next num locked chapters from chapterId on, as the sheet priced them (-1 = all chapters to the end), then keeps them on the device. */
    fun download(bookId: Int, chapterId: Int, type: Int, num: Int) {
        val args = PlayletRequestArgs.create("App.Novel.Part").add("book_id", bookId.toString()).build()
        api().novelPart(args).subscribe({ list ->
            val from = list.items.dropWhile { it.id != chapterId }
            val chosen = if (num < 0) from else from.filter { !it.isCanRead() }.take(num)
            val locked = chosen.count { !it.isCanRead() }
            if (locked == 0) keep(chosen) else buy(bookId, chapterId, locked) { keep(chosen) }
        }, { it.printStackTrace() })
    }

    private fun buy(bookId: Int, chapterId: Int, num: Int, bought: () -> Unit) {
        val args = PlayletRequestArgs.create("App.NovelSection.MultiplePurchase").add("book_id", bookId.toString())
            .add("chapter_id", chapterId.toString()).add("num", num.toString()).build()
        api().novelSectionMultiplePurchase(args).subscribe({ reply ->
            MmkvHolder.showMessage(reply.desc)
            if (reply.status == "success") {
                UserSession.saveUserInfo(UserSession.getUserInfo().apply { coins = reply.coins })
                MyApplication.instance().appViewModel().userInfo.value = UserSession.getUserInfo()
                bought()
            }
        }, { it.printStackTrace() })
    }

    /** Fetches each chapter's text and stores the chapters; the reader opens stored chapters without the network. */
    private fun keep(chapters: List<BookChapter>) {
        Observable.fromIterable(chapters).concatMap { chapter ->
            api().novelSectionParticulars(PlayletRequestArgs.create("App.NovelSection.Particulars").add("chapter_id", chapter.id.toString()).build())
        }.toList().subscribe({ list ->
            MyApplication.instance().appViewModel().updateChapter(list) { chapter ->
                if (chapter == null) MmkvHolder.showMessage(MyApplication.instance().getString(R.string.has_download))
            }
        }, { it.printStackTrace() })
    }
}
