/*
 * Bottom sheet that puts the no-internet layout into the base form sheet and fills default button
 * arguments when none exist.
 */
package app.di.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.coaching.review4.BaseFormBottomFragment
import com.caltavik.readiness.dashboard.R

class NoInternetBottomSheet : BaseFormBottomFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and passed to setContent; the base class returns the actual
        // view.
        val bottomSheet = inflater.inflate(R.layout.dashboard_webview_nointernet_bottomsheet,  null)
        setContent(bottomSheet)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skipped once state is saved, since setting fragment arguments then throws.
        if (!isStateSaved && arguments == null) {
            arguments = bundleOf(
                "centerButtonString" to com.caltavik.core.ui.R.string.db_two_no_internet_action,
                "showRightButton" to true,
                "closable" to true
            )
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
