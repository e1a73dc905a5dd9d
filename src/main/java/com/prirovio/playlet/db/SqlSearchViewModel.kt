/*
 * Exposes search history from SearchRepository as LiveData and runs writes in viewModelScope, so
 * they are cancelled when the ViewModel is cleared.
 */
package com.prirovio.playlet.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import search.SearchEntity
import search.SearchRepository

class SqlSearchViewModel(private val repository: SearchRepository) : ViewModel() {

    /**
     * Converted from the repository Flow, which is collected only while observed.
     */
    val allData: LiveData<List<SearchEntity>> = repository.all.asLiveData()

    fun deleteAll() = viewModelScope.launch {
        repository.deleteAll()
    }

    fun insert(data: SearchEntity) = viewModelScope.launch {
        repository.insert(data)
    }

}
