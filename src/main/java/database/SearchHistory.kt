package database

typealias SearchHistory = search.SearchEntity
