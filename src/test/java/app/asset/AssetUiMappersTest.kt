/*
 * Checks two text mappers of an asset's details under Robolectric: toUpdatedText, which takes the
 * application context, and toRatingText. The asset helper fills every constructor argument with a
 * fixed placeholder except the update time and the total rating, which are the only two values the
 * tests vary.
 */
package app.asset

import android.app.Application
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.Media
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.quaranex.beans.assets.AssetDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssetUiMappersTest {

    private fun asset(updatedAt: Long?, totalRating: Double) = AssetDetails.Asset(
        "a1", "Asset", null, 0, 0, 0, 0, 0, 0, "Owner", AssetSharingType.INTERNAL, 0, totalRating, 0,
        false, true, null, AssetExpiryStatus.UNKNOWN, null, false, updatedAt,
        Media("m1", MediaType.VIDEO, "Video"), emptyList(), emptyList(), null, AssetFileType.FILE
    )

    // An update time sent in seconds is normalised before the elapsed time is taken.
    @Test
    fun updatedTextTakesSecondsAndMillis() {
        val context = RuntimeEnvironment.getApplication()
        val now = System.currentTimeMillis()
        // now / 1000 + 1 is a seconds value one second ahead, and now + 1000 is the same instant
        // in milliseconds. Both must give the same text, and a null time gives an empty string.
        assertEquals("Just updated", asset(now / 1000 + 1, 0.0).toUpdatedText(context))
        assertEquals("Just updated", asset(now + 1000, 0.0).toUpdatedText(context))
        assertEquals("", asset(null, 0.0).toUpdatedText(context))
    }

    @Test
    fun ratingTextIsDashesForNoRatingElseOneDecimal() {
        assertEquals("--", asset(null, 0.0).toRatingText())
        assertEquals("3.1", asset(null, 3.14).toRatingText())
    }
}
