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

import itemview.ItemViewDelegate;
import itemview.ItemViewHolder;

/**
 * A list adapter whose rows are drawn by delegates: each row's view type is the key of the first
 * delegate that claims its item. In a GridLayoutManager a row spans the delegate's span size, or
 * the whole width when the delegate is full-span.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    private final List<T> items;
    private final Map<Integer, ItemViewDelegate<T>> delegates = new LinkedHashMap<>();

    public MultiItemTypeAdapter(Activity context, List<T> data) {
        this.items = data;
    }

    public List<T> getItems() {
        return items;
    }

    public void addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        delegates.put(viewType, delegate);
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        for (Map.Entry<Integer, ItemViewDelegate<T>> entry : delegates.entrySet()) {
            if (entry.getValue().isForViewType(item, position)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            delegates.get(viewType).getItemViewLayoutId(), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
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
                    ItemViewDelegate<T> delegate = delegates.get(getItemViewType(position));
                    return delegate.isItemFullSpan() ? manager.getSpanCount() : delegate.getItemSpanSize();
                }
            });
        }
    }
}
