/*
 * Abstract binding for a remediation card that only exposes views. It holds ten final references
 * handed in by a subclass constructor, with no bindable variables or setters declared here.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class RemediationCardBinding extends ViewDataBinding {

    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    /**
     * remediationGroup and scoreGroup are ConstraintLayout Group helpers, so setting the
     * visibility of either one applies to every view it references.
     */
    @NonNull
    public final Group remediationGroup;
    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView actionTv;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView subtitleTv;
    @NonNull
    public final Group scoreGroup;
    @NonNull
    public final AppCompatTextView bodyTv;

    /**
     * Each view argument is stored once in its final field, and the first three arguments go to
     * ViewDataBinding unchanged.
     */
    protected RemediationCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View topDivider, View bottomDivider, Group remediationGroup, AppCompatTextView titleTv, AppCompatImageView icon, AppCompatTextView actionTv, ConstraintLayout container, AppCompatTextView subtitleTv, Group scoreGroup, AppCompatTextView bodyTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.remediationGroup = remediationGroup;
        this.titleTv = titleTv;
        this.icon = icon;
        this.actionTv = actionTv;
        this.container = container;
        this.subtitleTv = subtitleTv;
        this.scoreGroup = scoreGroup;
        this.bodyTv = bodyTv;
    }
}
