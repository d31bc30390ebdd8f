/*
 * Shows a full-screen dialog with one campaign's image, taken from the fragment arguments, and a
 * close button. onCreateView inflates and keeps the binding, and onViewCreated then loads the
 * image and wires the button, so it relies on the binding being set first.
 */
package com.caltavik.android.modules.home.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.InAppNotificationBinding
import com.caltavik.android.beans.responses.login.Campaign
import fragment.argumentProperty
import app.ui.FullScreenDialogFragment
import app.ui.loadImageDefault

class InAppNotificationDialog : FullScreenDialogFragment() {

    /**
     * Read from the arguments under this key when first used, so the dialog must be created with a
     * Campaign stored there.
     */
    private val campaign by argumentProperty<Campaign>("com.caltavik:ARGS:CAMPAIGN_VO")

    private var binding: InAppNotificationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = InAppNotificationBinding.inflate(layoutInflater, container, false)

        // Non-null here because it was assigned on the line before.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            val binding = it
            binding.inAppIV.loadImageDefault(campaign.img)

            binding.closeButton.setOnClickListener { closeDialog() }
        }
    }
}
