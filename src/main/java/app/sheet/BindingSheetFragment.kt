/*
 * Shows the not-enough-space layout in a bottom sheet dialog and dismisses the sheet when its
 * title text is tapped.
 */
package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.asset.binding.NotEnoughSpaceBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BindingSheetFragment: BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NotEnoughSpaceBinding


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
    // Inflated with attachToParent false, because the fragment manager adds the returned root
    // itself.
    binding = NotEnoughSpaceBinding
                    .inflate(layoutInflater,container,false)
    return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.titleTextView.setOnClickListener {
        onCloseClicked(it)
    }
    }
    private fun onCloseClicked(view: View) {
    dismiss()
    }
}
