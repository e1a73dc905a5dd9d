// Replacement back end (a stand-in for the real server): buying one chapter with coins.
package playlet.server

fun PlayletServer.paidRoutes() {
    // A chapter is bought once, and only when the coins suffice; nothing is taken otherwise.
    userRoute("App.NovelSection.SinglePurchase") { call, user ->
        val chapter = store.chapters.firstOrNull { it.id == call.int("chapter_id", 0) } ?: throw HttpError(404, "chapter not found")
        when {
            chapter.coins == 0 || chapter.id in user.boughtChapters -> SimpleReply("fail", "Already unlocked", user.coins.toString())
            user.coins < chapter.coins -> SimpleReply("fail", "Not enough coins", user.coins.toString())
            else -> {
                user.coins -= chapter.coins
                store.chaptersBought(user, listOf(chapter))
                SimpleReply("success", "Chapter unlocked", user.coins.toString())
            }
        }
    }
}
