/*
 * A bottom-sheet dialog for choosing video quality, playback speed and a closed-caption language
 * from a MediaPlayerConfig. The quality, speed and close buttons all go to one outside click
 * listener, and the sheet only marks a choice when a caller calls highlightQuality or
 * highlightSpeed. Caption picks are handled inside the sheet. Tapping the caption value swaps the
 * main panel for a list, and picking a row marks it in config.closedCaptionsList, reports it
 * through the SelectionListener and returns to the main panel. showSheet rebinds everything from
 * the current config each time, so a config passed to updateConfig only shows on the next
 * showSheet.
 */
package mediaplayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.captions.ClosedCaptionAdapter
import app.captions.ClosedCaptionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltavik.android.mediaplayer.R
import com.caltavik.core.ui.R as CoreR
import databinding.CaptionSheetBinding
import app.util2.NetworkStatus
import mn.CaptionOptionHelper
import mn.PlaybackSpeed
import mn.VideoQuality
import app.util.setVisibleOrGone

class CaptionSettingsSheet(
    private val clickListener: View.OnClickListener,
    private val closedCaptionOptionChanged: SelectionListener,
    private var config: MediaPlayerConfig,
    context: Context
    ) : BottomSheetDialog(context) {
    /**
     * The binding is inflated with no parent because the dialog becomes its parent through
     * setContentView in init.
     */
    private val binding = CaptionSheetBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * The adapter is cast to ClosedCaptionAdapter, so any other adapter type given here would
     * throw ClassCastException.
     */
    private val adapterListener = object : ClosedCaptionClickListener {
        override fun onClick(position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?) {
            selectItem(position, adapter as ClosedCaptionAdapter)
        }
    }
    /**
     * Listeners for the quality, speed and close buttons are attached only once, here, while the
     * caption listeners and the list adapter are bound again on every showSheet through bindViews.
     */
    init {
        setContentView(binding.root)
        setClickListeners()
    }
    val rootView: View = binding.root

    private fun selectItem(
        position: Int,
        adapter: ClosedCaptionAdapter,
    ) {
        // This is read before select runs, so it still holds the old choice and the flag passed
        // below is true only when the user picks the language that was already selected, for
        // example "en" tapped while "en" is selected.
        val prevItem = CaptionOptionHelper.findSelected(config.closedCaptionsList)
        // position indexes config.closedCaptionsList directly, so it must be the same list the
        // adapter was built from in bindViews.
        val item = config.closedCaptionsList[position]
        showMainSettings()
        binding.captionValue?.text = item.displayName.trim()
        CaptionOptionHelper.select(config.closedCaptionsList, item.languageName)
        closedCaptionOptionChanged.onSelectionChanged(item, prevItem?.languageName == item.languageName)
        // All rows are redrawn because selecting can change the selected state of both the old row
        // and the new row.
        adapter.notifyDataSetChanged()
    }

    private fun showMainSettings() {
        // This does nothing while the main panel is already showing, so calling it from the back
        // button, the title, a selection or showSheet is harmless.
        if (binding.captionsList?.isVisible == true) {
            // INVISIBLE rather than GONE keeps the back button's space in the header.
            binding.backButton?.visibility = View.INVISIBLE
            binding.mainSettingsView?.isVisible = true
            binding.captionsList?.isVisible = false
            binding.titleText?.text = context.getString(CoreR.string.settings)
        }
    }


    private fun updateQualityOptions() {
        // The quality row shows only when showQuality is set and at least one quality has URIs,
        // and each button is shown or gone on its own; with only LOW and HIGH available, mid is
        // gone.
        if (config.showQuality) {
            val hasLow = config.hasUrisFor(VideoQuality.LOW)
            val hasMid = config.hasUrisFor(VideoQuality.MID)
            val hasHigh = config.hasUrisFor(VideoQuality.HIGH)
            if (!hasLow && !hasMid && !hasHigh) {
                hideQualityOptions()
            } else {
                binding.qualityLabel.isVisible = true
                binding.qualityGroup.isVisible = true
                binding.mid.setVisibleOrGone(hasMid)
                binding.high.setVisibleOrGone(hasHigh)
                binding.low.setVisibleOrGone(hasLow)
            }
        } else {
            hideQualityOptions()
        }
    }

    private fun hideQualityOptions() {
        binding.qualityLabel.isVisible = false
        binding.qualityGroup.isVisible = false
        binding.mid.isVisible = false
        binding.high.isVisible = false
        binding.low.isVisible = false
    }

    private fun bindViews() {
        // A new adapter is built on each call, so the list always wraps the current config's
        // caption list.
        binding.captionsGroup?.isVisible = config.showClosedCaptions

        val selectedOption = CaptionOptionHelper.findSelected(config.closedCaptionsList)
        // The value is left empty when no caption option is selected.
        binding.captionValue?.text = selectedOption?.displayName?.trim() ?: ""
        binding.captionValue?.setOnClickListener {
            // Without a network the list never opens and a toast is shown.
            if (NetworkStatus.isNetworkAvailable(context))
            showCaptionsList()
            else {
                Toast.makeText(context, R.string.no_internet_subtitle, Toast.LENGTH_SHORT).show()
            }
        }
        binding.backButton?.setOnClickListener {
            showMainSettings()
        }

        binding.titleText?.setOnClickListener {
            showMainSettings()
        }
        val adapter = ClosedCaptionAdapter(config.closedCaptionsList, adapterListener)

        binding.captionsList?.layoutManager = LinearLayoutManager(context)
        binding.captionsList?.adapter = adapter
    }

    /**
     * Both highlight methods reset every option first, so buttons hidden by updateQualityOptions
     * still end up with a consistent style.
     */
    private fun applySettings() {
        highlightSpeed(config.speed)
        highlightQuality(config.quality)
        updateQualityOptions()
        bindViews()
    }
    private fun showCaptionsList() {
        binding.backButton?.visibility = View.VISIBLE
        // isInvisible keeps the main panel's layout space while the list shows on top of it.
        binding.mainSettingsView?.isInvisible = true
        binding.captionsList?.isVisible = true
        binding.titleText?.text = context.getString(R.string.captions)

    }
    private fun resetQualityColors() {
        binding.low.setTextColor(ContextCompat.getColor(context, CoreR.color.option_color))
        binding.mid.setTextColor(ContextCompat.getColor(context, CoreR.color.option_color))
        binding.high.setTextColor(ContextCompat.getColor(context, CoreR.color.option_color))
    }

    private fun resetSpeedColors() {
        binding.slowSpeed.setTextColor(ContextCompat.getColor(context, CoreR.color.option_color))
        binding.normalSpeed.setTextColor(ContextCompat.getColor(context, CoreR.color.option_color))
        binding.fastSpeed.setTextColor(ContextCompat.getColor(context, CoreR.color.option_color))
        binding.veryFastSpeed.setTextColor(ContextCompat.getColor(context, CoreR.color.option_color))
    }

    private fun resetQualityStyles() {
        binding.low.setIsUnderlined(false)
        binding.mid.setIsUnderlined(false)
        binding.high.setIsUnderlined(false)
    }

    private fun resetSpeedStyles() {
        binding.slowSpeed.setIsUnderlined(false)
        binding.normalSpeed.setIsUnderlined(false)
        binding.fastSpeed.setIsUnderlined(false)
        binding.veryFastSpeed.setIsUnderlined(false)
    }

    /**
     * Every button shares one listener, which receives the tapped view and so must tell the
     * options apart by that view.
     */
    private fun setClickListeners() {
        binding.low.setOnClickListener(clickListener)
        binding.mid.setOnClickListener(clickListener)
        binding.high.setOnClickListener(clickListener)

        binding.slowSpeed.setOnClickListener(clickListener)
        binding.normalSpeed.setOnClickListener(clickListener)
        binding.fastSpeed.setOnClickListener(clickListener)
        binding.veryFastSpeed.setOnClickListener(clickListener)

        binding.closeButton.setOnClickListener(clickListener)
    }

    /**
     * All three quality options are reset to the plain color and no underline, then only the
     * matching one is underlined and colored; any other value leaves all three plain.
     */
    fun highlightQuality(quality: VideoQuality) {
        resetQualityColors()
        resetQualityStyles()
        when(quality) {
            VideoQuality.LOW -> {
                binding.low.setIsUnderlined(true)
                binding.low.setTextColor(ContextCompat.getColor(context, R.color.selected_option_color))
            }
            VideoQuality.MID -> {
                binding.mid.setIsUnderlined(true)
                binding.mid.setTextColor(ContextCompat.getColor(context, R.color.selected_option_color))
            }
            VideoQuality.HIGH -> {
                binding.high.setIsUnderlined(true)
                binding.high.setTextColor(ContextCompat.getColor(context, R.color.selected_option_color))
            }
            else -> { }
        }
    }

    /**
     * This follows the same reset-then-mark pattern as highlightQuality, across four speed
     * options.
     */
    fun highlightSpeed(speed: PlaybackSpeed) {
        resetSpeedColors()
        resetSpeedStyles()
        when(speed) {
            PlaybackSpeed.SLOW -> {
                binding.slowSpeed.setIsUnderlined(true)
                binding.slowSpeed.setTextColor(ContextCompat.getColor(context, R.color.selected_option_color))
            }
            PlaybackSpeed.NORMAL -> {
                binding.normalSpeed.setIsUnderlined(true)
                binding.normalSpeed.setTextColor(ContextCompat.getColor(context, R.color.selected_option_color))
            }
            PlaybackSpeed.FAST -> {
                binding.fastSpeed.setIsUnderlined(true)
                binding.fastSpeed.setTextColor(ContextCompat.getColor(context, R.color.selected_option_color))
            }
            PlaybackSpeed.VERY_FAST -> {
                binding.veryFastSpeed.setIsUnderlined(true)
                binding.veryFastSpeed.setTextColor(ContextCompat.getColor(context, R.color.selected_option_color))
            }
            else -> { }
        }
    }

    fun showSheet() {
        applySettings()
        // This makes the sheet reopen on the main panel even if it was closed while the caption
        // list was showing.
        showMainSettings()
        show()
    }

    fun updateConfig(config: MediaPlayerConfig) {
        // Only the reference is replaced; nothing is redrawn until the next showSheet.
        this.config = config
    }
}
