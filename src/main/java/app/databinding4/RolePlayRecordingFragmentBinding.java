/*
 * Binds the role-play recording screen, which nests four included layouts: role_play_transcript
 * (bound as LearnerProgressBinding), the multiple-draft layout, the save-draft layout and the
 * permission screen. Two variables drive it. A RolePlayTranscriptionVo is pushed down into two of
 * the included bindings, and a RolePlayMissionVo supplies the low and high target range values
 * that fill targetRangeText. Each setter or child notification sets a bit in dirtyFlags and
 * requests a rebind. executeBindings applies the changed values and then runs each included
 * binding's pending work in the same pass, and invalidateAll and hasPendingBindings also reach
 * into all four children.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue;
import com.caltavik.android.modules.mission.base.InsightStatusView;
import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragmentViewModel;
import com.caltavik.android.vos.mission.entity.RolePlayMissionVo;
import com.caltavik.mission.learner.R;

import app.util.ContentViewBinder;

import app.di.mission.RolePlayTranscriptionVo;

import app.binding.BR;

public class RolePlayRecordingFragmentBinding extends RecordingSettingsHolder {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // There are 21 binding slots. Under the view at index 1, the three includes fill slots 5,
        // 6 and 7, and under index 3 the transcript include fills slot 4, matching the casts in
        // the private constructor.
        includes = new IncludedLayouts(21);
        includes.setIncludes(1,
                new String[]{"role_play_recording_fragment_multiple_draft", "role_play_recording_fragment_save_draft", "permission_screen_learner"},
                new int[]{5, 6, 7},
                new int[]{R.layout.role_play_recording_fragment_multiple_draft,
                        R.layout.role_play_recording_fragment_save_draft,
                        R.layout.permission_screen_learner});
        includes.setIncludes(3, new String[]{"role_play_transcript"}, new int[]{4}, new int[]{R.layout.role_play_transcript});
        // Plain views are mapped by id to slots 8 to 20 so that mapBindings can hand them to the
        // constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.missionTitle, 8);
        viewIdMap.put(R.id.clockIv, 9);
        viewIdMap.put(R.id.closeScreenIv, 10);
        viewIdMap.put(R.id.insightStatusView, 11);
        viewIdMap.put(R.id.rolePlayPlayerView, 12);
        viewIdMap.put(R.id.rolePlayIv, 13);
        viewIdMap.put(R.id.rolePlayInfoTv, 14);
        viewIdMap.put(R.id.checkingHardwareTv, 15);
        viewIdMap.put(R.id.checkingHardwarePb, 16);
        viewIdMap.put(R.id.storageCheckFailedTv, 17);
        viewIdMap.put(R.id.manageDraftTv, 18);
        viewIdMap.put(R.id.recordVideo, 19);
        viewIdMap.put(R.id.backToDrafts, 20);
    }

    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit meanings: 0x1 permission screen, 0x2 progress, 0x4 multiple-draft and 0x8 draft actions
     * (the four included bindings, local fields 0 to 3), then 0x20 mission view model, 0x40
     * role-play mission item and 0x80 full rebind.
     */
    private long dirtyFlags = -1L;

    /**
     * Each of these four handlers reacts only to a whole-binding change (BR._all) from its child,
     * marking that child's bit. Other field ids return false.
     */
    private boolean onChangeRolePlayTranscript(RolePlayRecordingFragmentMultipleDraftBaseBinding rolePlayTranscript, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLearnerProgress(LearnerProgressBinding learnerProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadLocally(PermissionScreenLearnerBinding loadLocally, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDraftActions(DraftActionsBinding draftActions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.viewModel goes to the recording view model, BR.missionViewModel to the transcription
        // value and BR.item to the RolePlayMissionVo. Unknown ids return false, and a value of the
        // wrong class fails at its cast.
        if (BR.viewModel == variableId) {
            setRecordingViewModel((RolePlayRecordingFragmentViewModel) variable);
        } else if (BR.missionViewModel == variableId) {
            setMissionViewModel((RolePlayTranscriptionVo) variable);
        } else if (BR.item == variableId) {
            setRolePlayMissionVo((RolePlayMissionVo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 replaces earlier bits with a full-rebind mark that passes both masks
            // in executeBindings. Each child is invalidated too, so it rebinds all of its own
            // views.
            dirtyFlags = 0x80L;
        }
        progressBinding.invalidateAll();
        transcriptBinding.invalidateAll();
        loadLocallyBinding.invalidateAll();
        draftActionsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            // Local ids follow the flag layout: 0 permission screen, 1 progress, 2 multiple-draft
            // and 3 draft actions.
            case 0 :
                return onChangeLoadLocally((PermissionScreenLearnerBinding) variable, fieldId);
            case 1 :
                return onChangeLearnerProgress((LearnerProgressBinding) variable, fieldId);
            case 2 :
                return onChangeRolePlayTranscript((RolePlayRecordingFragmentMultipleDraftBaseBinding) variable, fieldId);
            case 3 :
                return onChangeDraftActions((DraftActionsBinding) variable, fieldId);
        }
        return false;
    }

    @Override
    public void setMissionViewModel(@Nullable RolePlayTranscriptionVo viewModel) {
        this.missionViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.missionViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x40 makes the next pass reread the target range values. The notification uses BR.item,
     * the same id that setVariable maps to this method.
     */
    public void setRolePlayMissionVo(@Nullable RolePlayMissionVo rolePlayMissionVo) {
        this.rolePlayMissionVo = rolePlayMissionVo;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setRecordingViewModel(@Nullable RolePlayRecordingFragmentViewModel recordingViewModel) {
        // Only stores the reference. Unlike the other two setters, it sets no dirty bit and
        // requests no rebind.
        this.recordingViewModel = recordingViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RolePlayTranscriptionVo missionViewModel = this.missionViewModel;
        TargetRangeValue targetRangeLow = null;
        RolePlayMissionVo rolePlayMissionVo = this.rolePlayMissionVo;
        TargetRangeValue targetRangeHigh = null;
        // 0xA0 is the full-rebind bit plus the mission view model bit, and 0xC0 is the full-rebind
        // bit plus the item bit. For example, setting only the item gives 0x40, which passes the
        // 0xC0 test and fails the 0xA0 test, so only the target range is rewritten.
        long dirtyFlags100 = dirtyFlags & 0xA0L;
        long dirtyFlags140 = dirtyFlags & 0xC0L;
        if (dirtyFlags140 != 0) {
            // A null item leaves both range values null, and they are still passed to
            // setTargetRangeText.
            if (rolePlayMissionVo != null) {
                targetRangeLow = rolePlayMissionVo.getTargetRangeLow();
                targetRangeHigh = rolePlayMissionVo.getTargetRangeHigh();
            }
        }
        if (dirtyFlags100 != 0) {
            // The same transcription value is given to two included bindings, so passing null
            // clears it in both.
            this.transcriptBinding.setViewModel(missionViewModel);
            this.progressBinding.setViewModel(missionViewModel);
        }
        if (dirtyFlags140 != 0) {
            ContentViewBinder.setTargetRangeText(
                    this.targetRangeText, targetRangeLow, targetRangeHigh, true);
        }
        // Children are flushed after this binding has pushed its values into them, so a view model
        // set above reaches their views in this same pass.
        ViewDataBinding.executeBindingsOn(progressBinding);
        ViewDataBinding.executeBindingsOn(transcriptBinding);
        ViewDataBinding.executeBindingsOn(loadLocallyBinding);
        ViewDataBinding.executeBindingsOn(draftActionsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work anywhere in the tree counts: this binding's own bits first, then each of
        // the four children in turn.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (transcriptBinding.hasPendingBindings()) {
            return true;
        }
        if (loadLocallyBinding.hasPendingBindings()) {
            return true;
        }
        if (draftActionsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public RolePlayRecordingFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 21-slot array described in the static block, including the
        // included bindings in slots 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewIdMap));
    }

    private RolePlayRecordingFragmentBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // A local field count of 4 gives one slot to each included binding, matching the cases in
        // onFieldChange.
        super(bindingComponent, root,4, (AppCompatTextView) bindings[20], (ProgressBar) bindings[16], (AppCompatTextView) bindings[15], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[10], (InsightStatusView) bindings[11], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[8], (RolePlayRecordingFragmentMultipleDraftBaseBinding) bindings[5], (LearnerProgressBinding) bindings[4], (PermissionScreenLearnerBinding) bindings[7], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[14], (AppCompatImageView) bindings[13], (FrameLayout) bindings[12], (ConstraintLayout) bindings[3], (DraftActionsBinding) bindings[6], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[2]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // setContainedBinding links each child to this binding, so rebinds requested inside a
        // child are driven from this one.
        setContainedBinding(this.transcriptBinding);
        setContainedBinding(this.progressBinding);
        setContainedBinding(this.draftActionsBinding);
        this.containerLayout.setTag(null);
        setContainedBinding(this.loadLocallyBinding);
        this.targetRangeText.setTag(null);
        setRootTag(root);
        // The constructor ends with a full invalidation, so the first pass binds this layout and
        // all four children.
        invalidateAll();
    }
}
