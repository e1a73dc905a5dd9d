/*
 * Connects DelegateAdapter to ItemDelegate: each abstract step goes straight to the delegate, and
 * rows are held in BindingViewHolder. A full-span delegate takes all spanCount columns; any other
 * takes getItemSpanSize.
 */
package multitype;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import delegate.BindingViewHolder;
import delegate.ItemDelegate;

/** A {@link DelegateAdapter} of {@link ItemDelegate}s. */
public class MultiTypeAdapter<T> extends DelegateAdapter<T, BindingViewHolder, ItemDelegate<T>> {

    public MultiTypeAdapter(Activity context, List<T> data) {
        super(data);
    }

    /**
     * Keys are view types, and earlier-added delegates win a shared item. Reusing a key swaps the
     * delegate in place.
     */
    public void addItemDelegate(int viewType, ItemDelegate<T> delegate) {
        delegates.put(viewType, delegate);
    }

    @Override
    protected int layoutOf(ItemDelegate<T> delegate) {
        return delegate.getItemViewLayoutId();
    }

    @Override
    protected boolean claims(ItemDelegate<T> delegate, T item, int position) {
        return delegate.isForViewType(item, position);
    }

    @Override
    protected void convert(ItemDelegate<T> delegate, BindingViewHolder holder, T item, int position) {
        delegate.convert(holder, item, position);
        // Forces the binding to apply now rather than on the next frame.
        holder.getViewDataBinding().executePendingBindings();
    }

    @Override
    protected int spanOf(ItemDelegate<T> delegate, int spanCount) {
        return delegate.isFullSpan() ? spanCount : delegate.getItemSpanSize();
    }

    @Override
    protected BindingViewHolder holder(ViewDataBinding binding) {
        return new BindingViewHolder(binding);
    }
}
