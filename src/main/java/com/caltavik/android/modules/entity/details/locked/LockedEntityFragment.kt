/*
 * Shows the locked-content layout for an entity and supplies page-tracking data. That data is
 * built from the entity in the fragment arguments plus the screen the user came from, which the
 * view model reads from those same arguments.
 */
package com.caltavik.android.modules.entity.details.locked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import analytics.ModuleEventTracker
import app.ui2.BaseFragment
import viewmodel2.FragmentViewModelFactory
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator
import com.caltavik.android.vos.entity.EntityVo

class LockedEntityFragment(val viewModelFactory: LockedEntityFragmentViewModel.ViewModelFactory, private val navigator: EntityDetailsNavigator) : BaseFragment<LockedEntityFragmentViewModel>() {
    /**
     * Created lazily on first access; the arguments, or an empty bundle when none were set, become
     * the view model's saved state.
     */
    override val viewModel: LockedEntityFragmentViewModel by viewModels<LockedEntityFragmentViewModel> {
        FragmentViewModelFactory(
            viewModelFactory,
            this,
            arguments ?: Bundle.EMPTY
        )
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Returns no tracking data when arguments are absent or the value under that key is not an
        // EntityVo.
        val entity = arguments?.let { it["com.caltavik:ARG:Course:ENTITY"] as? EntityVo } ?:return emptyMap()
        val properties = ModuleEventTracker.buildModuleProperties(entity).toMutableMap()
        properties.put("stream","Learning Apps")
        properties.put("redirected_from",viewModel.fromScreen)
        return properties
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(context).inflate(
            R.layout.entity_locked_content_fragment,
            container,
            false
        )

    }


}
