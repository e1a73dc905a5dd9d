package chapters

import com.prirovio.playlet.db.entity.BookChapter

/**
 * Normalises a chapter's text before it is stored: HTML line breaks and paragraph ends become
 * line breaks, other tags are dropped, and each paragraph is one trimmed, non-empty line.
 */
object ChapterProcessor {

    fun process(chapter: BookChapter) {
        val content = chapter.content ?: return
        chapter.content = content
            .replace(Regex("(?i)<br\\s*/?>|</p>"), "\n")
            .replace(Regex("<[^>]*>"), "")
            .replace("&nbsp;", " ")
            .lines()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .joinToString("\n")
    }

}
