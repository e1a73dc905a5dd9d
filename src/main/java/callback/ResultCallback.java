package callback;

/**
 * Result of a request tied to a view: the view the presenter holds and the reply.
 */
public interface ResultCallback<V, D> {
    void success(V view, D data);
}
