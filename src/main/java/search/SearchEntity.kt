package search

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One searched word; searching it again moves it to the front. */
@Entity(tableName = "search_history")
data class SearchEntity(@PrimaryKey val keyword: String, val time: Long = System.currentTimeMillis())
