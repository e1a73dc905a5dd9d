// Replacement back end (a stand-in for the real server): the short-drama home, its lists, rankings and category filter.
package playlet.server

/** A VideoInfo of a list; chapter_id is the first episode. */
private class VideoItem(
    val id: Int, val video_id: Int, val chapter_id: Int, val name: String, val thumb: String, val desc: String,
    val total: Int, val position_id: Int, val must_read: String, val total_views: Int, val total_favors: Int,
    val score: String, val is_vip: Int,
)

private class VideoBanner(val id: Int, val title: String, val thumb: String, val video_id: Int, val url: String = "")

private class NovelBanner(val id: Int, val title: String, val thumb: String, val book_id: Int, val url: String = "")

private class DramaLabel(val id: Int, val title: String)

private class VideoCategoryIndex(
    val category: List<DramaLabel>, val finish_type: List<DramaLabel>, val pay_type: List<DramaLabel>,
    val word_type: List<DramaLabel>, val sort_type: List<DramaLabel>,
)

/** Episodes up to this count make a "short" drama (word_type 1); more make a long one (2). */
private const val SHORT_DRAMA_EPISODES = 30

private fun Store.episodeCount(video: Video) = episodes.count { it.video_id == video.video_id }

private fun Store.videoItem(video: Video): VideoItem {
    val first = episodes.filter { it.video_id == video.video_id }.minByOrNull { it.sort }
    return VideoItem(
        video.video_id, video.video_id, first?.id ?: 0, video.name, video.thumb, video.desc, episodeCount(video),
        video.position_id, video.must_read, video.total_views, video.total_favors, video.score.toString(), video.is_vip,
    )
}

/** The videos of the call's channel_type (0 or none = every channel), not 18+. */
private fun Call.channelVideos(store: Store): List<Video> {
    val channel = int("channel_type", 0)
    return store.videos.filter { it.is_18 == 0 && (channel == 0 || it.channel == channel) }
}

/** Rankings: 1 must-read, 2 views, 3 favourites, 4 score, 5 newest, 6 finished by views. */
private fun ranked(videos: List<Video>, sortType: Int): List<Video> = when (sortType) {
    1 -> videos.sortedByDescending { it.must_read.toIntOrNull() ?: 0 }
    3 -> videos.sortedByDescending { it.total_favors }
    4 -> videos.sortedByDescending { it.score }
    5 -> videos.sortedByDescending { it.created }
    6 -> videos.filter { it.finish == 2 }.sortedByDescending { it.total_views }
    else -> videos.sortedByDescending { it.total_views }
}

fun PlayletServer.dramaListRoutes() {
    fun Call.list(videos: List<Video>, defaultLimit: Int = 10) = paged(videos.map { store.videoItem(it) }, defaultLimit)

    route("App.MediaCore.BannerAds") { call ->
        val top = store.videos.filter { it.is_18 == 0 }.sortedByDescending { it.score }.take(3)
        ListReply(top.map { VideoBanner(it.video_id, it.name, it.thumb, it.video_id) }, top.size, 1, top.size)
    }

    route("App.Core.Location") { _ ->
        val top = store.novels.filter { it.is_18 == 0 }.sortedByDescending { it.total_views }.take(3)
        ListReply(top.map { NovelBanner(it.book_id, it.name, it.thumb, it.book_id) }, top.size, 1, top.size)
    }

    route("App.Media.RatingSystem") { call -> call.list(ranked(call.channelVideos(store), call.int("sort_type", 2)), 20) }

    route("App.MediaCore.EveryoneChasing") { call -> call.list(call.channelVideos(store).sortedByDescending { it.total_favors }, 20) }

    route("App.MediaCore.CustomRecommendations") { call -> call.list(call.channelVideos(store).sortedBy { it.video_id }, 12) }

    route("App.MediaCore.RequiredContent") { call -> call.list(ranked(call.channelVideos(store), 1), 20) }

    // Dramas still airing, the most watched first.
    route("App.MediaCore.HitAirwaves") { call ->
        call.list(call.channelVideos(store).filter { it.finish == 1 }.sortedByDescending { it.total_views }, 20)
    }

    route("App.MediaCategory.Core") { _ ->
        val all = DramaLabel(0, "All")
        VideoCategoryIndex(
            listOf(all) + store.categories.filter { it.kind == 2 }.map { DramaLabel(it.id, it.title) },
            listOf(all, DramaLabel(1, "Ongoing"), DramaLabel(2, "Finished")),
            listOf(all, DramaLabel(1, "Free"), DramaLabel(2, "VIP")),
            listOf(all, DramaLabel(1, "Short"), DramaLabel(2, "Long")),
            listOf(DramaLabel(1, "Popular"), DramaLabel(2, "Newest"), DramaLabel(3, "Top rated")),
        )
    }

    // Each filter at 0 (or empty) lets every video through.
    route("App.MediaCategory.ChoiceList") { call ->
        val category = call.int("category_id", 0)
        val finish = call.int("finish_type", 0)
        val pay = call.int("pay_type", 0)
        val words = call.int("word_type", 0)
        val chosen = call.channelVideos(store).filter {
            (category == 0 || it.category_id == category) && (finish == 0 || it.finish == finish) &&
                (pay == 0 || (pay == 1) == (it.is_vip == 0)) &&
                (words == 0 || (words == 1) == (store.episodeCount(it) <= SHORT_DRAMA_EPISODES))
        }
        val sorted = when (call.int("sort_type", 1)) {
            2 -> chosen.sortedByDescending { it.created }
            3 -> chosen.sortedByDescending { it.score }
            else -> chosen.sortedByDescending { it.total_views }
        }
        call.list(sorted)
    }
}
