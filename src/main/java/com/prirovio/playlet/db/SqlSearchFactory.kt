/*
 * Builds SqlSearchViewModel instances for ViewModelProvider, all sharing the one SearchRepository
 * given. The AppDatabase constructor creates that repository over searchDao with the "novel"
 * argument.
 */
package com.prirovio.playlet.db

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import search.SearchRepository

class SqlSearchFactory(private val repository: SearchRepository) : ViewModelProvider.Factory {
    /** The novel search's history (SearchActivity); the video search's is MyApplication.searchRepository(). */
    constructor(database: AppDatabase) : this(SearchRepository(database.searchDao(), "novel"))

    /**
     * Accepts SqlSearchViewModel or any supertype of it; any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SqlSearchViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SqlSearchViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
