/*
 * Binds a view model and a mission value onto a layout with five included child bindings: the view
 * model is pushed into three of the children, and the mission's target range is written into a
 * status text view. Bits 0x1 to 0x10 come from the children through onFieldChange, 0x20 from
 * setViewModel, 0x40 from setMissionVo and 0x80 from invalidateAll. executeBindings takes and
 * clears the bits, applies the masked updates, then runs every child's bindings;
 * hasPendingBindings checks this binding's bits and then each child. The constructor registers the
 * children as contained bindings, and invalidateAll invalidates them, so refreshes reach them
 * through this binding.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import app.util.ContentViewBinder;
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue;
import com.caltavik.android.modules.mission.base.InsightStatusView;
import com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel;
import com.caltavik.android.vos.mission.entity.VoiceOverPPTMissionVo;
import com.caltavik.mission.learner.R;

public class VoiceOverPptFragmentBinding extends VoiceOverRecordingBinding {
    /**
     * Holds the five included layouts; its size, 23, matches the slot count given to mapBindings.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(23);
    /**
     * Id-only views take slots 8 to 22; slots 0 to 2 are tagged views and 3 to 7 the included
     * layouts.
     */
    private static final SparseIntArray viewsWithIds;
    private final ScrollView scrollView;
    private final ConstraintLayout contentLayout;
    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public VoiceOverPptFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Builds the 23-slot array; the private constructor casts each slot to its field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }

    private VoiceOverPptFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 reserves local field ids 0 to 4, which onFieldChange maps to bits
        // 0x1 to 0x10. Argument order must match the superclass constructor; slots 3 to 7 arrive
        // as child bindings rather than views.
        super(bindingComponent, root, 5
                , (FrameLayout) bindings[14]
                , (VoiceOverPptLoadLocallyBinding) bindings[3]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[9]
                , (View) bindings[15]
                , (AppCompatImageView) bindings[19]
                , (InsightStatusView) bindings[12]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[8]
                , (OutOfSpaceBinding) bindings[6]
                , (AppCompatTextView) bindings[17]
                , (FrameLayout) bindings[13]
                , (PermissionScreenLearnerBinding) bindings[7]
                , (ProgressBar) bindings[16]
                , (VoiceOverPptRecordingBinding) bindings[5]
                , (AppCompatTextView) bindings[21]
                , (AppCompatImageView) bindings[18]
                , (VoiceOverPptRecordingBinding3) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[22]
                , (AppCompatImageView) bindings[20]
        );
        // Makes this binding the child's container, so a rebind the child requests goes through
        // this binding; each of the five children gets this call.
        this.setContainedBinding(this.playbackControls);
        // Slot 0 is the root ScrollView and slot 1 the ConstraintLayout that holds the included
        // layouts; both are kept here rather than passed to the superclass.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.setContainedBinding(this.timerView);
        this.setContainedBinding(this.waveformView);
        this.setContainedBinding(this.scoreView);
        this.setContainedBinding(this.controlsBar);
        // Clears the tags mapBindings used to find the tagged views.
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 is the full-refresh bit and is in both update masks, 0xa0 and 0xc0;
            // assigning it replaces any pending bits, child bits included.
            dirtyFlags = 128;
        }
        // Each child is invalidated too, so the next pass refreshes the children's views as well
        // as this binding's own.
        playbackControls.invalidateAll();
        controlsBar.invalidateAll();
        scoreView.invalidateAll();
        timerView.invalidateAll();
        waveformView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n sets bit 1 << n, so id 3 sets 0x8; any other id reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeLoadLocally((PermissionScreenLearnerBinding) object, fieldId);
            }
            case 1: {
                return onChangeRecordingControls((VoiceOverPptLoadLocallyBinding) object, fieldId);
            }
            case 2: {
                return onChangePermissionScreen((VoiceOverPptRecordingBinding3) object, fieldId);
            }
            case 3: {
                return onChangeRecordingCompleted((VoiceOverPptRecordingBinding) object, fieldId);
            }
            case 4: {
                return onChangeOutOfSpace((OutOfSpaceBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLoadLocally(PermissionScreenLearnerBinding LoadLocally, int fieldId) {
        // Only a whole-object change (BR._all) of the child marks this binding dirty. A change to a
        // single property is left to the child.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // True tells the caller this binding itself is now dirty.
            return true;
        }
        return false;
    }

    private boolean onChangeRecordingControls(VoiceOverPptLoadLocallyBinding RecordingControls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePermissionScreen(VoiceOverPptRecordingBinding3 PermissionScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecordingCompleted(VoiceOverPptRecordingBinding RecordingCompleted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOutOfSpace(OutOfSpaceBinding OutOfSpace, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VoiceOverPPTRecordingFragmentViewModel) variable);
        } else if (BR.model == variableId) {
            setMissionVo((VoiceOverPPTMissionVo) variable);
        } else {
            // Ids this layout does not declare report false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VoiceOverPPTRecordingFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 lies only in mask 0xa0, so a new view model does not rebuild the status
            // text.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setMissionVo(VoiceOverPPTMissionVo voiceOverPptMission) {
        this.voiceOverPptMission = voiceOverPptMission;
        synchronized (this) {
            // Bit 0x40 lies only in mask 0xc0, so a new mission does not push the view model into
            // the children again.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock, then works unlocked; a setter that runs
            // during the pass sets fresh bits and requests another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VoiceOverPPTRecordingFragmentViewModel viewModel = this.viewModel;
        VoiceOverPPTMissionVo voiceOverPptMission = this.voiceOverPptMission;
        TargetRangeValue voiceOverPptMissionTargetRangeLow = null;
        TargetRangeValue voiceOverPptMissionTargetRangeHigh = null;

        // Example: after setMissionVo alone the bits are 0x40; 0x40 & 0xc0 is non-zero so both
        // range values are read and the text is rebuilt, while 0x40 & 0xa0 is zero so the view
        // models are not pushed.
        if ((dirtyFlags & 0xc0L) != 0) {
            // With a null mission both range values stay null and are passed on as null.
            if (voiceOverPptMission != null) {
                // read voiceOverPptMission.targetRangeLow
                voiceOverPptMissionTargetRangeLow = voiceOverPptMission.getTargetRangeLow();
                // read voiceOverPptMission.targetRangeHigh
                voiceOverPptMissionTargetRangeHigh = voiceOverPptMission.getTargetRangeHigh();
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Only these three children take the view model; timerView and waveformView are run
            // below without it.
            this.playbackControls.setViewModel(viewModel);
            this.scoreView.setViewModel(viewModel);
            this.controlsBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            ContentViewBinder.setTargetRangeText(this.statusText, voiceOverPptMissionTargetRangeLow, voiceOverPptMissionTargetRangeHigh, true);
        }
        // Each child's bindings run here in this fixed order on every pass, whatever this
        // binding's bits were, so view models pushed above take effect in the same pass.
        ViewDataBinding.executeBindingsOn(this.playbackControls);
        ViewDataBinding.executeBindingsOn(this.controlsBar);
        ViewDataBinding.executeBindingsOn(this.scoreView);
        ViewDataBinding.executeBindingsOn(this.timerView);
        ViewDataBinding.executeBindingsOn(this.waveformView);
    }

    @Override
    public boolean hasPendingBindings() {
        // Any own bit counts, including child bits 0x1 to 0x10 set by onFieldChange, until the
        // next pass clears them.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Then each child in turn; the first child with pending work ends the check.
        if (playbackControls.hasPendingBindings()) {
            return true;
        }
        if (controlsBar.hasPendingBindings()) {
            return true;
        }
        if (scoreView.hasPendingBindings()) {
            return true;
        }
        if (timerView.hasPendingBindings()) {
            return true;
        }
        if (waveformView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.missionTitle, 8);
        viewsWithIds.put(R.id.closeScreenIv, 9);
        viewsWithIds.put(R.id.missionDescriptionTv, 10);
        viewsWithIds.put(R.id.clockIv, 11);
        viewsWithIds.put(R.id.insightStatusView, 12);
        viewsWithIds.put(R.id.pdfContainer, 13);
        viewsWithIds.put(R.id.audioContainer, 14);
        viewsWithIds.put(R.id.docReadView, 15);
        viewsWithIds.put(R.id.progressBar, 16);
        viewsWithIds.put(R.id.pageNumberInfoTv, 17);
        viewsWithIds.put(R.id.removePdfIv, 18);
        viewsWithIds.put(R.id.fullScreenIv, 19);
        viewsWithIds.put(R.id.vopPreviousIv, 20);
        viewsWithIds.put(R.id.recordingTimeTv, 21);
        viewsWithIds.put(R.id.vopNextIv, 22);
        // Places the five included layouts under the view in slot 1 and their bindings in slots 3
        // to 7, in the order listed; the name, slot and layout-id arrays must stay aligned index
        // by index.
        includes.setIncludes(1,
                new String[]{"voice_over_ppt_load_locally", "voice_over_ppt_recording", "voice_over_ppt_recording_completed", "out_of_space", "permission_screen_learner"},
                new int[]{3, 4, 5, 6, 7},
                new int[]{R.layout.voice_over_ppt_load_locally,
                        R.layout.voice_over_ppt_recording,
                        R.layout.voice_over_ppt_recording_completed,
                        R.layout.out_of_space,
                        R.layout.permission_screen_learner});
    }

}
