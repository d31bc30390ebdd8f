/*
 * Declares the popup row's view handles and its action-item variable, and inflates the
 * disabled_asset_action_popup layout through static factories. inflate uses the default binding
 * component and delegates to inflateWithComponent. That method inflates with no parent and does
 * not attach, so the caller must add the binding's root view to a container itself.
 */
package app.asset.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import share.ShareOptionItem;

public abstract class DisabledAssetActionPopupBinding extends ViewDataBinding {

    /**
     * Set through setActionItem; the implementation copies its disabled title and subtitle into
     * the two text views.
     */
    protected ShareOptionItem actionItem;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatImageView iconView;
    public final ConstraintLayout containerView;
    public final AppCompatImageView chevronView;

    protected DisabledAssetActionPopupBinding(Object _bindingComponent, View _root
            , int _localFieldCount, AppCompatTextView titleView
            , AppCompatTextView subtitleView
            , AppCompatImageView iconView
            , ConstraintLayout containerView
            , AppCompatImageView chevronView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.containerView = containerView;
        this.chevronView = chevronView;
    }


    public static DisabledAssetActionPopupBinding inflate(LayoutInflater inflater) {
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}

    @Deprecated
    public static DisabledAssetActionPopupBinding inflateWithComponent(LayoutInflater inflater,
            Object _bindingComponent) {
        // With a null parent, the root's layout params are not resolved against any container.
        return (DisabledAssetActionPopupBinding) ViewDataBinding.inflateInternal(inflater
            , com.caltavik.equip.R.layout.disabled_asset_action_popup
            , null, false, _bindingComponent);
    }
    public abstract void setActionItem(ShareOptionItem ActionItem);
}
