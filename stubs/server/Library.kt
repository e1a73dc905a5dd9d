// Replacement back end (a stand-in for the real server): the novel library (home sections, rankings, 18+ list, free-limit campaign, genres, shelf).
package playlet.server

import java.util.WeakHashMap

/** A NovelInfo reply row; datatype and list make it a home section. */
private class LibraryNovel(
    val book_id: Int, val name: String, val thumb: String, val desc: String, val author: String,
    val category_title: String, val must_read: String, val total_views: Int, val total_favors: Int,
    val score: String, val is_vip: Int, val is_bookshelf: Int,
)

private class LibraryCategory(val id: Int, val title: String, val list: List<LibraryNovel>)

private class GenreLabel(val id: Int, val title: String)

private val shelves = WeakHashMap<User, MutableList<Int>>()

/** The book ids on the user's shelf, last added first. */
val User.shelf: MutableList<Int> get() = shelves.getOrPut(this) { mutableListOf() }

private const val WEEK = 7 * 86400L

/** The signed-in caller, or null when the call carries no valid user. */
private fun Call.caller(): User? = runCatching { user() }.getOrNull()

private fun Store.libraryNovel(novel: Novel, user: User?) = LibraryNovel(
    novel.book_id, novel.name, novel.thumb, novel.desc,
    authors.firstOrNull { it.id == novel.author_id }?.name ?: "",
    categories.firstOrNull { it.id == novel.category_id }?.title ?: "",
    novel.must_read, novel.total_views, novel.total_favors, novel.score.toString(), novel.is_vip,
    if (user != null && novel.book_id in user.shelf) 1 else 0,
)

/** The novels of a channel: 0 all, 1 male, 2 female (18+ books left out), 3 the 18+ books. */
private fun Store.channelNovels(channel: Int) = novels.filter {
    if (channel == 3) it.is_18 == 1 else it.is_18 == 0 && (channel == 0 || it.channel == channel)
}

/** Orders by sort type: 1 must-read, 2 views, 3 favourites, 4 score, 5 newest, 6 finished books by views. */
private fun sortNovels(list: List<Novel>, sortType: Int): List<Novel> = when (sortType) {
    1 -> list.sortedByDescending { it.must_read.toIntOrNull() ?: 0 }
    3 -> list.sortedByDescending { it.total_favors }
    4 -> list.sortedByDescending { it.score }
    5 -> list.sortedByDescending { it.created }
    6 -> list.filter { it.finish == 2 }.sortedByDescending { it.total_views }
    else -> list.sortedByDescending { it.total_views }
}

/** The free-limit campaign: the books the seed marks, free for a week from the store's start. */
private fun Store.campaign() = channelNovels(0).filter { it.free_limit == 1 }

/** Whether the book is one of the campaign's and the campaign runs now. */
fun Store.freeLimit(bookId: Int) = System.currentTimeMillis() / 1000 < freeLimitStart + WEEK && campaign().any { it.book_id == bookId }

fun PlayletServer.libraryRoutes() {
    fun Call.rows(list: List<Novel>, defaultLimit: Int = 10): ListReply<LibraryNovel> {
        val user = caller()
        val page = paged(list, defaultLimit)
        return ListReply(page.items.map { store.libraryNovel(it, user) }, page.total, page.page, page.count)
    }
    fun Call.channel() = int("channel_type", 0)

    route("App.Core.Promotion") { call ->
        val list = sortNovels(store.channelNovels(call.channel()), 2).take(3)
        ListReply(list.map { mapOf("id" to it.book_id, "title" to it.name, "thumb" to it.thumb, "book_id" to it.book_id) }, list.size, 1, list.size)
    }
    route("App.Core.RequiredReading") { call -> call.rows(sortNovels(store.channelNovels(call.channel()), 1)) }
    route("App.Core.PersonalizedSelection") { call -> call.rows(sortNovels(store.channelNovels(call.channel()), 4)) }
    route("App.Novel.Leaderboard") { call ->
        call.rows(sortNovels(store.channelNovels(call.channel()), call.int("sort_type", 1)), 20)
    }
    route("App.Core.Restricted18") { call -> call.rows(sortNovels(store.channelNovels(3), call.int("sort_type", 2))) }
    route("App.Complimentary.Core") { call -> call.rows(store.campaign()) }
    route("App.Complimentary.PageContent") { call ->
        val now = System.currentTimeMillis() / 1000
        val start = store.freeLimitStart
        val user = call.caller()
        mapOf(
            "remaining_time" to start + WEEK - now, "start_time" to start, "end_time" to start + WEEK,
            "items" to store.campaign().map { store.libraryNovel(it, user) },
        )
    }
    route("App.Core.GenreNovel") { call ->
        val user = call.caller()
        val books = store.channelNovels(call.channel())
        val rows = store.categories.filter { it.kind == 1 }
            .map { c -> LibraryCategory(c.id, c.title, books.filter { it.category_id == c.id }.map { store.libraryNovel(it, user) }) }
            .filter { it.list.isNotEmpty() }
        ListReply(rows, rows.size, 1, rows.size)
    }
    route("App.Core.RestrictedTop3") { call ->
        val row = LibraryCategory(0, "18+", sortNovels(store.channelNovels(3), 2).take(3).map { store.libraryNovel(it, call.caller()) })
        ListReply(listOf(row), 1, 1, 1)
    }
    route("App.NovelGenre.Main") {
        val all = GenreLabel(0, "All")
        mapOf(
            "category" to listOf(all) + store.categories.filter { it.kind == 1 }.map { GenreLabel(it.id, it.title) },
            "finish_type" to listOf(all, GenreLabel(1, "Ongoing"), GenreLabel(2, "Finished")),
            "pay_type" to listOf(all, GenreLabel(1, "Free"), GenreLabel(2, "VIP")),
            "sort_type" to listOf(GenreLabel(2, "Popular"), GenreLabel(4, "Top rated"), GenreLabel(5, "Newest")),
        )
    }
    route("App.NovelGenre.FilterListing") { call ->
        val category = call.int("category_id", 0)
        val finish = call.int("finish_type", 0)
        val pay = call.int("pay_type", 0)
        val list = store.channelNovels(0).filter {
            (category == 0 || it.category_id == category) && (finish == 0 || it.finish == finish) &&
                (pay == 0 || (pay == 1) == (it.is_vip == 0))
        }
        call.rows(sortNovels(list, call.int("sort_type", 2)))
    }
    userRoute("App.Novel.IncludeLibrary") { call, user ->
        val bookId = call.int("book_id", 0)
        when {
            store.novels.none { it.book_id == bookId } -> mapOf("status" to "error", "desc" to "book not found")
            bookId in user.shelf -> mapOf("status" to "error", "desc" to "already on the bookshelf")
            else -> { user.shelf.add(0, bookId); mapOf("status" to "success", "desc" to "added to the bookshelf") }
        }
    }
}
