/*
 * Builds five star TextViews and keeps the rating in num; setNum colours the first num stars gold
 * and the rest grey. A tap toggles the rating and then tells the listener. Calls to setNum from
 * code only redraw and never call the listener.
 */
package com.prirovio.playlet.ui.comment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five stars picked by tapping. Tapping the highest chosen star again clears the rating to 0.
 * The listener hears the user's taps; setNum only redraws.
 */
public class StarRatingView extends LinearLayout {

    public interface OnRatingEnsureChangeListener {
        void onRatingEnsureChange(int num);
    }

    /**
     * Taps give 0 to 5; setNum takes any int, so a value above 5 colours all stars and one below 1
     * colours none.
     */
    private int num;
    private OnRatingEnsureChangeListener listener;

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= 5; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(32);
            star.setGravity(Gravity.CENTER);
            star.setPadding(8, 0, 8, 0);
            // A per-star copy of the loop counter, since a Java lambda can only capture an
            // effectively final variable.
            int value = i;
            star.setOnClickListener(v -> {
                // With a rating of 3, tapping star 3 gives 0 and tapping star 4 gives 4.
                setNum(value == num ? 0 : value);
                // The listener receives the value after the update, so 0 when the rating was
                // cleared.
                if (listener != null) listener.onRatingEnsureChange(num);
            });
            addView(star);
        }
        // Starts with no rating and all stars grey.
        setNum(0);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        // Child i is star i + 1, counting from zero, so a rating of 3 colours children 0 to 2.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < num ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
        }
    }

    public void setOnRatingEnsureChangeListener(OnRatingEnsureChangeListener listener) {
        this.listener = listener;
    }
}
