/*
 * Declares typed handles to the views of a draft actions layout: the root ConstraintLayout, the
 * save, submit and discard texts, and a text, icon and Group for discarding and recording again.
 * It holds no bound variable. A subclass locates the views and passes them up once through the
 * protected constructor, and after that the public final fields never change.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class DraftActionsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView discardAndRecordAgainText;

    @NonNull
    public final AppCompatImageView discardAndRecordAgainIcon;

    @NonNull
    public final Group discardRecordAgainCameraGroup;

    @NonNull
    public final AppCompatTextView discardText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView saveDraftText;

    @NonNull
    public final AppCompatTextView submitDraftText;

    protected DraftActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView discardAndRecordAgainText,
            AppCompatImageView discardAndRecordAgainIcon, Group discardRecordAgainCameraGroup,
            AppCompatTextView discardText, ConstraintLayout rootLayout,
            AppCompatTextView saveDraftText, AppCompatTextView submitDraftText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discardAndRecordAgainText = discardAndRecordAgainText;
        this.discardAndRecordAgainIcon = discardAndRecordAgainIcon;
        this.discardRecordAgainCameraGroup = discardRecordAgainCameraGroup;
        this.discardText = discardText;
        this.rootLayout = rootLayout;
        this.saveDraftText = saveDraftText;
        this.submitDraftText = submitDraftText;
    }
}
