/*
 * Looks up every view of the reading screen once at construction and exposes them as final fields;
 * nothing is bound, so the screen drives all of them. The views form groups: the page view in its
 * frame, the pay layer with book name, price texts, subscribe, VIP, batch-buy and a pair of
 * auto-pay images, the top and bottom menus with chapter navigation, seek bar, night mode and
 * settings, the auto-page menu with speed controls, a guide view and a frame for the chapter list.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.ui.view.read.PageView;
import com.prirovio.playlet.R;

/**
 * Binding of activity_read.xml: the reader, its menus, the pay layer and the chapter list
 * container.
 */
public class ActivityReadBinding extends BaseBinding {
  @NonNull public final FrameLayout layout;
  // The app's own page view takes this place once it exists.
  @NonNull public final PageView pageView;
  @NonNull public final FrameLayout payLayout;
  @NonNull public final ImageView payBack;
  @NonNull public final TextView bookName;
  @NonNull public final ImageView payMore;
  @NonNull public final TextView payTitle;
  @NonNull public final TextView payTip;
  @NonNull public final TextView payBalance;
  @NonNull public final TextView paySubscribe;
  @NonNull public final TextView openVip;
  @NonNull public final TextView batchBuy;
  /**
   * Two images rather than one toggle: the screen shows one and hides the other to reflect the
   * auto-pay state, so both must be kept in step.
   */
  @NonNull public final ImageView autoPayUnchecked;
  @NonNull public final ImageView autoPayChecked;
  @NonNull public final RelativeLayout readTopMenu;
  @NonNull public final ImageView readBack;
  @NonNull public final TextView readBookshelf;
  @NonNull public final TextView readComment;
  @NonNull public final ImageView readMore;
  /**
   * Typed as a plain View, so any widget under popup_anchor is accepted without a cast failure.
   */
  @NonNull public final View popupAnchor;
  @NonNull public final LinearLayout readLlBottomMenu;
  @NonNull public final TextView readPreChapter;
  /**
   * A standard SeekBar; its range and listener are set by the screen, none here.
   */
  @NonNull public final SeekBar readSeekBar;
  @NonNull public final TextView readNextChapter;
  @NonNull public final TextView readCategory;
  @NonNull public final TextView readNightMode;
  @NonNull public final TextView readSetting;
  @NonNull public final LinearLayout autoPagerMenu;
  @NonNull public final TextView speedMinus;
  /**
   * This class holds no speed value; the screen must write it here after each change from
   * speedMinus, speedPlus or speedReset.
   */
  @NonNull public final TextView speedValue;
  @NonNull public final TextView speedPlus;
  @NonNull public final TextView speedReset;
  @NonNull public final TextView stopAutoPager;
  /**
   * Also a plain View, so the guide's widget type can change in the layout without touching this
   * class.
   */
  @NonNull public final View readGuide;
  @NonNull public final FrameLayout fragmeLayout;

  public ActivityReadBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    layout = root.findViewById(R.id.layout);
    // The generic findViewById casts to PageView here, so the view under page_view must be that
    // class or construction throws ClassCastException.
    pageView = root.findViewById(R.id.page_view);
    payLayout = root.findViewById(R.id.pay_layout);
    payBack = root.findViewById(R.id.pay_back);
    bookName = root.findViewById(R.id.book_name);
    payMore = root.findViewById(R.id.pay_more);
    payTitle = root.findViewById(R.id.pay_title);
    payTip = root.findViewById(R.id.pay_tip);
    payBalance = root.findViewById(R.id.pay_balance);
    paySubscribe = root.findViewById(R.id.pay_subscribe);
    openVip = root.findViewById(R.id.open_vip);
    batchBuy = root.findViewById(R.id.batch_buy);
    autoPayUnchecked = root.findViewById(R.id.auto_pay_unchecked);
    autoPayChecked = root.findViewById(R.id.auto_pay_checked);
    readTopMenu = root.findViewById(R.id.read_top_menu);
    readBack = root.findViewById(R.id.read_back);
    readBookshelf = root.findViewById(R.id.read_bookshelf);
    readComment = root.findViewById(R.id.read_comment);
    readMore = root.findViewById(R.id.read_more);
    popupAnchor = root.findViewById(R.id.popup_anchor);
    readLlBottomMenu = root.findViewById(R.id.read_ll_bottom_menu);
    readPreChapter = root.findViewById(R.id.read_pre_chapter);
    readSeekBar = root.findViewById(R.id.read_seek_bar);
    readNextChapter = root.findViewById(R.id.read_next_chapter);
    readCategory = root.findViewById(R.id.read_category);
    readNightMode = root.findViewById(R.id.read_night_mode);
    readSetting = root.findViewById(R.id.read_setting);
    autoPagerMenu = root.findViewById(R.id.auto_pager_menu);
    speedMinus = root.findViewById(R.id.speed_minus);
    speedValue = root.findViewById(R.id.speed_value);
    speedPlus = root.findViewById(R.id.speed_plus);
    speedReset = root.findViewById(R.id.speed_reset);
    stopAutoPager = root.findViewById(R.id.stop_auto_pager);
    readGuide = root.findViewById(R.id.read_guide);
    // The id is fragmeLayout as written, not snake case like the rest; the lookup fails if either
    // side is renamed alone.
    fragmeLayout = root.findViewById(R.id.fragmeLayout);
  }
}
