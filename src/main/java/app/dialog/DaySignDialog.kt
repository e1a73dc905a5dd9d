/*
 * Daily sign-in dialog that shows the streak count and a WelfareSignView bound to the sign list,
 * with buttons for signing, rules and closing. Signing calls the listener when a user is logged
 * in, and otherwise opens SignInActivity. The companion's shouldShowSign compares today's date in
 * GMT+8 with a date kept in MmkvHolder's store, and it overwrites that stored date on every call.
 * As a result, it returns false on any later call made the same day.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import base.BaseDialog
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.SignListInfo
import com.prirovio.playlet.ui.SignInActivity
import com.prirovio.playlet.util.view.WelfareSignView
import account.UserSession
import storage.MmkvHolder
import java.util.Calendar
import java.util.TimeZone

class DaySignDialog(
    context: Context?,
    signDay: Int,
    signList: List<SignListInfo>,
    listener: DaySignListener
) : BaseDialog(context) {

    var signDay: Int = signDay

    var signList: List<SignListInfo>? = signList

    var listener: DaySignListener? = listener

    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_day_sign, null)

        view.findViewById<TextView>(R.id.tv_day).setText(signDay.toString())

        val signView = view.findViewById<WelfareSignView>(R.id.sign_view)

        view.findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
        view.findViewById<View>(R.id.empty_layout1).visibility = View.VISIBLE

        //签到列表
        signList?.let {
            signView.bind(signDay, it)
        }
        //去签到
        view.findViewById<TextView>(R.id.tv_check_it).setOnClickListener {
            if (UserSession.accountHolder.isLogin()) {
                // The dialog itself is passed to onSign. This handler does not dismiss it, so
                // closing afterwards depends on the listener or the close button.
                listener?.onSign(this)
            } else {
                context.startActivity(Intent(context, SignInActivity::class.java))
            }
        }
        //规则
        view.findViewById<ImageView>(R.id.img_rule).setOnClickListener {
            SignRuleDialog.show(context)
        }
        //关闭
        view.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
        return view
    }


    companion object {
        fun show(
            context: Context?,
            signDay: Int,
            signList: List<SignListInfo>,
            listener: DaySignListener
        ): DaySignDialog {
            val dialog = DaySignDialog(context, signDay, signList, listener)
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }

        //判断是不是显示签到
        fun shouldShowSign(): Boolean {
            // Dates are read in fixed GMT+8, not the device zone. MONTH is zero-based, hence the
            // +1, so the values match what saveSignDate stores.
            val calendar = Calendar.getInstance()
            val timeZone = TimeZone.getTimeZone("GMT+8:00")
            calendar.setTimeZone(timeZone)


            val thisYear = calendar.get(Calendar.YEAR)
            val thisMonth = (calendar.get(Calendar.MONTH)) + 1
            val thisDay = calendar.get(Calendar.DATE)


            val signYear = MmkvHolder.kv().getInt("year", -1)
            val signMonth = MmkvHolder.kv().getInt("month", -1)
            val signDay = MmkvHolder.kv().getInt("date", -1)

            // The stored date is replaced with today before the comparison. A second call on the
            // same day therefore reads today's values and returns false.
            saveSignDate()

            // Any missing key reads as the default -1, meaning no date has been stored yet, so the
            // sign dialog should show.
            if (signYear == -1 || signMonth == -1 || signDay == -1) {
                return true
            }

            if (signYear < thisYear) {
                return true
            }

            if (signMonth < thisMonth) {
                return true
            }

            if (signDay < thisDay) {
                return true
            }

            return false
        }


        fun saveSignDate() {
            val calendar = Calendar.getInstance()
            val timeZone = TimeZone.getTimeZone("GMT+8:00")
            calendar.setTimeZone(timeZone)


            val thisYear = calendar.get(Calendar.YEAR)
            val thisMonth = (calendar.get(Calendar.MONTH)) + 1
            val thisDay = calendar.get(Calendar.DATE)


            MmkvHolder.kv().putInt("year", thisYear)
            MmkvHolder.kv().putInt("month", thisMonth)
            MmkvHolder.kv().putInt("date", thisDay)
        }

    }
}
