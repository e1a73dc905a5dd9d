/*
 * Supplies six pages of ranking lists, each a RankListFragment built with a type from 1 to 6.
 * Pager positions 0 to 5 map to types 1 to 6 through the tabFragments table, and the page count is
 * the table size.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prirovio.playlet.fragment.paihang.RankListFragment

class RankPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val firstTab = 1
    val secondTab = 2
    val thirdTab = 3
    val fourthTab = 4
    val fifthTab = 5
    var currentType = 0
    /**
     * The map is built once at construction, so changing currentType later does not change the
     * keys. Its first key is the value currentType holds at that time, which is 0.
     */
    private val tabFragments = mapOf(
        currentType to ::createFirstTabFragment,
        firstTab to ::createSecondTabFragment,
        secondTab to ::createThirdTabFragment,
        thirdTab to ::createFourthTabFragment,
        fourthTab to ::createFifthTabFragment,
        fifthTab to ::createSixthTabFragment
    )

    override fun createFragment(position: Int): Fragment {
        // A position with no entry throws IndexOutOfBoundsException.
        return tabFragments[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int = tabFragments.size

    private fun createFirstTabFragment() = newRankFragment(1)

    private fun createSecondTabFragment() = newRankFragment(2)

    private fun createThirdTabFragment() = newRankFragment(3)

    private fun createFourthTabFragment() = newRankFragment(4)

    private fun createFifthTabFragment() = newRankFragment(5)

    private fun createSixthTabFragment() = newRankFragment(6)

    private fun newRankFragment(type: Int) = RankListFragment.newInstance(type)
}
