/*
 * Base for filter row adapters whose companion sets a back-arrow image and turns it by a fixed
 * angle chosen by a flag.
 */
package filter

import androidx.appcompat.widget.AppCompatImageView
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.core.ui.R
import ui.recycler.BaseRowAdapter

abstract class BackArrowAdapter : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    companion object {

        @JvmStatic
        fun bindArrow(imageView: AppCompatImageView, rotate: Boolean) {
            // Both branches load the same drawable; rotation is set absolutely, -90 degrees when
            // rotate is true and 180 otherwise, so rebinding a recycled view never adds up angles.
            if (rotate) {
                imageView.setImageDrawable(InstrumentInjector.Resources_getDrawable(imageView.context, R.drawable.ic_back_arrow))
                imageView.rotation = (-90.0f)
            } else {
                imageView.setImageDrawable(InstrumentInjector.Resources_getDrawable(imageView.context, R.drawable.ic_back_arrow))
                imageView.rotation = (180.0f)
            }
        }
    }

}
