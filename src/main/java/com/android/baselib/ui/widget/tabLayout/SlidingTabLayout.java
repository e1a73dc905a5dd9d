package com.android.baselib.ui.widget.tabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal row of the page titles of a {@link ViewPager}: the current page's title is marked,
 * and a tap on a title selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
  private final LinearLayout tabs;
  private ViewPager viewPager;
  private final ViewPager.OnPageChangeListener pageListener =
      new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
          markCurrent(position);
        }
      };

  public SlidingTabLayout(Context context) {
    this(context, null);
  }

  public SlidingTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setHorizontalScrollBarEnabled(false);
    tabs = new LinearLayout(context);
    addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  }

  /** Shows one title per page of the pager's adapter and follows the pager's current page. */
  public void setViewPager(ViewPager viewPager) {
    setViewPager(viewPager, null);
  }

  /** As {@link #setViewPager(ViewPager)}, with these titles in place of the adapter's page titles. */
  public void setViewPager(ViewPager viewPager, String[] titles) {
    if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageListener);
    this.viewPager = viewPager;
    viewPager.addOnPageChangeListener(pageListener);
    tabs.removeAllViews();
    PagerAdapter adapter = viewPager.getAdapter();
    int count = adapter == null ? 0 : adapter.getCount();
    int padding = (int) (12 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < count; i++) {
      TextView tab = new TextView(getContext());
      tab.setText(titles == null ? adapter.getPageTitle(i) : titles[i]);
      tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      tab.setGravity(Gravity.CENTER);
      tab.setPadding(padding, 0, padding, 0);
      int page = i;
      tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
      tabs.addView(
          tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
    markCurrent(viewPager.getCurrentItem());
  }

  private void markCurrent(int position) {
    for (int i = 0; i < tabs.getChildCount(); i++) {
      TextView tab = (TextView) tabs.getChildAt(i);
      boolean current = i == position;
      tab.setSelected(current);
      tab.setTextColor(current ? 0xFFF7413C : 0xFF999999);
      tab.getPaint().setFakeBoldText(current);
      tab.invalidate();
      if (current) smoothScrollTo(tab.getLeft(), 0);
    }
  }
}
