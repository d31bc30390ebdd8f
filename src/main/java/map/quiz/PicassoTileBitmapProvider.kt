package map.quiz

import android.content.Context
import android.graphics.Bitmap
import com.qozix.tileview.tiles.Tile
import com.squareup.picasso.Picasso
import logging.Logger2
import com.qozix.tileview.graphics.BitmapProvider

/**
 * Tile bitmap provider that loads the tile image with Picasso,
 * resized to the given width and height.
 */
class PicassoTileBitmapProvider(private val width: Int, private val height: Int) : BitmapProvider {
  /**
   * Picasso's synchronous get() blocks the calling thread, so this must not run on the main
   * thread.
   */
  override fun getBitmap(tile: Tile, context: Context): Bitmap? =
    if (tile.data is String) {
      try {
        Picasso.get()
          .load(tile.data as String)
          .resize(width, height)
          .get()
      } catch (throwable: Throwable) {
        Logger2.error(throwable, "Unable to load image from BitmapProviderPiccaso")
        null
      }
    } else {
      null
    }
}
