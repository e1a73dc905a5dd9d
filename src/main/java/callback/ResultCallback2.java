package callback;

import io.reactivex.functions.Consumer;

/**
 * Result of a request without a view; a Consumer, so it can be subscribed directly.
 */
public interface ResultCallback2<T> extends Consumer<T> {
}
