/*
 * Builds non-cancelable, non-full-screen BaseFormBottomFragment popups whose content is a
 * PopupWithIconBinding holding a heading, a description and an optional icon. createPopupWithIcon
 * stores its binding in the object's single shared field. setImageResource, setHeading and
 * setDescription act on that field, so they update the most recent popup made by that method, and
 * they do nothing before the first such call. createPopup never stores its binding, so those
 * setters never reach its popups.
 */
package feedback.popup

import android.content.Context
import android.view.View
import app.coaching.review4.BaseFormBottomFragment
import app.databinding3.PopupWithIconBinding
import app.util.layoutInflater
import com.caltavik.core.ui.R

object PopupHelper {
  /**
   * Because PopupHelper is an object, this field is process-wide, and each createPopupWithIcon
   * call replaces the binding held before.
   */
  private var binding: PopupWithIconBinding? = null

  fun setImageResource(imageResId:Int){
    binding?.iconView?.setImageResource(imageResId)
  }

  fun createPopupWithIcon(
    context: Context,
    heading: String,
    description: String,
    primaryBtnText: Int,
    isShowSecondaryButton: Int,
    iconResId: Int?
  ): BaseFormBottomFragment {
    val binding = PopupWithIconBinding.inflate(context.layoutInflater, null, false).also {
      this.binding = it
    }
    binding.headingView.text = heading
    binding.descriptionView.text = description
    // The icon is made visible only when an id is given; with null the icon view keeps the
    // visibility set in the layout.
    iconResId?.let {
      binding.iconView.visibility = View.VISIBLE
      binding.iconView.setImageResource(it)
    }
    val bfsFragment = BaseFormBottomFragment.Companion.newInstance(
      primaryButtonText = primaryBtnText,
      secondaryButtonText = isShowSecondaryButton,
      isCancelable = false,
      isFullScreen = false,
      isShowCloseButton = false
    )
    bfsFragment.setContentView(binding.root)
    return bfsFragment
  }

  fun createPopup(
    context: Context,
    heading: String,
    description: String,
    primaryBtnText: Int?=null,
    iconResId: Int?=null
  ): BaseFormBottomFragment {
    val binding = PopupWithIconBinding.inflate(context.layoutInflater, null, false)
    binding.headingView.text = heading
    binding.descriptionView.text = description
    iconResId?.let {
      binding.iconView.visibility = View.VISIBLE
      binding.iconView.setImageResource(it)
    }
    val bfsFragment= BaseFormBottomFragment.Companion.newInstance(
      primaryButtonText = R.string.empty,
      secondaryButtonText = R.string.empty,
      isCancelable = false,
      isFullScreen = false,
      isShowEmptyButton = true,
      emptyButtonText = primaryBtnText?:R.string.close
    )
    bfsFragment.setContentView(binding.root)
    return bfsFragment
  }

  fun setDescription(descriptionText: String){
    binding?.descriptionView?.setText(descriptionText)
  }

  fun setHeading(headingText: String){
    binding?.headingView?.setText(headingText)
  }
}
