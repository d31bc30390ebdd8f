/*
 * Shows a bottom sheet asking for low or high video quality and returns the choice as a stream of
 * SessionAction values. BottomSheetResultMapper.mapResults turns the sheet's results into actions:
 * the primary button becomes LOW_QUALITY and the secondary becomes HIGH_QUALITY.
 */
package app.di.mission

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import coaching.dashboard.sheets.BottomSheetResultMapper
import com.caltavik.android.mediaplayer.R
import com.caltavik.core.ui.R as CoreR
import io.reactivex.Observable

class VideoQualitySelector : BottomSheetResultMapper() {

    override val primaryResult = SessionAction.LOW_QUALITY
    override val secondaryResult = SessionAction.HIGH_QUALITY

    fun showQualitySelector(activity: Activity): Observable<SessionAction> {

        val fragment = BaseFormBottomFragment.createInfoSheet(
            activity = activity,
            primaryText = R.string.low,
            secondaryText = R.string.high,
            titleText = CoreR.string.video_quality_selector_popup_title,
            descriptionText = activity.getString(CoreR.string.video_quality_selector_popup_description)
        )
        // The activity must be a FragmentActivity, because any other Activity makes this cast
        // throw ClassCastException.
        fragment.show((activity as FragmentActivity).supportFragmentManager, "Popup")

        return mapResults(fragment.resultObservable())
    }
}
