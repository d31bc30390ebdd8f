/*
 * Holds one nullable Media, starting null and reset by clearMedia.
 */
package app.media.holder

import com.caltavik.felix.beans.media.Media

class MediaHolder {
    var media: Media? = null

    fun clearMedia() {
        media = null
    }

}
