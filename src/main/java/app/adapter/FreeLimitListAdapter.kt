/*
 * Binds NovelInfo rows that each have an add-to-shelf button, enabled only while the book is not
 * on the shelf. A tap sends a logged-out user to SignInActivity. Otherwise it marks the book as
 * shelved, disables the button, rebinds the row and then passes the event to shelfListener.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import util.ViewUtils
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.ui.SignInActivity
import account.UserSession
import base.BaseBindingAdapter
import np.ItemFreeLimitListBinding

class FreeLimitListAdapter(val context: Context) :
    BaseBindingAdapter<NovelInfo>(BR.item, R.layout.item_free_limit_list) {
    var shelfListener: ShelfClickListener? = null

    interface ShelfClickListener {
        fun onAddToShelf(it: View, item: NovelInfo)
    }

    override fun bindItem(binding: ViewDataBinding, item: NovelInfo, position: Int) {
        super.bindItem(binding, item, position)
        binding as ItemFreeLimitListBinding
        binding.readAndAddTo.isEnabled = item.isBookShelf.not()
        // Same title rule as the free-limit grid: one line when lang_type is "3", two otherwise.
        if (context.resources.getString(R.string.lang_type).equals("3")) {
            binding.tvTitle.setLines(1)
        } else {
            binding.tvTitle.setLines(2)
        }
        binding.readAndAddTo.setOnClickListener {
            if (UserSession.isLoggedIn().not()) {
                context.startActivity(Intent(context, SignInActivity::class.java))
                return@setOnClickListener
            }
            // Without a shelfListener a logged-in tap does nothing, and the item is not marked as
            // shelved either.
            shelfListener?.let {
                ViewUtils.log("item.isBookShelf() ${item.isBookShelf}")
                if (item.isBookShelf.not()) {
                    item.set_bookshelf(1)
                    binding.readAndAddTo.isEnabled = item.isBookShelf.not()
                    notifyItemChanged(position)
                    it.onAddToShelf(binding.readAndAddTo, item)
                }
            }
        }
    }
}
