package ht

typealias ResultCallback<V, D> = callback.ResultCallback<V, D>
