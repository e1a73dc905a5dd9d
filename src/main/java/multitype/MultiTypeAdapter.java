package multitype;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import delegate.ItemDelegate;
import delegate.BindingViewHolder;

/**
 * A list adapter whose rows are drawn by delegates: each row's view type is the key of the first
 * delegate that claims its item. In a GridLayoutManager a row spans the delegate's span size, or
 * the whole width when the delegate is full-span.
 */
public class MultiTypeAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {
    private final List<T> items;
    private final Map<Integer, ItemDelegate<T>> delegates = new LinkedHashMap<>();

    public MultiTypeAdapter(Activity context, List<T> data) {
        this.items = data;
    }

    public List<T> getItems() {
        return items;
    }

    public void addItemDelegate(int viewType, ItemDelegate<T> delegate) {
        delegates.put(viewType, delegate);
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        for (Map.Entry<Integer, ItemDelegate<T>> entry : delegates.entrySet()) {
            if (entry.getValue().isForViewType(item, position)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("No ItemDelegate matches position " + position);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            delegates.get(viewType).getItemViewLayoutId(), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).convert(holder, items.get(position), position);
        holder.getViewDataBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    ItemDelegate<T> delegate = delegates.get(getItemViewType(position));
                    return delegate.isFullSpan() ? manager.getSpanCount() : delegate.getItemSpanSize();
                }
            });
        }
    }
}
