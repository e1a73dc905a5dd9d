// Replacement back end (a stand-in for the real server): watching dramas, unlocking episodes, following, auto-buy.
// Following a drama already followed is refused (status fail), as a repeated unlock or like is.
package playlet.server

import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.util.WeakHashMap

/** Per-user drama state, by user id. */
class DramaState {
    val shelf = HashMap<String, LinkedHashSet<Int>>() // followed video ids
    val bought = HashMap<String, MutableSet<Int>>() // unlocked episode ids
    val history = HashMap<String, LinkedHashMap<Int, Int>>() // video id -> last episode id, oldest first
    val watchMinutes = HashMap<String, Long>()
    val autoBuyVideos = HashMap<String, LinkedHashSet<Int>>()
    val autoBuyBooks = HashMap<String, LinkedHashSet<Int>>()
}

private val dramaStates = WeakHashMap<Store, DramaState>()

val Store.drama: DramaState get() = dramaStates.getOrPut(this) { DramaState() }

class EpisodeReply(
    val id: Int, val video_id: Int, val title: String, val source_path: String,
    val coins: Int, val is_buy: Int, val is_vip: Int,
)

class VideoDetailReply(val name: String, val thumb: String, val is_videoshelf: Int)

class VideoReply(val video_id: Int, val name: String, val thumb: String, val desc: String, val total: Int, val is_vip: Int)

class BookReply(val book_id: Int, val name: String, val thumb: String, val desc: String)

class SimpleReply(val status: String, val desc: String, val coins: String = "")

/** The signed-in user when the call carries a valid user_id and token, else null. */
fun Call.userOrNull(store: Store): User? = store.users[arg("user_id")]?.takeIf { it.token == arg("token") && !it.disabled }

fun <V> HashMap<String, V>.of(user: User, make: () -> V): V = getOrPut(user.id, make)

/** Serves GET /video/... : the one small clip (stubs/server/clip.mp4, from the project folder) every episode plays. */
fun serveVideo(exchange: HttpExchange) {
    val bytes = File("stubs/server/clip.mp4").readBytes()
    exchange.responseHeaders.set("Content-Type", "video/mp4")
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}

fun PlayletServer.dramaRoutes() {
    val state = store.drama
    fun episode(id: Int) = store.episodes.firstOrNull { it.id == id } ?: throw HttpError(404, "episode not found")
    fun reply(e: Episode, user: User?) = EpisodeReply(
        e.id, e.video_id, e.title, baseUrl + e.source_path, e.coins,
        if (e.coins == 0 || user != null && e.id in state.bought.of(user) { HashSet() }) 1 else 0, e.is_vip,
    )

    route("App.Media.Information") { call ->
        val video = store.videos.firstOrNull { it.video_id == call.int("id", 0) } ?: throw HttpError(404, "video not found")
        val user = call.userOrNull(store)
        VideoDetailReply(video.name, video.thumb, if (user != null && video.video_id in state.shelf.of(user) { LinkedHashSet() }) 1 else 0)
    }

    // sort_type 1 = first episode first, otherwise last first.
    route("App.Media.Episode") { call ->
        val user = call.userOrNull(store)
        val episodes = store.episodes.filter { it.video_id == call.int("video_id", 0) }.sortedBy { it.sort }
        call.paged((if (call.int("sort_type", 1) == 1) episodes else episodes.reversed()).map { reply(it, user) }, 20)
    }

    // With the drama's auto-buy on, a locked episode is bought here (once) when the coins suffice.
    route("App.MediaEpisode.Details") { call ->
        val e = episode(call.int("id", 0))
        val user = call.userOrNull(store)
        if (user != null && e.video_id in state.autoBuyVideos.of(user) { LinkedHashSet() } && e.coins in 1..user.coins &&
            state.bought.of(user) { HashSet() }.add(e.id)) {
            user.coins -= e.coins
            store.episodeBought(user, e)
        }
        reply(e, user)
    }

    userRoute("App.MediaEpisode.SingleAcquisition") { call, user ->
        val episode = episode(call.int("chapter_id", 0))
        val bought = state.bought.of(user) { HashSet() }
        when {
            episode.coins == 0 || episode.id in bought -> SimpleReply("fail", "Episode already unlocked", user.coins.toString())
            user.coins < episode.coins -> SimpleReply("fail", "Not enough coins", user.coins.toString())
            else -> {
                user.coins -= episode.coins
                bought += episode.id
                store.episodeBought(user, episode)
                SimpleReply("success", "Unlocked", user.coins.toString())
            }
        }
    }

    userRoute("App.MediaEpisode.ViewHistoryLog") { call, user ->
        val episode = episode(call.int("id", 0))
        val history = state.history.of(user) { LinkedHashMap() }
        history.remove(episode.video_id)
        history[episode.video_id] = episode.id
        SimpleReply("success", "")
    }

    userRoute("App.MediaEpisode.Duration") { call, user ->
        state.watchMinutes[user.id] = (state.watchMinutes[user.id] ?: 0) + (call.arg("read_minute").toLongOrNull() ?: 0)
        SimpleReply("success", "")
    }

    userRoute("App.Media.AddToLibrary") { call, user ->
        val id = call.int("video_id", 0)
        if (store.videos.none { it.video_id == id }) throw HttpError(404, "video not found")
        if (!state.shelf.of(user) { LinkedHashSet() }.add(id)) return@userRoute SimpleReply("fail", "Already following")
        SimpleReply("success", "Followed")
    }

    userRoute("App.Media.RemoveFromLibrary") { call, user ->
        state.shelf.of(user) { LinkedHashSet() } -= call.arg("video_ids").split(",").mapNotNull { it.trim().toIntOrNull() }.toSet()
        SimpleReply("success", "Unfollowed")
    }

    // type 1 = on, 2 = off.
    fun switch(set: LinkedHashSet<Int>, id: Int, type: Int): SimpleReply {
        if (type == 1) set += id else set -= id
        return SimpleReply("success", "")
    }

    userRoute("App.Client.AutoBuyClipFeature") { call, user ->
        switch(state.autoBuyVideos.of(user) { LinkedHashSet() }, call.int("video_id", 0), call.int("type", 0))
    }

    userRoute("App.Client.AutoBuyFeature") { call, user ->
        switch(state.autoBuyBooks.of(user) { LinkedHashSet() }, call.int("book_id", 0), call.int("type", 0))
    }

    userRoute("App.Client.AutoBuyClipListingDetails") { call, user ->
        val ids = state.autoBuyVideos.of(user) { LinkedHashSet() }
        call.paged(store.videos.filter { it.video_id in ids }.map { v ->
            VideoReply(v.video_id, v.name, v.thumb, v.desc, store.episodes.count { it.video_id == v.video_id }, v.is_vip)
        })
    }

    userRoute("App.Client.AutoBuyListingDetails") { call, user ->
        val ids = state.autoBuyBooks.of(user) { LinkedHashSet() }
        call.paged(store.novels.filter { it.book_id in ids }.map { BookReply(it.book_id, it.name, it.thumb, it.desc) })
    }
}
