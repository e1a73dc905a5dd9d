package search

import com.prirovio.playlet.db.dao.SearchDao
import kotlinx.coroutines.flow.Flow

class SearchRepository(val dao: SearchDao) {
    val all: Flow<List<SearchEntity>> = dao.all

    suspend fun insert(data: SearchEntity) {
        dao.insert(data)
    }

    suspend fun deleteAll() {
        dao.deleteAll()
    }
}
