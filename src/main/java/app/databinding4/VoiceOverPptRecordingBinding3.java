/*
 * Abstract binding for the voice-over recording controls. It stores a container, back-to-drafts
 * and counter labels and start and stop images handed in by a subclass, plus one bindable
 * VoiceOverPPTRecordingFragmentViewModel set through the abstract setViewModel.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel;

public abstract class VoiceOverPptRecordingBinding3 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView backToDraftsTv;
    @NonNull
    public final AppCompatTextView counterTv;
    @NonNull
    public final AppCompatImageView startIv;
    @NonNull
    public final AppCompatImageView stopIv;
    @Bindable
    protected VoiceOverPPTRecordingFragmentViewModel viewModel;

    /**
     * StartRecordingBinding passes these views in this order from its mapped slots 0, 1, 4, 2 and
     * 3.
     */
    protected VoiceOverPptRecordingBinding3(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, AppCompatTextView backToDraftsTv, AppCompatTextView counterTv, AppCompatImageView startIv, AppCompatImageView stopIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backToDraftsTv = backToDraftsTv;
        this.counterTv = counterTv;
        this.startIv = startIv;
        this.stopIv = stopIv;
    }

    public abstract void setViewModel(@Nullable VoiceOverPPTRecordingFragmentViewModel viewModel);
}
