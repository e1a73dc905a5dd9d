/*
 * Row holder that keeps its data binding; getViewDataBinding casts it, unchecked, to whatever
 * binding type the caller expects.
 */
package itemview;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public ItemViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @SuppressWarnings("unchecked")
    public <B extends ViewDataBinding> B getViewDataBinding() {
        return (B) binding;
    }
}
