package pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pager.PageFragmentHolder

/**
 * One page per holder: the holder's fragment class, made through the fragment factory (so
 * constructor-injected fragments work) and given the holder's bundle as its arguments.
 */
class PagerAdapter(
    parent: Fragment,
    private val fragmentFactory: FragmentFactory,
    private val context: Context,
    private val fragmentList: List<PageFragmentHolder>
) : FragmentStateAdapter(parent) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment {
        val page = fragmentList[position]
        return fragmentFactory.instantiate(context.classLoader, page.fragmentName).apply {
            arguments = page.bundle
        }
    }
}
