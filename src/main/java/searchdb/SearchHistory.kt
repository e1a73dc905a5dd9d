package searchdb

typealias SearchHistory = search.SearchEntity
