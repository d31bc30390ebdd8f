/*
 * Abstract binding for an attachment list row that exposes an icon, an action image and the row's
 * constraint layout, and keeps the bound attachment in a protected field. Callers inflate it
 * through inflate, which passes the default binding component to inflateWithComponent. That method
 * asks the base class to inflate the attachment list item layout and casts the result to this
 * type.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AttachmentListItemBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView iconView;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView actionView;
    protected com.caltavik.android.vos.content.media.AttachmentVo mAttachment;

    protected AttachmentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , androidx.constraintlayout.widget.ConstraintLayout itemLayout
        , androidx.appcompat.widget.AppCompatImageView actionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.itemLayout = itemLayout;
        this.actionView = actionView;
    }

    @androidx.annotation.NonNull
    public static AttachmentListItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component so callers need not supply one; root and
        // attachToRoot follow the usual LayoutInflater rules.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static AttachmentListItemBinding inflateWithComponent(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds only if the inflated layout is bound to this class; otherwise it throws a
        // ClassCastException.
        return (AttachmentListItemBinding)ViewDataBinding.inflateInternal(inflater, com.caltavik.mission.learner.R.layout.email_task_attachment_list_item, root, attachToRoot, component);
    }
}
