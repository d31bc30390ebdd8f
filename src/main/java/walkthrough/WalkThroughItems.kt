/*
 * Builds the fixed, ordered list of five walkthrough pages. Each page pairs an id string with a
 * drawable, title and description string resources, and a background color resource; the remaining
 * colors keep their WalkThroughVo defaults.
 */
package walkthrough

import com.caltavik.login.R
import java.util.ArrayList

object WalkThroughItems {
    /**
     * Returns a new ArrayList on every call, so a caller may change its list without affecting
     * later calls.
     */
    fun createWalkThroughItems(): ArrayList<WalkThroughVo> {
        // Backgrounds cycle back: page four reuses page two's color and page five reuses page
        // one's.
        return arrayListOf(
                WalkThroughVo("1",
                    R.drawable.welcome_images_01_without_text,
                    "",
                    R.string.walk_through_1_title,
                    R.string.walk_through_1_description,
                    R.color.walk_through_1_bg
                ),
                WalkThroughVo("2",
                    R.drawable.welcome_images_02_without_text,
                    "",
                    R.string.walk_through_2_title,
                    R.string.walk_through_2_description,
                    R.color.walk_through_2_bg
                ),
                WalkThroughVo("3",
                    R.drawable.welcome_images_03_without_text,
                    "",
                    R.string.walk_through_3_title,
                    R.string.walk_through_3_description,
                    R.color.walk_through_3_bg
                ),
                WalkThroughVo("4",
                    R.drawable.welcome_images_04_without_text,
                    "",
                    R.string.walk_through_4_title,
                    R.string.walk_through_4_description,
                    R.color.walk_through_2_bg
                ),
                WalkThroughVo("5",
                    R.drawable.welcome_images_05_without_text,
                    "",
                    R.string.walk_through_5_title,
                    R.string.walk_through_5_description,
                    R.color.walk_through_1_bg
                )
        )
    }
}
