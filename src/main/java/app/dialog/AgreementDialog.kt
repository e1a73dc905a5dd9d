/*
 * Shows a consent dialog whose body text and checkbox label each embed two tappable, colored
 * ranges that forward to the listener's user-agreement and privacy-policy callbacks. The static
 * show builds the dialog, makes it non-cancelable and displays it. createContentView inflates the
 * layout, styles both texts and wires the confirm and cancel buttons. Confirm proceeds only when
 * the checkbox is ticked. The listener is the only way back to the caller: with a null listener,
 * the links and cancel do nothing and confirm never closes the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.RequiresApi
import base.AgreementListener
import base.BaseDialog
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import span.LinkClickSpan
import toast.ToastUtils

/**
 * 用户协议和隐私协议弹框
 */
class AgreementDialog internal constructor(
    context: Context?,
    private var listener: AgreementListener?
) : BaseDialog(context) {

    @RequiresApi(Build.VERSION_CODES.M)
    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_agreement, null)

        view.findViewById<TextView>(R.id.tvContent).run {
            setAgreementText(this)
        }

        // The checkbox is kept here so the confirm click can read its state at the moment of the
        // tap.
        val check = view.findViewById<CheckBox>(R.id.check)
        view.findViewById<TextView>(R.id.check_text).run {
            setCheckText(this)
        }

        // Unchecked shows the agree_tip toast and leaves the dialog open. Checked calls onAgree
        // and then dismisses, but only when a listener is set.
        view.findViewById<TextView>(R.id.tvSure).setOnClickListener {
            if (!check.isChecked) {
                ToastUtils.show(MyApplication.instance().appContext().getString(R.string.agree_tip))
            } else {
                if (listener != null) {
                    listener!!.onAgree()
                    dismiss()
                }
            }
        }

        // Cancel only notifies the listener and does not dismiss. When the dialog is opened
        // through show, it is non-cancelable, so the back key does not close it either.
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            listener?.onCancel()
        }

        return view
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun setAgreementText(tvContent: TextView) {
        val welcome = context.getString(R.string.agreement_welcome)
        val content1 = context.getString(R.string.agreement_content_one)
        val content2 = context.getString(R.string.agreement_content_two)
        val content3 = context.getString(R.string.agreement_content_three)
        val content4 = context.getString(R.string.agreement_content_four)
        val content5 = context.getString(R.string.agreement_content_five)

        // Example: if welcome has 4 chars, content1 has 10 and content2 has 6, then startProtocol
        // is 14 and endProtocol is 20. That end-exclusive range covers exactly content2.
        val startProtocol = welcome.length + content1.length
        val endProtocol = startProtocol + content2.length

        // endPrivate marks the end of content4, and the privacy spans start content4.length before
        // it. Continuing the example with content3 at 5 chars and content4 at 6, they cover 25 to
        // 31.
        val endPrivate =
            welcome.length + content1.length + content2.length + content3.length + content4.length

        val content =
            StringBuffer(welcome).append(content1).append(content2).append(content3)
                .append(content4).append(content5).toString()

        val spannable = SpannableStringBuilder(content).apply {
            //用户协议页面
            setSpan(object : LinkClickSpan() {
                override fun onLinkClick(view: View) {
                    listener?.onUserAgreementClick()
                }
            }, startProtocol, endProtocol, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE)

            //隐私政策
            setSpan(object : LinkClickSpan() {
                override fun onLinkClick(view: View) {
                    listener?.onPrivacyPolicyClick()
                }
            }, endPrivate - content4.length, endPrivate, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE)

            //设置字体颜色
            setSpan(
                ForegroundColorSpan(context.getColor(R.color.c_0da680)),
                startProtocol,
                endProtocol,
                SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE
            )

            setSpan(
                ForegroundColorSpan(context.getColor(R.color.c_0da680)),
                endPrivate - content4.length,
                endPrivate,
                SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        tvContent.apply {
            // The TextView only routes taps to clickable spans once this movement method is set.
            // Without it, the links are drawn but do not respond.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannable
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun setCheckText(tvContent: TextView) {

        val agree_one = context.getString(R.string.check_agree_one)
        val agree_two = context.getString(R.string.check_agree_two)
        val agree_three = context.getString(R.string.check_agree_three)
        val agree_four = context.getString(R.string.check_agree_four)

        val startProtocol = agree_one.length

        val endProtocol = agree_one.length + agree_two.length

        // endPrivate is the full text length, so the privacy range is the last agree_four.length
        // characters. For example, with lengths 3, 4, 2 and 4, the links are 3 to 7 and 9 to 13.
        val endPrivate =
            agree_one.length + agree_two.length + agree_three.length + agree_four.length

        val content = StringBuffer(agree_one)
            .append(agree_two)
            .append(agree_three)
            .append(agree_four)
            .toString()

        val spannable = SpannableStringBuilder(content).apply {
            //用户协议页面
            setSpan(object : LinkClickSpan() {
                override fun onLinkClick(view: View) {
                    listener?.onUserAgreementClick()
                }
            }, startProtocol, endProtocol, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE)

            //隐私政策
            setSpan(object : LinkClickSpan() {
                override fun onLinkClick(view: View) {
                    listener?.onPrivacyPolicyClick()
                }
            }, endPrivate - agree_four.length, endPrivate, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE)

            //设置字体颜色
            setSpan(
                ForegroundColorSpan(context.getColor(R.color.c_0da680)),
                startProtocol,
                endProtocol,
                SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE
            )

            setSpan(
                ForegroundColorSpan(context.getColor(R.color.c_0da680)),
                endPrivate - agree_four.length,
                endPrivate,
                SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        tvContent.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = spannable
        }
    }

    companion object {
        fun show(context: Context?, listener: AgreementListener?): AgreementDialog {
            val dialog = AgreementDialog(context, listener)
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }
    }

}
