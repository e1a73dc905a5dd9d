package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What every hand-written binding class of this package repeats (the data-binding compiler would
 * write it into each): the dirty flag, the root tag and the rebind plumbing. A binding looks up its
 * views in its constructor, keeps its variables, and fills the views in {@link #bind()}.
 */
public abstract class BaseBinding extends ViewDataBinding {
  private boolean dirty = true;

  protected BaseBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  /** Marks the variables changed; the views are filled on the next frame or executePendingBindings(). */
  protected void changed() {
    synchronized (this) { dirty = true; }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    changed();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return dirty; }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { dirty = false; }
    bind();
  }

  /** Fills the views from the variables, as the layout's expressions would. */
  protected void bind() {}
}
