package app.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a tabbed ViewPager2 inside parent: each page is the fragment its holder names, made
 * by fragmentFactory and handed the holder's arguments.
 */
class PagerAdapter(
    parent: Fragment,
    private val fragmentFactory: FragmentFactory,
    private val context: Context,
    private val fragmentList: List<PageFragmentHolder>,
) : FragmentStateAdapter(parent) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment {
        val holder = fragmentList[position]
        return fragmentFactory.instantiate(context.classLoader, holder.fragmentName).apply {
            arguments = holder.bundle
        }
    }
}
