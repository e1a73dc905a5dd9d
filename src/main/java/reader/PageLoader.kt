package reader

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.format.DateFormat
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.db.entity.BookChapter
import com.prirovio.playlet.ui.view.read.PageView
import java.util.Date

/**
 * Splits the current chapter into pages for the view's size, text size and top inset, draws them,
 * and tells its listener of every chapter, page count and page change.
 */
abstract class PageLoader(val pageView: PageView, val traditional: Boolean) {

    interface OnPageChangeListener {
        fun onChapterChange(chapter: BookChapter)

        fun onPageCountChange(total: Int)

        fun onPageChange(index: Int)

        fun onBookEnd()

        fun isBookFree(): Boolean

        fun onThemeRefresh()
    }

    /** A page: the offset of its first character in the chapter text and its lines. */
    class Page(val start: Int, val lines: List<String>, val titleLines: Int)

    private val settings = ReadSettingManager.getInstance()
    private val density = pageView.resources.displayMetrics.density
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { isFakeBoldText = true }
    private val statusPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density }
    private val margin = (16 * density).toInt()
    private val statusHeight = (28 * density).toInt()
    private var backgroundColor = 0

    protected var listener: OnPageChangeListener? = null
    protected var currentChapter: BookChapter? = null
    var pages: List<Page> = emptyList()
        private set
    private var pagePos = 0
    // the percent to open at once the view has its size (a chapter can arrive before the first layout)
    private var pendingPercent = -1
    protected var status = STATUS_LOADING
    private var battery = 100

    var nightMode = settings.isNightMode()
        private set

    /** Safe top inset of the display cutout in px; the text starts below it. */
    var topInset = 0
        set(value) {
            field = value
            repaginate()
        }

    init {
        applyTextSize()
        applyColors()
    }

    /** Opens chapter chapterId at offset, a percent of the chapter. */
    abstract fun skipToChapter(chapterId: Int, offset: Int)

    /** Forgets the current chapter's content and lock, so the next skipToChapter loads it again. */
    abstract fun reset()

    fun setOnPageChangeListener(listener: OnPageChangeListener) {
        this.listener = listener
    }

    fun getPageStatus(): Int = status

    fun getPagePos(): Int = pagePos

    fun getChapterId(): Int = currentChapter?.id ?: 0

    /** The offset in the chapter text where the current page starts. */
    fun getReadPosition(): Int = pages.getOrNull(pagePos)?.start ?: 0

    /** The first text lines of the current page. */
    fun getTopText(): String = pages.getOrNull(pagePos)?.let { it.lines.drop(it.titleLines).take(2).joinToString("").trim() } ?: ""

    fun skipToPage(pos: Int) {
        if (pos !in pages.indices) return
        pagePos = pos
        pageView.invalidate()
        listener?.onPageChange(pos)
    }

    fun skipPreChapter(): Boolean {
        val prev = currentChapter?.prev_chapter_id ?: 0
        if (prev != 0) skipToChapter(prev, 0)
        return prev != 0
    }

    fun skipNextChapter(): Boolean {
        val next = currentChapter?.next_chapter_id ?: 0
        if (next != 0) skipToChapter(next, 0)
        return next != 0
    }

    /** Turns to the next page, past the last page to the next chapter, at the book's end tells so. */
    fun next() {
        val chapter = currentChapter ?: return
        when {
            status != STATUS_FINISH -> return
            pagePos < pages.size - 1 -> skipToPage(pagePos + 1)
            chapter.next_chapter_id != 0 -> skipToChapter(chapter.next_chapter_id, 0)
            else -> listener?.onBookEnd()
        }
    }

    /** Turns to the previous page, before the first one to the previous chapter's last page. */
    fun prev() {
        val chapter = currentChapter ?: return
        when {
            status != STATUS_FINISH -> return
            pagePos > 0 -> skipToPage(pagePos - 1)
            chapter.prev_chapter_id != 0 -> skipToChapter(chapter.prev_chapter_id, 100)
        }
    }

    fun setNightMode(night: Boolean) {
        nightMode = night
        settings.setNightMode(night)
        applyColors()
        pageView.invalidate()
    }

    fun setTheme(theme: Int) {
        settings.setTheme(theme)
        applyColors()
        pageView.invalidate()
        listener?.onThemeRefresh()
    }

    /** size in sp; the chapter is paginated again at the same percent. */
    fun setTextSize(size: Int) {
        settings.setTextSize(size.coerceIn(ReadSettingManager.TEXT_SIZE_MIN, ReadSettingManager.TEXT_SIZE_MAX))
        applyTextSize()
        repaginate()
    }

    fun setPageMode(mode: Int) {
        settings.setPageMode(mode)
        pageView.pageMode = mode
    }

    fun updateBattery(level: Int) {
        battery = level
        pageView.invalidate()
    }

    fun updateTime() = pageView.invalidate()

    fun startAutoPage(speed: Int) = pageView.startAutoPage(speed)

    fun setAutoPageSpeed(speed: Int) {
        pageView.autoPageSpeed = speed
    }

    fun stopAutoPage() = pageView.stopAutoPage()

    /** Stores the reading percent with the chapter. */
    fun saveRecord() {
        val chapter = currentChapter ?: return
        chapter.progress = percent()
        if (chapter.isDownload) MyApplication.instance().appViewModel().updateChapter(chapter)
    }

    open fun closeBook() {
        stopAutoPage()
        listener = null
    }

    fun isReady(): Boolean = status == STATUS_FINISH && pages.isNotEmpty()

    /** Shows chapter at offset percent: the chapter, page count and page callbacks, in that order. */
    protected fun openChapter(chapter: BookChapter, offset: Int) {
        currentChapter = chapter
        status = STATUS_FINISH
        listener?.onChapterChange(chapter)
        pendingPercent = if (pageView.width > 0) -1 else offset
        pages = paginate(chapter)
        listener?.onPageCountChange(pages.size)
        pagePos = 0
        skipToPage(toPage(offset))
    }

    protected fun showError() {
        status = STATUS_ERROR
        pageView.invalidate()
    }

    private fun percent(): Int = if (pages.size > 1) pagePos * 100 / (pages.size - 1) else 0

    private fun toPage(percent: Int): Int = (percent.coerceIn(0, 100) * (pages.size - 1) + 50) / 100

    fun repaginate() {
        val chapter = currentChapter ?: return
        if (status != STATUS_FINISH) return
        val percent = if (pendingPercent >= 0) pendingPercent else percent()
        pages = paginate(chapter)
        if (pageView.width > 0) pendingPercent = -1
        listener?.onPageCountChange(pages.size)
        pagePos = 0
        skipToPage(toPage(percent))
    }

    private fun applyTextSize() {
        val size = settings.getTextSize() * pageView.resources.displayMetrics.scaledDensity
        textPaint.textSize = size
        titlePaint.textSize = size * 1.3f
    }

    private fun applyColors() {
        val colors = if (nightMode) ReadSettingManager.NIGHT_COLORS else ReadSettingManager.THEME_COLORS[settings.getTheme()]
        backgroundColor = colors[0]
        textPaint.color = colors[1]
        titlePaint.color = colors[1]
        statusPaint.color = colors[1] and 0x99FFFFFF.toInt()
    }

    /** The title's lines, then each paragraph's, indented; pages hold as many lines as fit. */
    private fun paginate(chapter: BookChapter): List<Page> {
        val width = pageView.width - 2 * margin
        val height = pageView.height - topInset - 2 * statusHeight
        if (width <= 0 || height <= 0) return listOf(Page(0, emptyList(), 0))
        val textLine = textPaint.fontSpacing * 1.4f
        val titleLine = titlePaint.fontSpacing * 1.4f
        val result = ArrayList<Page>()
        var lines = ArrayList<String>()
        var used = 0f
        var start = 0
        var titleLines = 0
        breakLines(chapter.title ?: "", titlePaint, width).forEach {
            lines.add(it)
            used += titleLine
            titleLines++
        }
        used += textLine
        var offset = 0
        for (paragraph in (chapter.content ?: "").split('\n')) {
            var lineStart = offset
            for (line in breakLines("\u3000\u3000" + paragraph, textPaint, width)) {
                if (used + textLine > height && lines.size > titleLines) {
                    result.add(Page(start, lines, titleLines))
                    lines = ArrayList()
                    used = 0f
                    titleLines = 0
                    start = lineStart
                }
                lines.add(line)
                used += textLine
                lineStart += line.length
            }
            offset += paragraph.length + 1
        }
        result.add(Page(start, lines, titleLines))
        return result
    }

    private fun breakLines(text: String, paint: TextPaint, width: Int): List<String> {
        val lines = ArrayList<String>()
        var start = 0
        while (start < text.length) {
            val count = paint.breakText(text, start, text.length, true, width.toFloat(), null).coerceAtLeast(1)
            lines.add(text.substring(start, start + count))
            start += count
        }
        return lines
    }

    /** Draws page index of the chapter (an empty page when there is none) with the status lines. */
    fun drawPage(canvas: Canvas, index: Int) {
        canvas.drawColor(backgroundColor)
        val top = topInset.toFloat()
        val chapterTitle = currentChapter?.title ?: ""
        canvas.drawText(chapterTitle, margin.toFloat(), top + statusHeight * 0.7f, statusPaint)
        val bottom = pageView.height - statusHeight * 0.3f
        val time = DateFormat.format("HH:mm", Date()).toString()
        canvas.drawText("$battery%  $time", margin.toFloat(), bottom, statusPaint)
        if (status != STATUS_FINISH) return
        val page = pages.getOrNull(index) ?: return
        val pageText = "${index + 1}/${pages.size}"
        canvas.drawText(pageText, pageView.width - margin - statusPaint.measureText(pageText), bottom, statusPaint)
        var y = top + statusHeight
        page.lines.forEachIndexed { i, line ->
            val paint = if (i < page.titleLines) titlePaint else textPaint
            y += paint.fontSpacing * 1.4f
            canvas.drawText(line, margin.toFloat(), y, paint)
            if (i == page.titleLines - 1) y += textPaint.fontSpacing * 1.4f
        }
    }

    /** Whether index is a page of the current chapter. */
    fun hasPage(index: Int): Boolean = status == STATUS_FINISH && index in pages.indices

    companion object {
        const val STATUS_LOADING = 1
        const val STATUS_FINISH = 2
        const val STATUS_ERROR = 3
    }
}
