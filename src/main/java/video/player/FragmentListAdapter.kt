/*
 * Feeds a ViewPager2 with ready-made fragments from a list, one page per element; createFragment
 * casts each element, so every element must be a Fragment.
 */
package video.player

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
        activity: FragmentActivity,
        val list: List<Any>) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return list[position] as Fragment
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
