package np;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.ClassifyLabel;

/** Binding of item_table.xml: a filter label; a tap picks it and tells the label's listener. */
public class ItemTableBinding extends ItemBinding<ClassifyLabel> {
  @NonNull public final TextView tvLabel;

  public ItemTableBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvLabel = root.findViewById(R.id.tv_label);
    invalidateAll();
  }

  @Override
  protected void bind() {
    if (item == null) return;
    ClassifyLabel label = item;
    tvLabel.setText(label.title);
    tvLabel.setSelected(label.select);
    tvLabel.setTextColor(label.select ? 0xFFF7413C : 0xFF5A5A5A);
    tvLabel.setOnClickListener(v -> {
      // Filler cells (empty title) and the picked label do nothing.
      if (label.select || label.listener == null || TextUtils.isEmpty(label.title)) return;
      label.select = true;
      label.listener.selectListener(label);
    });
  }
}
