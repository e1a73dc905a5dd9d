/*
 * Connects DelegateAdapter to ItemViewDelegate: layout, claim and convert go straight to the
 * delegate, rows are held in ItemViewHolder, and a row's grid span is spanCount for a full-span
 * delegate, otherwise the delegate's own size.
 */
package multitype;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import itemview.ItemViewHolder;
import itemview.ItemViewDelegate;

/** A {@link DelegateAdapter} of {@link ItemViewDelegate}s. */
public class MultiItemTypeAdapter<T> extends DelegateAdapter<T, ItemViewHolder, ItemViewDelegate<T>> {

    public MultiItemTypeAdapter(Activity context, List<T> data) {
        super(data);
    }

    /**
     * viewType becomes the row's view type. Delegates are tried in the order added, and a key
     * given again replaces its delegate but keeps its place.
     */
    public void addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        delegates.put(viewType, delegate);
    }

    @Override
    protected int layoutOf(ItemViewDelegate<T> delegate) {
        return delegate.getItemViewLayoutId();
    }

    @Override
    protected boolean claims(ItemViewDelegate<T> delegate, T item, int position) {
        return delegate.isForViewType(item, position);
    }

    @Override
    protected void convert(ItemViewDelegate<T> delegate, ItemViewHolder holder, T item, int position) {
        delegate.convert(holder, item, position);
        // Binds at once, so the row holds its new values before RecyclerView measures it.
        holder.getViewDataBinding().executePendingBindings();
    }

    @Override
    protected int spanOf(ItemViewDelegate<T> delegate, int spanCount) {
        return delegate.isItemFullSpan() ? spanCount : delegate.getItemSpanSize();
    }

    @Override
    protected ItemViewHolder holder(ViewDataBinding binding) {
        return new ItemViewHolder(binding);
    }
}
