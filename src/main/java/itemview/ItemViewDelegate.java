package itemview;

/** One row type of a MultiItemTypeAdapter: its layout, the items it draws and its span. */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ItemViewHolder holder, T item, int position);

    int getItemSpanSize();

    boolean isItemFullSpan();
}
