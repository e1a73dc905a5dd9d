/*
 * Gives the auto-purchase management page a refreshable list and an empty frame, looked up by id
 * in the constructor. It also offers a static inflate for fragments. Unlike most bindings here, it
 * can be created through DataBindingUtil, which inflates the layout and returns the binding mapped
 * to it.
 */
package np;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of fragment_auto_pay_manager.xml: the short dramas bought automatically, each with its
 * switch.
 */
public class FragmentAutoPayManagerBinding extends BaseBinding {
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final FrameLayout emptyView;

  public FragmentAutoPayManagerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    emptyView = root.findViewById(R.id.empty_view);
  }

  /**
   * With attachToParent true the inflated root is added to container. A fragment's onCreateView
   * normally passes false and returns getRoot().
   */
  @NonNull
  public static FragmentAutoPayManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
    return DataBindingUtil.inflate(
        inflater, R.layout.fragment_auto_pay_manager, container, attachToParent);
  }
}
