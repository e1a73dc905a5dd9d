// Replacement back end (a stand-in for the real server): novel and video search, hot words and names, tap reports.
package playlet.server

import java.util.WeakHashMap

/** A NovelInfo row of the search screen; a hot word's position_id is its book id. */
private class SearchNovel(
    val book_id: Int, val name: String, val thumb: String, val desc: String, val author: String, val position_id: Int,
)

/** A VideoInfo row of the video search screen. */
private class SearchVideo(val id: Int, val video_id: Int, val name: String, val thumb: String, val desc: String, val position_id: Int)

private val taps = WeakHashMap<Store, MutableMap<Int, Int>>()

/** Taps reported per position id. */
val Store.taps: MutableMap<Int, Int> get() = playlet.server.taps.getOrPut(this) { HashMap() }

fun PlayletServer.searchRoutes() {
    fun authorName(novel: Novel) = store.authors.firstOrNull { it.id == novel.author_id }?.name ?: ""
    fun row(novel: Novel) = SearchNovel(novel.book_id, novel.name, novel.thumb, novel.desc, authorName(novel), novel.book_id)
    fun row(video: Video) = SearchVideo(video.video_id, video.video_id, video.name, video.thumb, video.desc, video.position_id)
    fun popularNovels() = store.novels.filter { it.is_18 == 0 }.sortedByDescending { it.total_views }
    fun popularVideos() = store.videos.filter { it.is_18 == 0 }.sortedByDescending { it.total_views }
    fun <T> top(list: List<T>, n: Int) = list.take(n).let { ListReply(it, it.size, 1, it.size) }

    route("App.Novel.Lookup") { call ->
        val word = call.arg("keyword").trim()
        call.paged(store.novels.filter { it.name.contains(word, true) || authorName(it).contains(word, true) }.map(::row), 20)
    }
    route("App.Novel.PopularLookup") { top(popularNovels().map(::row), 10) }
    route("App.Novel.PopularLookupTitle") { top(popularNovels().map(::row), 8) }
    route("App.Media.Discovery") { call ->
        val word = call.arg("keyword").trim()
        call.paged(store.videos.filter { it.name.contains(word, true) }.map(::row), 20)
    }
    route("App.Media.HotSearchVideoName") { top(popularVideos().map(::row), 8) }
    route("App.Media.PopularDiscovery") { top(popularVideos().map(::row), 10) }
    route("App.Core.Tap") { call ->
        val position = call.int("position_id", 0)
        store.taps[position] = (store.taps[position] ?: 0) + 1
        mapOf("status" to "success", "desc" to "")
    }
}
