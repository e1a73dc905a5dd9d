/*
 * Holds the app's database repositories and shared screen state. Each repository is built lazily
 * from the application's database, so its DAO is fetched only on first use. Chapter reads and
 * writes go through bookChapterRepository. The list form of updateChapter runs in viewModelScope:
 * it processes and stores each chapter not already saved with its updated value, and reports
 * progress to an optional listener. The MutableLiveData fields carry user info and flags that
 * observers watch.
 */
package com.prirovio.playlet.db

import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import chapters.ChapterProcessor
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.db.entity.BookChapter
import com.prirovio.playlet.entity.BookChapterListener
import kotlinx.coroutines.launch

class DataViewModel(
    val application: MyApplication
) : AndroidViewModel(application) {

    val TAG = "DataViewModel"

    val userCacheTaskRepository by lazy { UserCacheTaskRepository(application.getDatabase().userCacheTaskDao()) }
    val orderRepository by lazy { OrderRepository(application.getDatabase().orderDao()) }
    val paypalOrderRepository by lazy { PaypalOrderRepository(application.getDatabase().paypalOrderDao()) }
    val bookRepository by lazy { BookRepository(application.getDatabase().bookDao()) }
    val bookChapterRepository by lazy {
        BookChapterRepository(
            application.getDatabase().bookChapterDao()
        )
    }

    val userInfo = MutableLiveData<UserInfo>()
    val networkError = MutableLiveData<Boolean>()
    val isNightMode = MutableLiveData<Boolean>()
    val isRefreashBookShelf = MutableLiveData<Boolean>()
    val showProgressDialog = MutableLiveData<Boolean>()
    val orderVerifyFailed = MutableLiveData<Boolean>()
    val isBatchPay = MutableLiveData<Boolean>()

    val userChapterCacheRepository by lazy {
        UserChapterCacheRepository(
            application.getDatabase().userChapterCacheDao()
        )
    }

    fun getUserChapter(bookChapter: BookChapter) {}

    /**
     * Returns true only when the stored chapter's next_chapter_id is 0; a chapter whose
     * next_chapter_id is 12 gives false.
     */
    fun isLastChapter(chapterId: Int): Boolean = getChapter(chapterId)?.next_chapter_id == 0

    fun getChapter(chapterId: Int): BookChapter {
        val bookChapter = bookChapterRepository.getChapter(chapterId)
        Log.e(TAG, "getChapter: $chapterId $bookChapter")
        return bookChapter
    }

    fun updateChapter(chapter: BookChapter) {
        bookChapterRepository.updateChapter(chapter)
    }

    /**
     * The listener gets every list item in order, whether or not it was saved, and then one null
     * call to mark the end. An empty list produces only the null call.
     */
    fun updateChapter(list: List<BookChapter>, bookChapterListener: BookChapterListener? = null) {
        viewModelScope.launch {
            list.forEach { chapter ->
                // only chapters not yet stored in this updated state are processed and saved
                if (bookChapterRepository.getChapter(chapter.id, chapter.updated) == null) {
                    ChapterProcessor.process(chapter)
                    bookChapterRepository.updateChapter(chapter)
                }
                bookChapterListener?.bookChapter(chapter)
            }
            bookChapterListener?.bookChapter(null)
        }
    }

    /**
     * Runs allChapter for bookId in viewModelScope and discards its result; the returned Job lets
     * callers wait for it or cancel it.
     */
    fun insert(bookId: Int) = viewModelScope.launch {
        bookChapterRepository.allChapter(bookId)
    }

}
