package multitype;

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

/**
 * A list adapter whose rows are drawn by delegates (of type D): each row's view type is the key of
 * the first delegate that claims its item. In a GridLayoutManager a row spans the delegate's span
 * size, or the whole width when the delegate is full-span. The two delegate APIs
 * (MultiTypeAdapter, MultiItemTypeAdapter) say how a delegate answers.
 */
public abstract class DelegateAdapter<T, VH extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<VH> {
    private final List<T> items;
    protected final Map<Integer, D> delegates = new LinkedHashMap<>();

    protected DelegateAdapter(List<T> data) {
        this.items = data;
    }

    public List<T> getItems() {
        return items;
    }

    protected abstract int layoutOf(D delegate);

    protected abstract boolean claims(D delegate, T item, int position);

    protected abstract void convert(D delegate, VH holder, T item, int position);

    /** The row's span in a grid: the delegate's span size, or {@code spanCount} when it is full-span. */
    protected abstract int spanOf(D delegate, int spanCount);

    protected abstract VH holder(ViewDataBinding binding);

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        for (Map.Entry<Integer, D> entry : delegates.entrySet()) {
            if (claims(entry.getValue(), item, position)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("No delegate matches position " + position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            layoutOf(delegates.get(viewType)), parent, false);
        return holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(delegates.get(holder.getItemViewType()), holder, items.get(position), position);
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
                    return spanOf(delegates.get(getItemViewType(position)), manager.getSpanCount());
                }
            });
        }
    }
}
