package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * [androidx.fragment.app.FragmentPagerAdapter] backed by a fixed list of
 * fragments passed in as the constructor param; [getCount]/[getItem] read
 * straight from it.
 */
class FragmentListPagerAdapter(
    fm: FragmentManager,
    fragmentList: List<Fragment>,
) : FragmentPagerAdapter(fm) {

    /**
     * Exposed to Java as a plain field with no getter.
     */
    @JvmField
    val fragments: List<Fragment> = fragmentList

    override fun getCount(): Int = fragments.size

    /**
     * Position must be in 0 until count, otherwise the list access throws.
     */
    override fun getItem(position: Int): Fragment = fragments[position]
}
