// Replacement back end (a stand-in for the real server): the book and video shelves, reading and watch histories, the first gift.
package playlet.server

import java.util.WeakHashMap

/** A NovelInfo row of the shelf or the reading history; id is the record id. */
class ShelfBook(
    val id: Int, val book_id: Int, val chapter_id: Int, val name: String, val thumb: String, val desc: String,
    val author: String, val is_vip: Int, val is_bookshelf: Int,
)

/** A VideoInfo row of the video shelf or the watch history; id is the record id. */
class ShelfVideo(
    val id: Int, val video_id: Int, val chapter_id: Int, val name: String, val thumb: String, val desc: String,
    val total: Int, val is_vip: Int,
)

/** Coins of the first gift, given once per user. */
const val FIRST_GIFT_COINS = 100

private val giftClaimed = WeakHashMap<User, Boolean>()

fun PlayletServer.shelfRoutes() {
    val drama = store.drama
    fun firstChapter(bookId: Int) = store.chapters.filter { it.book_id == bookId }.minByOrNull { it.sort }?.id ?: 0
    fun book(n: Novel, user: User?, id: Int, chapterId: Int) = ShelfBook(
        id, n.book_id, chapterId, n.name, n.thumb, n.desc, store.authors.firstOrNull { it.id == n.author_id }?.name ?: "",
        n.is_vip, if (user != null && n.book_id in user.shelf) 1 else 0,
    )
    fun shelfBook(n: Novel, user: User?) = book(n, user, n.book_id, user?.lastRead?.get(n.book_id) ?: firstChapter(n.book_id))
    fun video(v: Video, id: Int, chapterId: Int) = ShelfVideo(id, v.video_id, chapterId, v.name, v.thumb, v.desc, store.episodes.count { it.video_id == v.video_id }, v.is_vip)
    fun shown() = store.novels.filter { it.is_18 == 0 }
    fun shownVideos() = store.videos.filter { it.is_18 == 0 }
    /** The user's reads, newest first, as (book, last chapter read). */
    fun pastReads(user: User) = store.reader.reads.filter { it.first == user.id }.reversed()
        .mapNotNull { (_, id) -> store.chapters.firstOrNull { it.id == id } }.distinctBy { it.book_id }
        .mapNotNull { c -> store.novels.firstOrNull { it.book_id == c.book_id }?.let { it to c.id } }
    fun Call.ids(key: String) = arg(key).split(",").mapNotNull { it.trim().toIntOrNull() }.toSet()

    // Books for a user with an empty shelf: the most read ones not on the shelf.
    route("App.Novel.DefaultLibrary") { call ->
        val user = call.userOrNull(store)
        val list = shown().filter { user == null || it.book_id !in user.shelf }.sortedByDescending { it.total_views }.take(6)
        ListReply(list.map { shelfBook(it, user) }, list.size, 1, list.size)
    }
    route("App.Novel.LibraryBanner") { call ->
        val list = shown().sortedByDescending { it.score }.take(3)
        ListReply(list.map { shelfBook(it, call.userOrNull(store)) }, list.size, 1, list.size)
    }
    userRoute("App.Novel.LibraryList") { call, user ->
        call.paged(user.shelf.mapNotNull { id -> store.novels.firstOrNull { it.book_id == id } }.map { shelfBook(it, user) })
    }
    // A record per book read: its id is the last chapter read.
    userRoute("App.Novel.PastReads") { call, user ->
        call.paged(pastReads(user).map { (n, chapterId) -> book(n, user, chapterId, chapterId) })
    }
    userRoute("App.Novel.DeletePastReads") { call, user ->
        val books = call.ids("book_ids")
        if (books.isEmpty()) return@userRoute SimpleReply("fail", "Nothing to delete")
        store.reader.reads.removeAll { (reader, id) -> reader == user.id && store.chapters.firstOrNull { it.id == id }?.book_id in books }
        SimpleReply("success", "Deleted")
    }

    route("App.Media.StandardLibrary") { call ->
        val followed = call.userOrNull(store)?.let { drama.shelf.of(it) { LinkedHashSet() } }.orEmpty()
        val list = shownVideos().filter { it.video_id !in followed }.sortedByDescending { it.total_favors }.take(6)
        ListReply(list.map { video(it, it.video_id, 0) }, list.size, 1, list.size)
    }
    route("App.Media.LibraryBanner") { _ ->
        val list = shownVideos().sortedByDescending { it.score }.take(3)
        ListReply(list.map { video(it, it.video_id, 0) }, list.size, 1, list.size)
    }
    // Followed dramas, last followed first; chapter_id is the last episode watched (0 = none yet).
    userRoute("App.Media.LibraryList") { call, user ->
        val history = drama.history.of(user) { LinkedHashMap() }
        val list = drama.shelf.of(user) { LinkedHashSet() }.reversed().mapNotNull { id -> store.videos.firstOrNull { it.video_id == id } }
        call.paged(list.map { video(it, it.video_id, history[it.video_id] ?: 0) })
    }
    // A record per drama watched, newest first: its id is the last episode watched.
    userRoute("App.Media.ViewHistory") { call, user ->
        val list = drama.history.of(user) { LinkedHashMap() }.entries.reversed()
        call.paged(list.mapNotNull { (videoId, episode) -> store.videos.firstOrNull { it.video_id == videoId }?.let { video(it, episode, episode) } })
    }
    // The video ids come as book_ids.
    userRoute("App.Media.DeleteViewHistory") { call, user ->
        val videos = call.ids("book_ids")
        if (videos.isEmpty()) return@userRoute SimpleReply("fail", "Nothing to delete")
        drama.history.of(user) { LinkedHashMap() }.keys.removeAll(videos)
        SimpleReply("success", "Deleted")
    }

    // status 1 = ready to claim, 2 = claimed.
    userRoute("App.Client.RewardAccountStatus") { _, user ->
        mapOf("status" to if (giftClaimed[user] == true) 2 else 1, "coins" to FIRST_GIFT_COINS)
    }
    userRoute("App.Client.ClaimReward") { _, user ->
        if (giftClaimed[user] == true) return@userRoute SimpleReply("fail", "The gift was already claimed", user.coins.toString())
        giftClaimed[user] = true
        user.coins += FIRST_GIFT_COINS
        SimpleReply("success", "Claimed $FIRST_GIFT_COINS coins", user.coins.toString())
    }
}
