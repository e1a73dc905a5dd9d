/*
 * Keeps loaded chapters in a map keyed by id, so a revisit opens without a request. A miss sets
 * the loading state and fetches the chapter, or on failure falls back to a stored downloaded copy.
 * reset drops the current chapter from the map to force a refetch, and closeBook disposes requests
 * still in flight.
 */
package reader

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import chapters.ChapterProcessor
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.db.entity.BookChapter
import com.prirovio.playlet.ui.view.read.PageView
import io.reactivex.disposables.CompositeDisposable
import network.ApiClient

/**
 * Loads a chapter from the server (App.NovelSection.Particulars); a readable one is kept in the
 * local store, which is read when the server cannot be reached. Loaded chapters stay as the same
 * instances, so findChapter gives the chapter being shown.
 */
class NetPageLoader(pageView: PageView, traditional: Boolean) : PageLoader(pageView, traditional) {

    private val chapters = HashMap<Int, BookChapter>()
    private val disposables = CompositeDisposable()

    fun findChapter(id: Int): BookChapter? = chapters[id]

    /**
     * A chapter already in the map opens at once, and the method returns before any request.
     */
    override fun skipToChapter(chapterId: Int, offset: Int) {
        chapters[chapterId]?.let {
            openChapter(it, offset)
            return
        }
        status = STATUS_LOADING
        pageView.invalidate()
        val args = PlayletRequestArgs.create("App.NovelSection.Particulars")
            .add("chapter_id", chapterId.toString())
            .add("lang_type", if (traditional) "2" else "1")
            .build()
        disposables.add(
            ApiClient.create(PlayletApi::class.java).novelSectionParticulars(args).subscribe({ chapter ->
                ChapterProcessor.process(chapter)
                val stored = MyApplication.instance().appViewModel().bookChapterRepository.getChapter(chapter.id)
                // The stored progress survives the fresh fetch; with no stored copy it starts at
                // 0.
                chapter.progress = stored?.progress ?: 0
                if (chapter.isDownload) MyApplication.instance().appViewModel().updateChapter(chapter)
                chapters[chapter.id] = chapter
                openChapter(chapter, offset)
            }, {
                val stored = MyApplication.instance().appViewModel().bookChapterRepository.getChapter(chapterId)
                // Only a stored copy marked as downloaded is opened offline; anything else shows
                // the error state.
                if (stored != null && stored.isDownload) {
                    chapters[chapterId] = stored
                    openChapter(stored, offset)
                } else {
                    showError()
                }
            })
        )
    }

    override fun reset() {
        currentChapter?.let { chapters.remove(it.id) }
        status = STATUS_LOADING
    }

    override fun closeBook() {
        super.closeBook()
        // Clearing disposes every pending request, so no late reply opens a chapter after the book
        // is closed.
        disposables.clear()
    }
}
