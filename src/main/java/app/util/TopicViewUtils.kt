/*
 * Binds topic titles, expand icons and error views, each public function forwarding to a private
 * helper object. Error code -2 picks the no-data image and text, and any other code picks the
 * no-internet ones, so both error views agree when given the same code. A null topic leaves the
 * title and icon as they were.
 */
package app.util

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.harley_davidson.hdu.R
import com.caltavik.android.vos.content.TopicVO

object TopicViewUtils {
    private val helper = TopicViewHelper

    @JvmStatic
    fun bindTitle(view: AppCompatTextView, vo: TopicVO?) {
        helper.bindTitle(view, vo)
    }

    @JvmStatic
    fun bindErrorImage(view: AppCompatImageView, errorCode: Int) {
        helper.bindErrorImage(view, errorCode)
    }

    @JvmStatic
    fun bindErrorText(view: AppCompatTextView, errorCode: Int) {
        helper.bindErrorText(view, errorCode)
    }

    @JvmStatic
    fun bindExpandIcon(button: AppCompatImageButton, vo: TopicVO?) {
        helper.bindExpandIcon(button, vo)
    }

    private object TopicViewHelper {
        fun bindTitle(appCompatTextView: AppCompatTextView, topicVO: TopicVO?) {
            topicVO?.let {
                appCompatTextView.text = topicVO.title
            }
        }

        fun bindErrorImage(appCompatImageView: AppCompatImageView, errorCode: Int) {
            // -2 marks "no data" rather than a connectivity failure
            if (errorCode == -2) {
                appCompatImageView.setBackgroundResource(R.drawable.ic_no_data_cloud)
                return
            }
            appCompatImageView.setBackgroundResource(R.drawable.ic_no_internet)
        }

        fun bindErrorText(appCompatTextView: AppCompatTextView, errorCode: Int) {
            // Same -2 check as bindErrorImage, so a code of -2 gives data_couldnt_be_loaded and,
            // say, 0 gives error_no_internet.
            if (errorCode == -2) {
                appCompatTextView.setText(R.string.data_couldnt_be_loaded)
                return
            }
            appCompatTextView.setText(R.string.error_no_internet)
        }

        fun bindExpandIcon(imageButton: AppCompatImageButton, topicVO: TopicVO?) {
            topicVO?.let {
                // Expanded topics turn the button 180 degrees and others reset it to 0, so the
                // rotation is always set from the current state.
                if (topicVO.isExpended) {
                    imageButton.rotation = 180.0F
                    return
                }
                imageButton.rotation = 0.0F
            }
        }
    }
}
