/*
 * Hands one result of type T to whoever registered it.
 */
package callback;

public interface ResultListener<T> {
    void onResult(T result);
}
