/*
 * Lets this package name both callback types without importing the callback package.
 */
package app.api.callback

typealias ResultCallback<V, D> = callback.ResultCallback<V, D>

typealias ResultCallback2<T> = callback.ResultCallback2<T>
