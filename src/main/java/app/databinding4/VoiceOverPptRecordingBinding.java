/*
 * Declares the views of a voice-over presentation recording screen and the
 * VoiceOverPPTRecordingFragmentViewModel bound to it. The views include two section layouts,
 * firstTimeRecordedLayout and allDraftsLayout, inside the root ConstraintLayout; a horizontal
 * centre guideline; save, submit, second-submit, discard-and-record-again, record-new and draft
 * count texts; and a list of previous recordings. The protected constructor fixes them once, and
 * subclasses must implement setViewModel.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class VoiceOverPptRecordingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout allDraftsLayout;

    @NonNull
    public final AppCompatTextView discardAndRecordAgainText;

    @NonNull
    public final AppCompatTextView draftCountText;

    @NonNull
    public final ConstraintLayout firstTimeRecordedLayout;

    /**
     * A Guideline is an invisible anchor that other views in the layout position against.
     */
    @NonNull
    public final Guideline horizontalCenterGuideline;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Held only as a reference. This binding sets no adapter or items on it.
     */
    @NonNull
    public final MTRecyclerView previousRecordingsRecyclerView;

    @NonNull
    public final AppCompatTextView recordNewText;

    @NonNull
    public final AppCompatTextView saveDraftText;

    /**
     * A separate view from submitDraftText, so each needs its own handling.
     */
    @NonNull
    public final AppCompatTextView submitDraftSecondTimeText;

    @NonNull
    public final AppCompatTextView submitDraftText;

    /**
     * Nothing in this class assigns it. It is left to the subclass's setViewModel to store.
     */
    @Nullable
    protected VoiceOverPPTRecordingFragmentViewModel viewModel;

    protected VoiceOverPptRecordingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout allDraftsLayout,
            AppCompatTextView discardAndRecordAgainText, AppCompatTextView draftCountText,
            ConstraintLayout firstTimeRecordedLayout, Guideline horizontalCenterGuideline,
            ConstraintLayout rootLayout, MTRecyclerView previousRecordingsRecyclerView,
            AppCompatTextView recordNewText, AppCompatTextView saveDraftText,
            AppCompatTextView submitDraftSecondTimeText, AppCompatTextView submitDraftText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allDraftsLayout = allDraftsLayout;
        this.discardAndRecordAgainText = discardAndRecordAgainText;
        this.draftCountText = draftCountText;
        this.firstTimeRecordedLayout = firstTimeRecordedLayout;
        this.horizontalCenterGuideline = horizontalCenterGuideline;
        this.rootLayout = rootLayout;
        this.previousRecordingsRecyclerView = previousRecordingsRecyclerView;
        this.recordNewText = recordNewText;
        this.saveDraftText = saveDraftText;
        this.submitDraftSecondTimeText = submitDraftSecondTimeText;
        this.submitDraftText = submitDraftText;
    }

    /**
     * Each subclass decides whether storing the view model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable VoiceOverPPTRecordingFragmentViewModel viewModel);
}
