/*
 * Hosts a tabbed pager with three file pages: all, favorite and saved. The view model is scoped to
 * this fragment's own viewModelStore and is built from the injected factory and the fragment
 * arguments. onViewCreated builds the page list, wraps it in a PagerAdapter, links the tab layout
 * to the pager, sets the adapter, and then picks the starting tab. onDestroy removes the adapter
 * again. isPositionVisible selects a tab and reports whether the pager currently shows it.
 */
package com.caltavik.android.modules.files

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import app.ui2.BaseBindingFragment
import com.caltavik.readiness.files.R
import filesbinding.HomeFilesFragmentBinding
import app.files.FileFilterType
import app.pager.PageFragmentHolder
import pager.PagerAdapter
import ui.fragments.PositionVisibilityFilter
import app.util.linkTabsWithPager
import app.util.setCurrentPageDeferred
import app.util.setupTabs
import viewmodel2.FragmentViewModelFactory
import app.ui.setLtrLayoutDirection

class FilesFragment(viewModelFactory: BaseFileFragmentViewModel.Factory) :
    BaseBindingFragment<HomeFilesFragmentBinding, BaseFileFragmentViewModel>(R.layout.home_files_fragment),
    PositionVisibilityFilter {
    /**
     * When arguments are null, Bundle.EMPTY is passed, so the factory always gets a bundle.
     */
    override val viewModel: BaseFileFragmentViewModel by createViewModelLazy(
        BaseFileFragmentViewModel::class,
        { viewModelStore },
        factoryProducer = { FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) }
    )

    override fun getTrackingPageData(): Map<String, String> = emptyMap()

    override fun onDestroy() {
        super.onDestroy()
        // Uses the nullable binding so a missing view does not throw, and clears the pager's
        // reference to the adapter.
        bindingOrNull?.viewPager?.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.offscreenPageLimit = -1
        binding.viewPager.setLtrLayoutDirection()
        // The order of this list sets tab positions: 0 is all, 1 is favorite, 2 is saved.
        // selectInitialTab and isPositionVisible depend on that order.
        val pageFragmentList = arrayListOf<PageFragmentHolder>()
        pageFragmentList.add(
            PageFragmentHolder(
                bundle = bundleOf(
                    "com.caltavik:ARGS:Series:FILES_TYPE" to FileFilterType.ALL,
                    "fromScreen" to viewModel.getFromScreen()
                ),
                fragmentName = AllFilesFragment::class.java.name,
                title = getString(R.string.all_files_title)
            )
        )

        pageFragmentList.add(
            PageFragmentHolder(
                bundle = bundleOf(
                    "com.caltavik:ARGS:Series:FILES_TYPE" to FileFilterType.FAVORITE,
                    "fromScreen" to viewModel.getFromScreen()
                ),
                fragmentName = FavoriteFilesFragment::class.java.name,
                title = getString(R.string.favourite_files_title)
            )
        )

        pageFragmentList.add(
            PageFragmentHolder(
                bundle = bundleOf(
                    "com.caltavik:ARGS:Series:FILES_TYPE" to FileFilterType.SAVED,
                    "fromScreen" to viewModel.getFromScreen()
                ),
                fragmentName = FileListFragment::class.java.name,
                title = getString(R.string.saved_files_title)
            )
        )

        val adapter =
            PagerAdapter(
                this,
                parentFragmentManager.fragmentFactory,
                requireContext(),
                pageFragmentList
            )

        binding.frameLayout.tabLayout.apply {
            // The tabs are linked and set up from the same page list before the adapter is
            // attached below.
            linkTabsWithPager(binding.viewPager)
            setupTabs(pageFragmentList)
        }

        binding.viewPager.adapter = adapter

        // Runs after the adapter is set, so position 2 already exists.
        selectInitialTab()
    }

    // Opens the saved files tab when the page type argument asks for it
    private fun selectInitialTab() {
        // A missing or null pageType becomes an empty string, which matches no case, so the pager
        // stays on its default page.
        val category = arguments?.getString("pageType", "") ?: ""
        when (category) {
            "Saved" -> {
                // For "Saved", the pager is moved to page 2 in a deferred way and tab 2 is
                // selected directly, keeping both on the saved page.
                binding.viewPager.setCurrentPageDeferred(2)
                binding.frameLayout.tabLayout.getTabAt(2)?.select()
            }
        }
    }

    override fun isPositionVisible(position: Int): Boolean {
        // The tab is selected even when the method returns false. For example, with page 0 showing
        // and position 1 asked, tab 1 is selected and the result is false.
        binding.frameLayout.tabLayout.getTabAt(position)?.select()
        return binding.viewPager.currentItem == position
    }

    companion object
}
