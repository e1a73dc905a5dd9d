package app.adapter

import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.R
import base.BaseBindingAdapter
import np.ItemRankBinding as RankItemBinding
import java.util.ArrayList

class RankStringAdapter(list: ArrayList<String>) :
    // 6 is the data binding variable id of the item
    BaseBindingAdapter<String>(6, R.layout.item_rank, list) {
    /**
     * The cast throws ClassCastException at once if R.layout.item_rank ever inflates to a binding
     * other than RankItemBinding.
     */
    override fun bindItem(binding: ViewDataBinding, item: String, position: Int) {
        binding as RankItemBinding
    }

}
