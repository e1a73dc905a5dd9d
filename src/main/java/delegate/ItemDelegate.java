package delegate;

/** One row type of a MultiTypeAdapter: its layout, the items it draws and its span. */
public interface ItemDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(BindingViewHolder holder, T item, int position);

    int getItemSpanSize();

    boolean isFullSpan();
}
