// Replacement back end (a stand-in for the real server): the reader (chapter text, bookmarks, reading records and minutes, chapter reports).
package playlet.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.WeakHashMap

class Bookmark(val id: Int, val user_id: String, val book_id: Int, val chapter_id: Int, val title: String, val content: String, val position: Int, val create_time: String)

/** A reading session: minutes read of a chapter between start and end (epoch seconds). */
class ReadingTime(val user_id: String, val book_id: Int, val chapter_id: Int, val minutes: Int, val start: Long, val end: Long)

/** A report of a review (report_type 1, 2) or of a chapter (3); target is the review or chapter id. */
class Report(val reporter: String, val target: Int, val report_type: Int, val identify_type: Int, val reason: String, val sysId: String)

class ReaderState {
    var nextBookmarkId = 1
    val bookmarks = mutableListOf<Bookmark>()
    val readingTimes = mutableListOf<ReadingTime>()
    val reads = mutableListOf<Pair<String, Int>>() // (user id or "sysId:"+sysId, chapter id)
    val reports = mutableListOf<Report>()
}

private val readerStates = WeakHashMap<Store, ReaderState>()

val Store.reader: ReaderState get() = readerStates.getOrPut(this) { ReaderState() }

private class ChapterText(
    val id: Int, val book_id: Int, val title: String, val content: String, val coins: Int, val is_buy: Int,
    val is_bookmark: Int, val prev_chapter_id: Int, val next_chapter_id: Int, val updated: String,
)

fun PlayletServer.readerRoutes() {
    fun User.isVip() = maxOf(vip_expires_time, svip_expires_time) > System.currentTimeMillis() / 1000
    fun chapter(id: Int) = store.chapters.firstOrNull { it.id == id } ?: throw HttpError(404, "chapter not found")
    fun bookChapters(bookId: Int) = store.chapters.filter { it.book_id == bookId }.sortedBy { it.sort }
    fun bookFree(bookId: Int) = bookChapters(bookId).all { it.coins == 0 } || store.freeLimit(bookId)

    route("App.NovelSection.Particulars") { call ->
        val chapter = chapter(call.int("chapter_id", 0))
        val user = call.userOrNull(store)
        val list = bookChapters(chapter.book_id)
        val index = list.indexOf(chapter)
        val readable = chapter.coins == 0 || bookFree(chapter.book_id) ||
            user != null && (chapter.id in user.boughtChapters || user.isVip())
        user?.readerChapter?.put(chapter.book_id, chapter.id)
        val marked = user != null && store.reader.bookmarks.any { it.chapter_id == chapter.id && it.user_id == user.id }
        ChapterText(
            chapter.id, chapter.book_id, chapter.title, if (readable) chapter.content else "", chapter.coins,
            if (readable) 1 else 0, if (marked) 1 else 0, list.getOrNull(index - 1)?.id ?: 0,
            list.getOrNull(index + 1)?.id ?: 0, chapter.updated.toString(),
        )
    }

    route("App.Novel.IsUnlocked") { call -> mapOf("is_free" to if (bookFree(call.int("book_id", 0))) 1 else 0) }

    // one path for the list (book_id) and for adding (chapter_id, position, content)
    userRoute("App.NovelSection.BookmarkCollection") { call, user ->
        val state = store.reader
        val chapterId = call.int("chapter_id", 0)
        if (chapterId == 0) {
            return@userRoute call.paged(state.bookmarks.filter { it.book_id == call.int("book_id", 0) && it.user_id == user.id }.reversed(), 100)
        }
        val chapter = chapter(chapterId)
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        state.bookmarks += Bookmark(state.nextBookmarkId++, user.id, chapter.book_id, chapter.id, chapter.title, call.arg("content"), call.int("position", 0), time)
        SimpleReply("success", "bookmark added")
    }

    userRoute("App.NovelSection.DeleteBookmark") { call, user ->
        val removed = store.reader.bookmarks.removeAll { it.id == call.int("id", 0) && it.user_id == user.id }
        if (removed) SimpleReply("success", "bookmark deleted") else SimpleReply("fail", "no such bookmark")
    }

    route("App.NovelSection.ReadingRecord") { call ->
        val chapter = chapter(call.int("chapter_id", 0))
        val user = call.userOrNull(store)
        user?.lastRead?.put(chapter.book_id, chapter.id)
        store.reader.reads += (user?.id ?: ("sysId:" + call.arg("sysId"))) to chapter.id
        mapOf("status" to "success", "desc" to "recorded")
    }

    userRoute("App.NovelSection.ReadingDuration") { call, user ->
        val minutes = call.int("read_minute", 0)
        if (minutes <= 0) return@userRoute SimpleReply("fail", "no reading time")
        store.reader.readingTimes += ReadingTime(user.id, call.int("book_id", 0), call.int("chapter_id", 0), minutes, call.arg("start").toLong(), call.arg("end").toLong())
        SimpleReply("success", "reading time recorded")
    }

    userRoute("App.NovelReview.ReportReview") { call, user ->
        val reason = call.arg("content")
        if (reason.isEmpty()) return@userRoute SimpleReply("fail", "choose a reason")
        store.reader.reports += Report(user.id, call.int("comment_id", 0), call.int("report_type", 1), call.int("identify_type", 1), reason, call.arg("sysId"))
        SimpleReply("success", "reported")
    }
}
