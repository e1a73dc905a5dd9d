/*
 * Feeds strings into item_rank rows via BaseBindingAdapter with BR.item; bindItem only casts the
 * binding to RankItemBinding and does nothing else.
 */
package app.adapter

import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import base.BaseBindingAdapter
import np.ItemRankBinding as RankItemBinding
import java.util.ArrayList

class RankStringAdapter(list: ArrayList<String>) :
    BaseBindingAdapter<String>(BR.item, R.layout.item_rank, list) {
    override fun bindItem(binding: ViewDataBinding, item: String, position: Int) {
        binding as RankItemBinding
    }

}
