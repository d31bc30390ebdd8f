/*
 * Shows a full-screen dialog whose title, button labels, visibility switches and content layout
 * come from its arguments bundle. The content view must come either from setMainView before the
 * view is created or from a layoutId argument. Button clicks are pushed to resultRelay before the
 * dialog dismisses itself, so callers subscribe before showing it.
 */
package app.coaching.review4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BaseDialogFragmentBinding
import app.ui.FullScreenDialogFragment
import com.harley_davidson.hdu.R
import io.reactivex.subjects.PublishSubject

open class FormDialogFragment : FullScreenDialogFragment() {

    companion object {
        private val CLASS_NAME: String = FormDialogFragment::class.java.name
    }

    private var binding: app.binding.BaseDialogFragmentBinding? = null
    
    /**
     * A PublishSubject delivers only the events emitted after subscription, so a subscriber added
     * after a click misses that click.
     */
    val resultRelay: PublishSubject<ButtonEvent> = PublishSubject.create()
    
    private lateinit var mainView: View
    
    enum class ButtonEvent {
        CLOSE, FIRST_BUTTON_CLICKED, SECOND_BUTTON_CLICKED
    }
    
    /**
     * The left (negative) button maps to FIRST_BUTTON_CLICKED, and the event is emitted before
     * dismissing.
     */
    private fun onFirstButtonClick(view: View) {
        ButtonEvent.FIRST_BUTTON_CLICKED.let {
            resultRelay.onNext(it)
        }
        dismiss()
    }

    private fun onSecondButtonClick(view: View) {
        ButtonEvent.SECOND_BUTTON_CLICKED.let {
            resultRelay.onNext(it)
        }
        dismiss()
    }

    /**
     * Close dismisses without emitting anything on resultRelay.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun setMainView(view: View) {
        this.mainView = view
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = app.binding.BaseDialogFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            arguments?.let { arguments ->
                titleText.text = getString(
                    arguments.getInt(
                        "titleString",
                        R.string.empty
                    )
                )
                positiveButton.text = getString(
                    arguments.getInt(
                        "rightButtonString",
                        R.string.confirm
                    )
                )
                negativeButton.text =
                    getString(arguments.getInt("leftButtonString", R.string.cancel))
                // showButtons drives both this row and the divider below, so the two hide
                // together. Missing keys default to shown.
                rootLayout.visibility = if (arguments.getBoolean(
                        "showButtons",
                        true
                    )
                ) View.VISIBLE else View.GONE
                closeButton.visibility =
                    if (arguments.getBoolean("showCloseButtons", true)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                dividerView.visibility =
                    if (arguments.getBoolean("showButtons", true)) View.VISIBLE else View.GONE
                // A layoutId of -1 means no layout was given, which keeps any view set earlier
                // through setMainView.
                val layoutId = arguments.getInt("layoutId", -1)
                if (layoutId != -1) {
                    setMainView(View.inflate(requireContext(), layoutId, null))
                }
            }
            // Throws if mainView was never set, since it is lateinit. With no arguments, only
            // setMainView can supply it.
            contentContainer.addView(mainView)
            negativeButton.setOnClickListener { onFirstButtonClick(it) }
            positiveButton.setOnClickListener { onSecondButtonClick(it) }
            closeButton.setOnClickListener { onCloseClick(it) }
        }
    }
}
