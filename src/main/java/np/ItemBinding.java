/*
 * Keeps one value of type T in item for subclasses to read in bind(), set either directly through
 * setItem or through data binding's setVariable.
 */
package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.BR;

/** A binding whose layout has the one variable `item` (BR.item) of type T. */
public abstract class ItemBinding<T> extends BaseBinding {
  @Nullable protected T item;

  protected ItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }

  @Nullable
  public T getItem() {
    return item;
  }

  public void setItem(@Nullable T item) {
    this.item = item;
    changed();
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.item) return false;
    setItem((T) variable);
    return true;
  }
}
