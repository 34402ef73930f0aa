/*
 * Backs a ViewPager2 with exactly four pages, each a new plain Fragment; activity must be non-null
 * because of !!.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(activity: FragmentActivity?) : FragmentStateAdapter(activity!!) {

    val positionKey = "position"

    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        return Fragment()
    }
}
