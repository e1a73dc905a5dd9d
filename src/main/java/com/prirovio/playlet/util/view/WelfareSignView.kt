package com.prirovio.playlet.util.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.SignListInfo
import util.ViewUtils

/** The sign-in calendar: one cell per day with its coins; signed days are selected and filled. */
class WelfareSignView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** signDays is the streak, shown by the host; the cells follow each day's is_sign. */
    fun setSignData(signDays: Int, items: List<SignListInfo>) {
        removeAllViews()
        items.forEach { item ->
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 12f
                text = context.getString(R.string.sign_day, item.day) + "\n+" + item.coins
                isSelected = item.is_sign == 1
                setTextColor(if (isSelected) Color.WHITE else context.getColor(R.color.C_999999))
                setBackgroundResource(if (isSelected) R.drawable.shape_rect_f7413c_10 else R.drawable.shape_rect_f7f7f7_8)
            }, LayoutParams(0, ViewUtils.dp2px(context, 56f), 1f).apply {
                marginEnd = ViewUtils.dp2px(context, 4f)
            })
        }
    }

    fun bind(signDay: Int, list: List<SignListInfo>) = setSignData(signDay, list)
}
