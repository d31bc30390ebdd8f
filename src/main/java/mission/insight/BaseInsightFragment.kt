/*
 * Fragment base that shows two insight bottom sheets over its own child fragment manager: a
 * delete-state popup and a generation-status sheet. The status sheet is built by the injected
 * FragmentFactory and opens only when the draft target is not an activity record and the injected
 * network receiver reports a connection. Each action from that sheet is throttled, paired with the
 * sheet that sent it, and handed to the overridable onInsightSheetAction hook. The subscription is
 * added to the view-scoped disposables, so it ends with the fragment's view. Subclasses also get
 * short helpers for the loading dialog, the empty state and both disposable scopes.
 */
package mission.insight

import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentFactory
import app.mission.notification.DraftTarget
import app.option.unwrapOrThrow
import app.result.throttled
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import arrow.core.Option
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.mission.base.InsightGenerationStatusBottomSheet
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import optional.isPresent
import optional.of

/**
 * Base fragment that can show the insight delete popup and the
 * insight generation status bottom sheet.
 **/
abstract class BaseInsightFragment<B : ViewDataBinding, VM : BaseViewModel>(layoutRes: Int) :
    BaseBindingFragment<B, VM>(layoutRes) {
    /**
     * Read in showInsightStatusPopup for the connectivity check, so it must be injected before
     * that method runs.
     */
    @Inject
    lateinit var networkChangeReceiver: NetworkChangeReceiver

    /**
     * Builds the status sheet by class name so the sheet can take constructor dependencies that a
     * plain no-argument constructor could not supply.
     */
    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /** The titled loading dialog over the screen, and its dismissal. */
    protected fun showLoading(@androidx.annotation.StringRes msgId: Int, @androidx.annotation.StringRes title: Int) = showDialog(msgId, title)

    /**
     * Ends the dialog opened by showLoading.
     */
    protected fun hideLoading() = dismissDialog()

    /** The screen's empty state, with the app's "nothing here" message. */
    protected fun showEmptyState() = viewModel.showEmptyViewState(0, getString(com.caltavik.core.ui.R.string.empty))

    /** The subscriptions that end with the fragment's view. */
    protected val viewDisposable get() = getViewDisposables()

    /**
     * Opens the state sheet with InsightDraftState.DELETED as its "state" argument; the sheet
     * reads that key to pick what it shows.
     */
    fun showDeletePopup() {
        val deletePopUp = InsightStateBottomSheet()
        deletePopUp.arguments = bundleOf(
            "state" to InsightDraftState.DELETED
        )
        deletePopUp.show(
            childFragmentManager,
            "delete_popup_tag"
        )
    }

    /**
     * Does nothing at all when either check fails: no sheet and no subscription, so offline users
     * or activity records never see the status sheet.
     */
    fun showInsightStatusPopup(insightStatusVo: DraftTarget) {
        if (insightStatusVo.isNotActivityRecord &&
            networkChangeReceiver.isConnected
        ) {
            val insightGenerationStatusBottomSheet =
                fragmentFactory.instantiate(javaClass.classLoader!!, InsightGenerationStatusBottomSheet::class.java.name) as InsightGenerationStatusBottomSheet
            // The sheet reads the entity and draft ids to find the generation it reports on; the
            // behavior-state key asks it to open fully expanded.
            insightGenerationStatusBottomSheet.arguments =
                bundleOf(
                    "entityId" to insightStatusVo.entityId,
                    "draftId" to insightStatusVo.draftId,
                    "bottom_sheet_behavior_state" to BottomSheetBehavior.STATE_EXPANDED
                )
            insightGenerationStatusBottomSheet.show(
                childFragmentManager,
                "insightGenerationTag"
            )

            // Pipeline: throttle repeated taps, wrap each action with its sheet in an Option, keep
            // only present Options, then unwrap. The filter runs before the unwrap, so
            // unwrapOrThrow only ever sees present values.
            val d = insightGenerationStatusBottomSheet.actions
                .throttled()
                .map(ActionToOptionMapper(insightGenerationStatusBottomSheet))
                .filter(IsSuccessPredicate)
                .map(OptionToPairMapper)
                .subscribe(
                    { (sheet, action) -> onInsightSheetAction(sheet, action) },
                    ThrowableHandler
                )

            // Bound to the view's lifetime, so a sheet action arriving after the view is destroyed
            // reaches no handler.
            d.addTo(viewDisposable)
        }
    }

    /**
     * Override point for sheet actions; by default it forwards to
     * onInsightGenerationBottomSheetAction, so subclasses can override either name.
     */
    open fun onInsightSheetAction(
        insightGenerationBottomSheet: InsightGenerationStatusBottomSheet,
        insightGenerationBottomSheetAction: InsightGenerationBottomSheetAction
    ) {
        onInsightGenerationBottomSheetAction(insightGenerationBottomSheet, insightGenerationBottomSheetAction)
    }

    /** The same sheet's actions, under the name the voice-over screen takes them by. */
    open fun onInsightGenerationBottomSheetAction(
        insightGenerationBottomSheet: InsightGenerationStatusBottomSheet,
        insightGenerationBottomSheetAction: InsightGenerationBottomSheetAction
    ) {
    }

    /** The subscriptions that end when the screen stops. */
    @get:JvmName("screenDisposables")
    protected val disposables get() = getDisposables()


    // Function objects used by the insight generation action stream.
    private class ActionToOptionMapper(private val sheet: InsightGenerationStatusBottomSheet) :
        (InsightGenerationBottomSheetAction) ->
        Option<Pair<InsightGenerationStatusBottomSheet, InsightGenerationBottomSheetAction>> {
        override fun invoke(
            action: InsightGenerationBottomSheetAction
        ): Option<Pair<InsightGenerationStatusBottomSheet, InsightGenerationBottomSheetAction>> =
            Option.of(sheet to action)
    }

    /**
     * Stateless objects can be shared by every subscription, while the mapper above is a class
     * because it has to hold one particular sheet.
     */
    private object IsSuccessPredicate :
        (Option<Pair<InsightGenerationStatusBottomSheet, InsightGenerationBottomSheetAction>>) ->
        Boolean {
        override fun invoke(
            bottomSheetOption: Option<Pair<InsightGenerationStatusBottomSheet, InsightGenerationBottomSheetAction>>
        ): Boolean = bottomSheetOption.isPresent()
    }

    private object OptionToPairMapper :
        (Option<Pair<InsightGenerationStatusBottomSheet, InsightGenerationBottomSheetAction>>) ->
        Pair<InsightGenerationStatusBottomSheet, InsightGenerationBottomSheetAction> {
        override fun invoke(
            bottomSheetOption: Option<Pair<InsightGenerationStatusBottomSheet, InsightGenerationBottomSheetAction>>
        ):
            Pair<InsightGenerationStatusBottomSheet, InsightGenerationBottomSheetAction> =
            bottomSheetOption.unwrapOrThrow()
    }

    /**
     * Sends any stream error to the app's common handleThrowable.
     */
    private object ThrowableHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) = handleThrowable(throwable)
    }

    companion object
}
