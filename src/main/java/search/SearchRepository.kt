package search

import com.prirovio.playlet.db.dao.SearchDao
import kotlinx.coroutines.flow.Flow

/** The search history of one search screen: the words stored under kind. */
class SearchRepository(val dao: SearchDao, val kind: String) {
    val all: Flow<List<SearchEntity>> = dao.getAll(kind)

    suspend fun insert(data: SearchEntity) {
        dao.insert(data.copy(kind = kind))
    }

    suspend fun deleteAll() {
        dao.deleteAll(kind)
    }
}
