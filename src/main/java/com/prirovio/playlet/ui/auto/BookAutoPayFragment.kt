/*
 * Lists the books that have auto-buy, through the host activity's api, and after each switch the
 * server accepts, writes the new state to the local autoPayDao, so it must be hosted by
 * AutoPayManagerActivity.
 */
package com.prirovio.playlet.ui.auto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AutopayAdapter
import app.adapter.BookAutoPayListener
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.AutoPayChapter
import np.FragmentBookAutoPayBinding

/** The books tab of auto-buy management; a switch turned off stops auto-buy on the server and here. */
class BookAutoPayFragment : Fragment() {
    private lateinit var binding: FragmentBookAutoPayBinding
    /**
     * Starts empty and is filled by the load in onViewCreated.
     */
    private val adapter = AutopayAdapter(ArrayList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_auto_pay, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The cast throws when the fragment is hosted by any other activity.
        val api = (requireActivity() as AutoPayManagerActivity).api
        adapter.autoPayListener = BookAutoPayListener { bookId, mode ->
            api.switchBookAutoPay(bookId, mode) {
                // Written only in the server's success callback; mode 1 is stored as 1 and any
                // other mode as 0, so mode 2 stores 0.
                MyApplication.instance().autoPayDao().insert(AutoPayChapter(bookId, if (mode == 1) 1 else 0))
            }
        }
        // An empty answer shows the empty view and hides it otherwise.
        api.loadAutoPayBooks(1) { _, info ->
            binding.emptyView.visibility = if (info.items.isEmpty()) View.VISIBLE else View.GONE
            adapter.setData(info.items)
        }
    }
}
