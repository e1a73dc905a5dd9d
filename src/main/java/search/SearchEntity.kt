package search

import androidx.room.Entity

/** One searched word of one search screen (kind); searching it again moves it to the front. */
@Entity(tableName = "search_history", primaryKeys = ["keyword", "kind"])
data class SearchEntity(val keyword: String, val time: Long = System.currentTimeMillis(), val kind: String = "")
