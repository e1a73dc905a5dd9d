/*
 * Backs a ViewPager2 with two fragment pages: position 0 is VideoShelfFragment and position 1 is
 * BookShelfFragment2. FragmentStateAdapter calls createFragment when a page is needed, and any
 * other position throws IllegalArgumentException.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prirovio.playlet.fragment.home.BookShelfFragment2
import com.prirovio.playlet.fragment.home.VideoShelfFragment

class HomeShelfPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> VideoShelfFragment()
            1 -> BookShelfFragment2()
            else -> throw IllegalArgumentException("Invalid position:$position")
        }
    }
}
