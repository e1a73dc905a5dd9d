/*
 * Keeps search history rows for each kind, newest first.
 */
package com.prirovio.playlet.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import search.SearchEntity;

@Dao
public interface SearchDao {
    /**
     * The Flow emits again after each insert or delete on search_history.
     */
    @Query("SELECT * FROM search_history WHERE kind = :kind ORDER BY time DESC")
    Flow<List<SearchEntity>> getAll(String kind);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchEntity data);

    /**
     * Clears only this kind, leaving other kinds' history.
     */
    @Query("DELETE FROM search_history WHERE kind = :kind")
    void deleteAll(String kind);
}
