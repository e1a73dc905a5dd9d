/*
 * Serves a fixed list of fragments to a ViewPager by position, with the count and each page taken
 * straight from that list.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class HomePagerAdapter(fm: FragmentManager, mFragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm) {
    /**
     * Replaced in init by the caller's list itself, so later changes to that list change getCount.
     */
    var fragments: ArrayList<Fragment> = ArrayList()

    init {
        fragments = mFragments
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
