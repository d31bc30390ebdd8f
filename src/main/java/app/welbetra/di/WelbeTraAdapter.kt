/*
 * Fills a RecyclerView with rows for BaseWelbeTraVo items and supplies static helpers that set a
 * row's texts, icons, progress bar and state indicator from a WelbeTraVo or FilesSearchVO. Each
 * row inflates one data-binding layout, is wrapped in a BindingViewHolder and is bound first by
 * BaseRowAdapter; this adapter then wires the favorite and cancel-download images. Those clicks
 * are pushed to two PublishSubjects that outside code subscribes to. Every helper hides its view
 * when given a null item, and the WelbeTraVo helpers force-unwrap inSelectionMode, so it must be
 * set before binding.
 */
package app.welbetra.di

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.download.db.DownloadState
import app.files.WelbeTraLabels
import com.caltavik.android.database.enums.EmbeddWelbeTraState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo
import com.caltavik.android.vos.search.FilesSearchVO
import com.caltavik.readiness.files.R
import viewholder.BindingViewHolder
import learning.WelbeTraStyle
import kotlin.NotImplementedError
import ui.recycler.BaseRowAdapter
import io.reactivex.subjects.PublishSubject

class WelbeTraAdapter : BaseRowAdapter<String, BaseWelbeTraVo>() {

	companion object {

		/**
		 * In selection mode the text reports download status in a fixed priority: in progress,
		 * available offline, queued, waiting for wifi, paused, then the type label if the item can
		 * be selected, else a cannot-download message. An item still marked PROGRESS therefore
		 * shows the in-progress text even if availableOffline() is true. Outside selection mode it
		 * shows the type label, plus a suffix for embedded questions.
		 */
		@JvmStatic
		fun setWelbeTraText(textView: TextView, vo: WelbeTraVo?) {
			val context = textView.context

			if (vo == null) {
				textView.visibility = View.GONE
				return
			}

			textView.visibility = View.VISIBLE
			// Clears any compound drawable left by an earlier item in a recycled view, because
			// only the offline branch sets one again.
			textView.setCompoundDrawables(null, null, null,	null)

			// Throws a NullPointerException if inSelectionMode is null.
			if (vo.inSelectionMode!!) {
				when {
					vo.downloadStatus == DownloadState.PROGRESS -> {
						textView.text = context.getString(R.string.message_download_in_progress)
					}
					vo.availableOffline() -> {
						textView.text = context.getString(R.string.message_download_in_success)
						textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
							com.caltavik.core.ui.R.drawable.ic_offline, 0)

					}
					vo.downloadStatus == DownloadState.QUEUED -> {
						textView.text = context.getString(com.caltavik.core.ui.R.string.queued)
					}
					vo.downloadStatus == DownloadState.WAITING_FOR_WIFI -> {
						textView.text = context.getString(com.caltavik.core.ui.R.string.waiting_for_wifi)
					}
					vo.downloadStatus == DownloadState.PAUSED -> {
						textView.text = context.getString(com.caltavik.core.ui.R.string.paused)
					}
					vo.canSelect() -> textView.text = WelbeTraLabels.format(
						context, textView,
						vo.type, vo.subType, vo.id, vo.entityId,
						vo.contentParts, vo.downloadStatus, vo.availableOffline()
					)
					else -> textView.text = context.getString(R.string.error_can_not_download)
				}
			} else {

				val typeValue = WelbeTraLabels.format(
					context, textView,
					vo.type, vo.subType, vo.id, vo.entityId,
					vo.contentParts, vo.downloadStatus, vo.availableOffline()
				)
				// A null hasEmbedLoQuestion counts as false; when true the result reads as the
				// label, " | ", then the embed-question string.
				textView.text = if (vo.hasEmbedLoQuestion == true) {
					"$typeValue | ${context.getString(R.string.learning_object_embed_question)}"
				} else {
					typeValue
				}
			}
		}

		/**
		 * Same label as the non-selection path for WelbeTraVo, but with no download status and no
		 * offline flag passed to format.
		 */
		@JvmStatic
		fun setFilesSearchText(textView: TextView, vo: FilesSearchVO?) {
			val context = textView.context

			if (vo == null) {
				textView.visibility = View.GONE
				return
			}

			textView.visibility = View.VISIBLE
			textView.setCompoundDrawables(null, null, null,	null)
			textView.text =
				WelbeTraLabels.format(
					context, textView,
					vo.type, vo.subType, vo.id, vo.entityId,
					vo.contentParts, null
				)
		}

		/**
		 * The string resource is used as a format pattern with selectCount as its only argument,
		 * formatted in the default locale.
		 */
		@JvmStatic
		fun setRandomizeMessage(textView: TextView, selectCount: Int) {
			val context = textView.context
			val message = context.getString(R.string.learning_object_randomize_message)
			val value = String.format(message,selectCount)
			textView.text = value
		}

		/**
		 * The background is reset to the course thumb drawable on every call, so a recycled view
		 * does not keep the previous item's background. In selection mode a non-selectable item
		 * gets a grey background with a white thumb, a selected one an accent background with a
		 * tick, and any other item no image on the unselected background. Outside selection mode,
		 * locked and randomize items get locked colors; all others get the style's background
		 * color and a white thumb.
		 */
		@JvmStatic
		fun setWelbeTraIcon(imageView: ImageView, vo: WelbeTraVo?) {
			if (vo == null) {
				imageView.visibility = View.GONE
				return
			}

			imageView.visibility = View.VISIBLE
			val style = WelbeTraStyle.styleFor(vo.type, vo.subType)
			var iconBackgroundColor = style.iconBackgroundColor
			imageView.background = ContextCompat.getDrawable(imageView.context,
				com.caltavik.core.ui.R.drawable.background_course_thumb)
			if(vo.inSelectionMode!!){
			if(!vo.canSelect()){
				iconBackgroundColor = R.color.learning_object_non_downloadable_icon_color
				imageView.background.setColorFilter(
						ContextCompat.getColor(imageView.context, iconBackgroundColor),
						PorterDuff.Mode.SRC_IN)
					imageView.setImageResource(style.thumb)
					imageView.setColorFilter(
						ContextCompat.getColor(imageView.context, com.caltavik.content.R.color.white),
						PorterDuff.Mode.SRC_IN)
			}else if(vo.isSelected){
				iconBackgroundColor = com.caltavik.core.ui.R.color.colorAccent
				imageView.background.setColorFilter(
						ContextCompat.getColor(imageView.context, iconBackgroundColor),
						PorterDuff.Mode.SRC_IN)
				imageView.setImageResource(com.caltavik.core.ui.R.drawable.ic_tick_blue)
				imageView.setColorFilter(
					ContextCompat.getColor(imageView.context, com.caltavik.content.R.color.white),
					PorterDuff.Mode.SRC_IN)
			}else {
				// Resource id 0 clears the image, so only the unselected background shows.
				imageView.setImageResource(0)
				imageView.background = ContextCompat.getDrawable(imageView.context, com.caltavik.core.ui.R.drawable.backgroiund_unselected_learning_objact)
			}
			// Runs after the three branches above and overrides whichever one ran; in selection
			// mode only lockedState is checked here, not isLocked.
			if(vo.lockedState){
				imageView.setImageResource(style.thumb)
				iconBackgroundColor = R.color.learning_object_locked_state
				imageView.background.setColorFilter(
					ContextCompat.getColor(imageView.context, iconBackgroundColor),
					PorterDuff.Mode.SRC_IN)
				imageView.setColorFilter(
					ContextCompat.getColor(imageView.context, com.caltavik.core.ui.R.color.learning_object_locked_state_icon_color),
					PorterDuff.Mode.SRC_IN)
			}
			}else {
				if(vo.lockedState || vo.isLocked){
					iconBackgroundColor = R.color.learning_object_locked_state
					imageView.setColorFilter(
						ContextCompat.getColor(imageView.context, com.caltavik.core.ui.R.color.learning_object_locked_state_icon_color),
						PorterDuff.Mode.SRC_IN)
				}else if(vo is RandomizeWelbeTraVo){
					iconBackgroundColor = R.color.learning_object_locked_state
					imageView.setColorFilter(
						ContextCompat.getColor(imageView.context, com.caltavik.core.ui.R.color.learning_object_locked_state_icon_color),
						PorterDuff.Mode.SRC_IN)
				}else{
					imageView.setColorFilter(
						ContextCompat.getColor(imageView.context, com.caltavik.content.R.color.white),
						PorterDuff.Mode.SRC_IN)
				}
				// iconBackgroundColor is still the style's color unless a locked or randomize
				// branch replaced it.
				imageView.background.setColorFilter(
					ContextCompat.getColor(imageView.context, iconBackgroundColor),
					PorterDuff.Mode.SRC_IN)
				imageView.setImageResource(style.thumb)


			}
		}

		/**
		 * The bar is shown only outside selection mode, for a STARTED or IN_PROGRESS item with a
		 * positive score, and the score is used as the progress value directly: a score of 40 sets
		 * progress 40 of the bar's max.
		 */
		@JvmStatic
		fun setWelbeTraProgress(progressBar: ProgressBar, vo: WelbeTraVo?) {
			if (vo == null) {
				progressBar.visibility = View.GONE
				return
			}

			if(vo.inSelectionMode!!){
				progressBar.visibility = View.GONE
				return
			}

			if ((vo.state == WelbeTraState.STARTED || vo.state == WelbeTraState.IN_PROGRESS)
				&& vo.score > 0) {
				progressBar.visibility = View.VISIBLE
				progressBar.progress = vo.score
			} else {
				progressBar.visibility = View.GONE
			}
		}

		/**
		 * Same coloring as the non-selection path of setWelbeTraIcon, but driven only by
		 * isLOLocked.
		 */
		@JvmStatic
		fun setFilesSearchIcon(imageView: ImageView, vo: FilesSearchVO?) {
			if (vo == null) {
				imageView.visibility = View.GONE
				return
			}

			imageView.visibility = View.VISIBLE
			val style = WelbeTraStyle.styleFor(vo.type, vo.subType)
			var iconBackgroundColor = style.iconBackgroundColor
			imageView.background = ContextCompat.getDrawable(imageView.context,
				com.caltavik.core.ui.R.drawable.background_course_thumb)
			if(vo.isLOLocked){
				iconBackgroundColor = R.color.learning_object_locked_state
				imageView.setColorFilter(
					ContextCompat.getColor(imageView.context, com.caltavik.core.ui.R.color.learning_object_locked_state_icon_color),
					PorterDuff.Mode.SRC_IN)
			}else{
				imageView.setColorFilter(
					ContextCompat.getColor(imageView.context, com.caltavik.content.R.color.white),
					PorterDuff.Mode.SRC_IN)
			}
			// The background comes from getDrawable just above; the safe call skips tinting if
			// that returned null.
			imageView.background?.setColorFilter(
				ContextCompat.getColor(imageView.context, iconBackgroundColor),
				PorterDuff.Mode.SRC_IN)
			imageView.setImageResource(style.thumb)
		}

		/**
		 * The lock takes precedence over completion. An item counts as completed if any of three
		 * signals holds: state COMPLETED, 100 percent completion, or a positive completedOn.
		 */
		@JvmStatic
		fun setFilesSearchStateIcon(stateIndicatorImageView: ImageView, vo: FilesSearchVO?) {
			if (vo == null) {
				stateIndicatorImageView.visibility = View.GONE
				return
			}

			// This branch sets the image and visibility only; the lock icon replaces whatever
			// image the view held before.
			if(vo.isLOLocked){
				stateIndicatorImageView.setImageResource(com.caltavik.content.R.drawable.ic_learning_object_locked)
				stateIndicatorImageView.visibility = View.VISIBLE
			}
		else if (vo.state == WelbeTraState.COMPLETED || vo.percentageCompletion == 100 ||
				vo.completedOn > 0) {
				stateIndicatorImageView.visibility = View.VISIBLE
				stateIndicatorImageView.setImageResource(com.caltavik.core.ui.R.drawable.ic_learninng_object_completed)
			} else {
				stateIndicatorImageView.visibility = View.GONE
			}
		}

		/**
		 * In selection mode only the lock icon can show and completion is never indicated; outside
		 * it, the lock still wins over the completed icon.
		 */
		@JvmStatic
		fun setWelbeTraStateIcon(stateIndicatorImageView: ImageView,
									   vo: WelbeTraVo?) {
			if (vo == null) {
				stateIndicatorImageView.visibility = View.GONE
				return
			}

			if(vo.inSelectionMode!!){
				if(vo.lockedState || vo.isLocked){
					stateIndicatorImageView.setImageResource(com.caltavik.content.R.drawable.ic_learning_object_locked)
					stateIndicatorImageView.visibility = View.VISIBLE
				}else {
					stateIndicatorImageView.visibility = View.GONE
				}
				return
			}

			if(vo.lockedState || vo.isLocked){
				stateIndicatorImageView.setImageResource(com.caltavik.content.R.drawable.ic_learning_object_locked)
				stateIndicatorImageView.visibility = View.VISIBLE
			}
				else if (vo.state == WelbeTraState.COMPLETED) {
				stateIndicatorImageView.visibility = View.VISIBLE
				stateIndicatorImageView.setImageResource(com.caltavik.core.ui.R.drawable.ic_learninng_object_completed)
			} else {
				stateIndicatorImageView.visibility = View.GONE
			}
		}

		// The passed value is ignored; the tint is always the accent color.
		@JvmStatic
		fun setIndeterminateTint(progressBar: ProgressBar, integer: Int?) {
			progressBar.indeterminateDrawable.setColorFilter(
				ContextCompat.getColor(progressBar.context,
					com.caltavik.core.ui.R.color.colorAccent), PorterDuff.Mode.SRC_IN)
		}

		/**
		 * Hidden while a download is in progress or in selection mode. Otherwise a completed quiz
		 * or survey shows score against max score, and an embedded item shows text chosen by its
		 * embed status.
		 */
		@JvmStatic
		fun setWelbeTraScoreText(textView: TextView, vo: WelbeTraVo?) {
			if (vo == null) {
				textView.visibility = View.GONE
				return
			}

			val downloadStatus = vo.downloadStatus
			if (downloadStatus != null && downloadStatus.inProgress()) {
				textView.visibility = View.GONE
				return
			}
			// The color is reset before any branch because the FAILED and AWAIT_REVIEW branches
			// change it and the view may be reused for another item.
			textView.setTextColor(ContextCompat.getColor(textView.context, com.caltavik.core.ui.R.color.sub_title_color))

			if(vo.inSelectionMode!!){
				textView.visibility = View.GONE
				return
			}

			if ((vo.isQuiz() || vo.isSurvey()) && vo.state == WelbeTraState.COMPLETED) {
				textView.visibility = View.VISIBLE
				textView.text = textView.context.getString(R.string.learning_object_list_score_value,
					vo.score, vo.maxScore)
			} else if(vo.type == WelbeTraType.LO_EMBED){
				textView.visibility = View.VISIBLE
				// NONE and STARTED use INVISIBLE rather than GONE, so the row keeps the text's
				// space.
				when(vo.embedLoStatus){
					// A null status throws NotImplementedError, so every LO_EMBED item must carry
					// an embedLoStatus.
					null -> throw NotImplementedError()
					EmbeddWelbeTraState.NONE -> textView.visibility = View.INVISIBLE
					EmbeddWelbeTraState.STARTED -> textView.visibility = View.INVISIBLE
					EmbeddWelbeTraState.FAILED -> {
						textView.setTextColor(ContextCompat.getColor(textView.context, com.caltavik.core.ui.R.color.wrong_red))
						textView.text = textView.context.getString(com.caltavik.core.ui.R.string.learning_object_list_failed)
					}
					EmbeddWelbeTraState.PASSED -> {
						textView.text = textView.context.getString(R.string.learning_object_list_score_value,
							vo.score, vo.maxScore)
					}
					EmbeddWelbeTraState.AWAIT_REVIEW -> {
						textView.setTextColor( ContextCompat.getColor(textView.context, com.caltavik.core.ui.R.color.correct_green))
						textView.text = textView.context.getString(R.string.learning_object_list_awaiting_review)
					}
				}

			}
			else {
				textView.visibility = View.GONE
			}
		}
	}

	/**
	 * Every row uses the same layout whatever the viewType. attachToParent is false because
	 * RecyclerView attaches the view itself.
	 */
	override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.learning_object_item, parent, false)
		return BindingViewHolder( binding)
	}

	/**
	 * Matches null or a WelbeTraVo item; any other BaseWelbeTraVo subclass is not a match for this
	 * adapter.
	 */
	override fun isViewType(vo: BaseWelbeTraVo?, viewType: Int): Boolean {
		return if (vo == null) true else (vo is WelbeTraVo)
	}

	/**
	 * The listeners are set again on every bind, so each lambda captures the item now shown in the
	 * recycled holder. Both views are looked up by id, so the row layout must contain them.
	 */
	override fun bind(item: BaseWelbeTraVo, position: Int, holder: RecyclerView.ViewHolder,
		vararg payloads: Any?) {
		super.bind(item, position, holder, *payloads)
		holder.itemView.findViewById<ImageView>(R.id.favoriteImageView)
			.setOnClickListener { view -> onFavoriteClick(item, view) }
		holder.itemView.findViewById<ImageView>(R.id.cancelDownloadImageView)
			.setOnClickListener { view ->
				onCancelDownloadClick(
					item,
					view
				)
			}
	}

	/**
	 * A PublishSubject only emits to subscribers present at the time, so clicks made before
	 * subscribing are lost.
	 */
	val favoriteClicks: PublishSubject<BaseWelbeTraVo> = PublishSubject.create()
	val cancelDownloadClicks: PublishSubject<BaseWelbeTraVo> = PublishSubject.create()

	/**
	 * Emits the item on the thread that handles the click.
	 */
	private fun onFavoriteClick(item: BaseWelbeTraVo, view: View) {
		favoriteClicks.onNext(item)
	}

	private fun onCancelDownloadClick(item: BaseWelbeTraVo, view: View) {
		cancelDownloadClicks.onNext(item)
	}
}
