/*
 * Finds the footer's eleven views once, keeps them as public fields and wires one click handler.
 * It writes no values to views, so a rebind only clears its pending flag. The public constructor
 * has mapBindings walk the root and fill a twelve-slot array: the root goes in slot 0 and each id
 * listed in sViewsWithIds goes in its own slot. The private constructor then casts those slots
 * into fields. setViewModel and setVariable store the view model that the click handler reads at
 * tap time. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this
 * binding's lock.
 */
package coaching.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

/**
 * The data-binding class of layout/coaching_form_bottom_layout: the reviewer's session form footer, with the session
 * time and the supporting file. The session tab drives its views; the layout binds only the clear icon of the
 * supporting file to the view model.
 */
public class CoachingFormBottomLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. These slot numbers
        // must match the casts in the private constructor, so reordering them here needs the same
        // change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sessionTimeView, 1);
        sViewsWithIds.put(R.id.tvSessionTime, 2);
        sViewsWithIds.put(R.id.ivTime, 3);
        sViewsWithIds.put(R.id.ivClearSessionTime, 4);
        sViewsWithIds.put(R.id.sessionTimeError, 5);
        sViewsWithIds.put(R.id.uploadSupportingFileView, 6);
        sViewsWithIds.put(R.id.uploadSupportingFileTitleTv, 7);
        sViewsWithIds.put(R.id.uploadSupportingFileIv, 8);
        sViewsWithIds.put(R.id.uploadSupportingFileClearIv, 9);
        sViewsWithIds.put(R.id.previewFileView, 10);
        sViewsWithIds.put(R.id.previewFileViewTv, 11);
    }

    @NonNull
    public final ViewGroup sessionTimeView;
    @NonNull
    public final AppCompatTextView tvSessionTime;
    @NonNull
    public final AppCompatImageView ivTime;
    @NonNull
    public final AppCompatImageView ivClearSessionTime;
    @NonNull
    public final AppCompatTextView sessionTimeError;
    @NonNull
    public final ViewGroup uploadSupportingFileView;
    @NonNull
    public final AppCompatTextView uploadSupportingFileTitleTv;
    @NonNull
    public final AppCompatImageView uploadSupportingFileIv;
    @NonNull
    public final AppCompatImageView uploadSupportingFileClearIv;
    @NonNull
    public final ViewGroup previewFileView;
    @NonNull
    public final AppCompatTextView previewFileViewTv;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1 at once, and
     * only executeBindings brings it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CoachingFormBottomLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 for the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CoachingFormBottomLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this layout observes no Observable values, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.sessionTimeView = (ViewGroup) bindings[1];
        this.tvSessionTime = (AppCompatTextView) bindings[2];
        this.ivTime = (AppCompatImageView) bindings[3];
        this.ivClearSessionTime = (AppCompatImageView) bindings[4];
        this.sessionTimeError = (AppCompatTextView) bindings[5];
        this.uploadSupportingFileView = (ViewGroup) bindings[6];
        this.uploadSupportingFileTitleTv = (AppCompatTextView) bindings[7];
        this.uploadSupportingFileIv = (AppCompatImageView) bindings[8];
        this.uploadSupportingFileClearIv = (AppCompatImageView) bindings[9];
        this.previewFileView = (ViewGroup) bindings[10];
        this.previewFileViewTv = (AppCompatTextView) bindings[11];
        // The supporting file's clear icon posts the clear action to the view model the review screen hands down.
        this.uploadSupportingFileClearIv.setOnClickListener(v -> {
            // The field is read at tap time, so a view model set after inflation is used; with
            // none set, the tap does nothing.
            if (viewModel != null) {
                viewModel.getActivityDetailsLiveData().postValue(
                    com.caltavik.android.reviewer.coaching.session.details.ReviewAction.ClearSupportingFile.INSTANCE);
            }
        });
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs for the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Nullable
    protected com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewViewModel viewModel;

    /** The review screen hands its view model down; the layout binds no view to it. */
    public void setViewModel(@Nullable com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewViewModel viewModel) {
        this.viewModel = viewModel;
        // Notifies property listeners but sets no dirty bit, since no expression in this layout
        // reads the view model.
        notifyPropertyChanged(reviewer.BR.viewModel);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted. A value of another type throws ClassCastException at
        // the cast, and any other id returns false, which tells the caller this layout has no such
        // variable.
        if (reviewer.BR.viewModel == variableId) {
            setViewModel((com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to views, so clearing the flags is all a rebind does;
            // after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
