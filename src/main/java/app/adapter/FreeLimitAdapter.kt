/*
 * Binds NovelInfo rows through the base adapter, then limits each title to one line when the
 * lang_type string resource equals "3" and to two lines otherwise; the activity is used only to
 * read that resource.
 */
package app.adapter

import android.app.Activity
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import java.util.ArrayList
import base.BaseBindingAdapter
import np.ItemFreeLimitBinding

class FreeLimitAdapter(list: ArrayList<NovelInfo>,var activity: Activity) :
    BaseBindingAdapter<NovelInfo>(BR.item, R.layout.item_free_limit, list) {
    override fun bindItem(binding: ViewDataBinding, item: NovelInfo, position: Int) {
        super.bindItem(binding, item, position)
        binding as ItemFreeLimitBinding

        if (activity.resources.getString(R.string.lang_type).equals("3")) {
            binding.tvTitle.setLines(1)
        } else {
            binding.tvTitle.setLines(2)
        }
    }
}
