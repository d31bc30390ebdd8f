package certification.rows

import com.caltavik.android.vos.RecyclerRowItem

/**
 * Row item holding an image URL, a watermark flag and a watermark drawable resource, with a
 * constant id.
 */
class PreviewImageRow(val url: String, val hasWatermark: Boolean, val watermarkDrawable: Int) : RecyclerRowItem<String> {
    override val itemId: String get() = "preview_image"
}
