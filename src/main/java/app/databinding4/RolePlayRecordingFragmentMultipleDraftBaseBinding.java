/*
 * Abstract binding for the multiple-draft layout included in the role-play recording screen. It
 * holds a title, a container, a list, empty and count labels and a nested LearnerProgressBinding,
 * plus one bindable RolePlayTranscriptionVo set through the abstract setViewModel.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

import app.di.mission.RolePlayTranscriptionVo;

public abstract class RolePlayRecordingFragmentMultipleDraftBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final ConstraintLayout container;
    /**
     * Holds a whole nested binding rather than a view, and callers reach that layout's views
     * through this reference.
     */
    @NonNull
    public final LearnerProgressBinding recordingBinding;
    @NonNull
    public final MTRecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView emptyTv;
    @NonNull
    public final AppCompatTextView countTv;
    @Bindable
    protected RolePlayTranscriptionVo viewModel;

    protected RolePlayRecordingFragmentMultipleDraftBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleTv, ConstraintLayout container, LearnerProgressBinding recordingBinding, MTRecyclerView recyclerView, AppCompatTextView emptyTv, AppCompatTextView countTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.container = container;
        this.recordingBinding = recordingBinding;
        this.recyclerView = recyclerView;
        this.emptyTv = emptyTv;
        this.countTv = countTv;
    }

    public abstract void setViewModel(@Nullable RolePlayTranscriptionVo viewModel);
}
