/*
 * A RecyclerView adapter that inflates one data-binding layout per row and sets that row's item on
 * it. It then wires an optional click listener and calls three empty hooks in a fixed order before
 * running pending bindings. The adapter keeps one list object for its whole lifetime: replacing or
 * clearing rows changes only its contents. Appends notify just the inserted range. Several methods
 * are other names for these same operations.
 */
package base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are the data-binding layout layoutId, with the row item set as variable
 * variableId. Subclasses fill a row further in bindItem, onBindItem or convert.
 */
public class BaseBindingAdapter<T> extends RecyclerView.Adapter<BaseBindingAdapter.BindingHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final int variableId;
    private final int layoutId;
    // The list given to the constructor is kept as is (callers fill it later), unless it cannot grow.
    private final List<T> data;
    private OnItemClickListener<T> onItemClickListener;

    public BaseBindingAdapter(int variableId, int layoutId) {
        this(variableId, layoutId, null);
    }

    public BaseBindingAdapter(int variableId, int layoutId, List<T> list) {
        this.variableId = variableId;
        this.layoutId = layoutId;
        // A null list starts an empty ArrayList. A list of another type is copied, so changes the
        // caller later makes to it are not seen here.
        if (list instanceof ArrayList) {
            data = list;
        } else {
            data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    /** Replaces the rows with list; the held list object stays the same. */
    public void setData(List<T> list) {
        // If the held list itself is passed, the clear is skipped; otherwise it would empty the
        // list before addAll copied from it. The view is still told to redraw either way.
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void setItems(List<T> list) {
        setData(list);
    }

    public void replaceItems(List<T> list) {
        setData(list);
    }

    public void addData(List<T> list) {
        addData(list, list.size());
    }

    /** Appends count rows from list (a next page). */
    public void addData(List<T> list, int count) {
        int start = data.size();
        data.addAll(list);
        // The view is told that count rows were added from start. addData(list) passes
        // list.size(), so 5 rows added after 10 notify positions 10 to 14.
        notifyItemRangeInserted(start, count);
    }

    public void updateData(List<T> list, int count) {
        addData(list, count);
    }

    public void addItems(List<T> list) {
        addData(list);
    }

    public void addAll(List<T> list) {
        addData(list);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void reset() {
        clear();
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        ViewDataBinding binding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = data.get(position);
        holder.binding.setVariable(variableId, item);
        if (onItemClickListener != null) {
            // The listener receives the item and position captured at this bind.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, item, position));
        }
        // All three hooks run on every bind in this order, so a subclass can override any one of
        // them. executePendingBindings then applies the variable and any changes made in the hooks
        // to the views at once.
        bindItem(holder.binding, item, position);
        onBindItem(holder.binding, item, position);
        convert(holder.binding, item, position);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void bindItem(ViewDataBinding binding, T item, int position) {
    }

    public void onBindItem(ViewDataBinding binding, T item, int position) {
    }

    public void convert(ViewDataBinding binding, T item, int position) {
    }
}
