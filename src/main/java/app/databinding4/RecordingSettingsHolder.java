/*
 * Holds the views and child bindings of the role-play recording layout as public final fields, all
 * supplied by a subclass's constructor. It also has three protected variable fields that the
 * subclass fills. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores each view argument under the field of the same name. Only
 * missionViewModel gets a setter here, and it is declared abstract, so each subclass supplies its
 * body.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.mission.base.InsightStatusView;
import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragmentViewModel;
import com.caltavik.android.vos.mission.entity.RolePlayMissionVo;

import app.di.mission.RolePlayTranscriptionVo;

/**
 * Base binding of layout/role_play_recording_fragment: its views, its four included bindings and
 * its three variables, as RolePlayRecordingFragmentBinding passes and reads them.
 */
public abstract class RecordingSettingsHolder extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView backToDrafts;
    @NonNull
    public final ProgressBar checkingHardwarePb;
    @NonNull
    public final AppCompatTextView checkingHardwareTv;
    @NonNull
    public final AppCompatImageView clockIv;
    @NonNull
    public final AppCompatImageView closeScreenIv;
    @NonNull
    public final InsightStatusView insightStatusView;
    @NonNull
    public final AppCompatTextView manageDraftTv;
    @NonNull
    public final AppCompatTextView missionTitle;
    /**
     * Child bindings are stored the same way as views; nothing in this class invalidates or
     * executes them.
     */
    @NonNull
    public final RolePlayRecordingFragmentMultipleDraftBaseBinding transcriptBinding;
    @NonNull
    public final LearnerProgressBinding progressBinding;
    @NonNull
    public final PermissionScreenLearnerBinding loadLocallyBinding;
    @NonNull
    public final AppCompatTextView recordVideo;
    @NonNull
    public final AppCompatTextView rolePlayInfoTv;
    @NonNull
    public final AppCompatImageView rolePlayIv;
    @NonNull
    public final FrameLayout rolePlayPlayerView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final DraftActionsBinding draftActionsBinding;
    @NonNull
    public final AppCompatTextView storageCheckFailedTv;
    @NonNull
    public final AppCompatTextView targetRangeText;

    @Bindable
    protected RolePlayTranscriptionVo missionViewModel;
    @Bindable
    protected RolePlayMissionVo rolePlayMissionVo;
    @Bindable
    protected RolePlayRecordingFragmentViewModel recordingViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
     * binding can register.
     */
    protected RecordingSettingsHolder(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView backToDrafts, ProgressBar checkingHardwarePb,
            AppCompatTextView checkingHardwareTv, AppCompatImageView clockIv,
            AppCompatImageView closeScreenIv, InsightStatusView insightStatusView,
            AppCompatTextView manageDraftTv, AppCompatTextView missionTitle,
            RolePlayRecordingFragmentMultipleDraftBaseBinding transcriptBinding, LearnerProgressBinding progressBinding,
            PermissionScreenLearnerBinding loadLocallyBinding, AppCompatTextView recordVideo,
            AppCompatTextView rolePlayInfoTv, AppCompatImageView rolePlayIv,
            FrameLayout rolePlayPlayerView, ConstraintLayout containerLayout,
            DraftActionsBinding draftActionsBinding, AppCompatTextView storageCheckFailedTv,
            AppCompatTextView targetRangeText) {
        // super must run first; the fields are then assigned in parameter order, with no checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.backToDrafts = backToDrafts;
        this.checkingHardwarePb = checkingHardwarePb;
        this.checkingHardwareTv = checkingHardwareTv;
        this.clockIv = clockIv;
        this.closeScreenIv = closeScreenIv;
        this.insightStatusView = insightStatusView;
        this.manageDraftTv = manageDraftTv;
        this.missionTitle = missionTitle;
        this.transcriptBinding = transcriptBinding;
        this.progressBinding = progressBinding;
        this.loadLocallyBinding = loadLocallyBinding;
        this.recordVideo = recordVideo;
        this.rolePlayInfoTv = rolePlayInfoTv;
        this.rolePlayIv = rolePlayIv;
        this.rolePlayPlayerView = rolePlayPlayerView;
        this.containerLayout = containerLayout;
        this.draftActionsBinding = draftActionsBinding;
        this.storageCheckFailedTv = storageCheckFailedTv;
        this.targetRangeText = targetRangeText;
    }

    /**
     * The body lives in the subclass. rolePlayMissionVo and recordingViewModel have no setter in
     * this class.
     */
    public abstract void setMissionViewModel(@Nullable RolePlayTranscriptionVo missionViewModel);
}
