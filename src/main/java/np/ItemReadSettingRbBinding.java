/*
 * Shows one page-turn mode as a radio button labelled with the bound PageModeInfo's title. The
 * mode is set through setBean, and bind() does nothing while it is null. The button's checked
 * state is not set here.
 */
package np;

import android.view.View;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.PageModeInfo;

/**
 * Binding of item_read_setting_rb.xml: a page-turn mode of the reader; PageModeAdapter marks the
 * chosen one.
 */
public class ItemReadSettingRbBinding extends BaseBinding {
  @NonNull public final RadioButton rbPageMode;
  /**
   * Null until setBean is called.
   */
  @Nullable private PageModeInfo bean;

  public ItemReadSettingRbBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    rbPageMode = root.findViewById(R.id.rb_page_mode);
    invalidateAll();
  }

  public void setBean(@Nullable PageModeInfo bean) {
    this.bean = bean;
    changed();
  }

  @Override
  protected void bind() {
    // With no mode set, the button keeps its previous label.
    if (bean == null) return;
    rbPageMode.setText(bean.title);
  }
}
