/*
 * Binds welfare task rows. Each row takes its title language from a string resource and shows a
 * progress bar for repeatable or type-9 tasks. The go button sends tasks with task_status 1 to
 * onTaskClick by id, and every other task goes to its own goTask.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import base.BaseBindingAdapter
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.WelfareInfo
import np.ItemWelfareBinding

class WelfareAdapter(context: Context) :
    BaseBindingAdapter<WelfareInfo>(BR.item, R.layout.item_welfare) {

    var context: Context? = null
    init {
        this.context = context
    }

    override fun onBindItem(binding: ViewDataBinding, item: WelfareInfo, pos: Int) {
        super.onBindItem(binding, item, pos)
        binding as ItemWelfareBinding
        // The value comes from a resource, so it follows the app's resource configuration: "2"
        // picks the English title, and any other value picks title_tw.
        val lang = MyApplication.getInstance().getAppContext().getString(R.string.lang_type)
        if (lang.equals("2")){
            binding.tvTitle.text = item.title_en
        }else{
            binding.tvTitle.text = item.title_tw
        }
        binding.tvGo.setOnClickListener {
            // Status 1 leaves the action to the host, for example claiming; every other status
            // calls the item's goTask with the stored context.
            if (item.task_status == 1) {
                onTaskClick?.invoke(item.id)
            } else {
                item.goTask(context)
            }
        }

        // For example, times 5 with speed 2 fills 2 of 5. A task with task_identify 9 and times of
        // 1 or less measures read_time against unit_num instead.
        if (item.times > 1) {
            binding.layoutProgress.visibility = View.VISIBLE
            binding.progressBar.max = item.times
            binding.progressBar.progress = item.speed
        } else if (item.task_identify == 9) {
            binding.layoutProgress.visibility = View.VISIBLE
            binding.progressBar.max = item.unit_num
            binding.progressBar.progress = item.read_time
        } else {
            binding.layoutProgress.visibility = View.GONE
        }
    }

    /**
     * Set by the host; if it is unset, tapping a status-1 task does nothing.
     */
    var onTaskClick: ((Int) -> Unit)? = null
}
