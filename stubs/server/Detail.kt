// Replacement back end (a stand-in for the real server): a novel's detail page, its catalogue, reviews, chapter purchases and authors.
package playlet.server

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.WeakHashMap

/** A review of a book (CommentInfo). */
class Review(
    var id: Int = 0, var book_id: Int = 0, var user_id: String = "", var user_name: String = "", var avatar: String = "",
    var content: String = "", var score: Int = 0, var agree_count: Int = 0, var create_time: String = "",
)

private val reviewBooks = WeakHashMap<Store, MutableList<Review>>()

/** The reviews, seeded from seed.json's "reviews". */
val Store.reviews: MutableList<Review>
    get() = reviewBooks.getOrPut(this) {
        val json = Store::class.java.getResourceAsStream("/seed.json")!!.reader().use { JsonParser.parseReader(it) }
        Gson().fromJson(json.asJsonObject.get("reviews"), Array<Review>::class.java).toMutableList()
    }

private val lastReads = WeakHashMap<User, MutableMap<Int, Int>>()

/** The last chapter read per book id (the reading record endpoint fills it). */
val User.lastRead: MutableMap<Int, Int> get() = lastReads.getOrPut(this) { HashMap() }

private val readerChapters = WeakHashMap<User, MutableMap<Int, Int>>()

/** The chapter per book id whose text the user last asked for, locked or not: the reader's chapter. */
val User.readerChapter: MutableMap<Int, Int> get() = readerChapters.getOrPut(this) { HashMap() }

private class DetailReply(
    val book_id: Int, val name: String, val thumb: String, val desc: String, val author: String, val author_id: String,
    val category_title: String, val chapter_id: Int, val chapter_count: Int, val finish: Int, val score: String,
    val comment_count: Int, val is_bookshelf: Int, val is_vip: Int,
)

private class ChapterReply(
    val id: Int, val book_id: Int, val title: String, val coins: Int, val is_buy: Int,
    val prev_chapter_id: Int, val next_chapter_id: Int, val updated: String,
)

private class BookRow(val book_id: Int, val name: String, val thumb: String, val desc: String, val is_vip: Int)

private class PurchaseReply(val can_buy_num: Int, val unit_price: Int, val coins: Int, val buy_percent: List<Map<String, Int>>)

fun PlayletServer.detailRoutes() {
    fun novel(id: Int) = store.novels.firstOrNull { it.book_id == id } ?: throw HttpError(404, "book not found")
    fun chapters(bookId: Int) = store.chapters.filter { it.book_id == bookId }.sortedBy { it.sort }
    fun row(n: Novel) = BookRow(n.book_id, n.name, n.thumb, n.desc, n.is_vip)
    /** The paid chapters the user has not bought, from the chapter with id from (0 = the first) on; none in a free-limit week. */
    fun locked(bookId: Int, user: User?, from: Int = 0): List<Chapter> {
        if (store.freeLimit(bookId)) return emptyList()
        val list = chapters(bookId)
        val start = list.indexOfFirst { it.id == from }.coerceAtLeast(0)
        return list.drop(start).filter { it.coins > 0 && (user == null || it.id !in user.boughtChapters) }
    }

    route("App.Novel.Information") { call ->
        val novel = novel(call.int("id", 0))
        val user = call.userOrNull(store)
        val list = chapters(novel.book_id)
        DetailReply(
            novel.book_id, novel.name, novel.thumb, novel.desc,
            store.authors.firstOrNull { it.id == novel.author_id }?.name ?: "", novel.author_id,
            store.categories.firstOrNull { it.id == novel.category_id }?.title ?: "",
            user?.lastRead?.get(novel.book_id) ?: list.firstOrNull()?.id ?: 0, list.size, novel.finish,
            novel.score.toString(), store.reviews.count { it.book_id == novel.book_id },
            if (user != null && novel.book_id in user.shelf) 1 else 0, novel.is_vip,
        )
    }

    route("App.Novel.Part") { call ->
        val user = call.userOrNull(store)
        val bookId = novel(call.int("book_id", 0)).book_id
        val list = chapters(bookId)
        val free = store.freeLimit(bookId)
        val rows = list.mapIndexed { i, c ->
            val bought = c.coins == 0 || free || user != null && c.id in user.boughtChapters
            ChapterReply(
                c.id, c.book_id, c.title, c.coins, if (bought) 1 else 0,
                list.getOrNull(i - 1)?.id ?: 0, list.getOrNull(i + 1)?.id ?: 0, c.updated.toString(),
            )
        }
        ListReply(rows, rows.size, 1, rows.size)
    }

    route("App.NovelGenre.FinishedParts") { call ->
        val user = call.userOrNull(store)
        val novel = novel(call.int("book_id", 0))
        mapOf(
            "over_info" to mapOf("finish" to novel.finish, "bookshelf" to if (user != null && novel.book_id in user.shelf) 1 else 0),
            "relevant_book" to store.novels.filter { it.category_id == novel.category_id && it.book_id != novel.book_id && it.is_18 == 0 }.map(::row),
        )
    }

    userRoute("App.Novel.RemoveLibrary") { call, user ->
        user.shelf.removeAll(call.arg("book_ids").split(",").mapNotNull { it.trim().toIntOrNull() })
        SimpleReply("success", "removed from the bookshelf")
    }

    route("App.NovelSection.Purchasable") { call ->
        val bookId = call.int("book_id", 0)
        val user = call.userOrNull(store)
        val list = locked(bookId, user, user?.readerChapter?.get(bookId) ?: 0)
        // Each tier, like the whole list, costs the prices of the chapters it buys.
        PurchaseReply(list.size, list.firstOrNull()?.coins ?: 0, list.sumOf { it.coins }, listOf(10, 50, 100).filter { it < list.size }
            .map { n -> mapOf("chapter_num" to n, "percent" to 100, "coins" to list.take(n).sumOf { it.coins }) })
    }

    userRoute("App.Novel.PurchaseFinalSection") { call, user ->
        val list = locked(call.int("book_id", 0), user)
        mapOf("chapter_num" to list.size, "coins" to list.sumOf { it.coins })
    }

    // Buys the next num locked chapters from chapter_id on; with too few coins nothing is taken.
    userRoute("App.NovelSection.MultiplePurchase") { call, user ->
        val list = locked(call.int("book_id", 0), user, call.int("chapter_id", 0)).take(call.int("num", 0))
        val price = list.sumOf { it.coins }
        when {
            list.isEmpty() -> SimpleReply("fail", "No chapters to buy", user.coins.toString())
            user.coins < price -> SimpleReply("fail", "Not enough coins", user.coins.toString())
            else -> {
                user.coins -= price
                store.chaptersBought(user, list)
                SimpleReply("success", "Bought ${list.size} chapters", user.coins.toString())
            }
        }
    }

    route("App.Novel.Creator") { call ->
        val author = store.authors.firstOrNull { it.id == call.arg("author_id") } ?: throw HttpError(404, "author not found")
        mapOf("id" to author.id, "name" to author.name, "avatar" to author.avatar, "sign" to author.sign,
            "book_count" to store.novels.count { it.author_id == author.id })
    }

    route("App.Novel.CreatorNovel") { call ->
        call.paged(store.novels.filter { it.author_id == call.arg("author_id") }.sortedByDescending { it.created }.map(::row))
    }
}
