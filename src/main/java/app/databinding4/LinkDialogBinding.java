/*
 * Holds the views of an add-link dialog: a heading, link-text and URL fields inside their
 * text-input layouts, a divider, and OK and Cancel buttons. The static methods inflate or bind the
 * layout through the default DataBindingComponent. A subclass fills the fields through the
 * protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.learner.R;

/**
 * The views and variables of layout/email_add_link_popup, which LinkDialogBindingImpl binds.
 */
public abstract class LinkDialogBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton cancelButton;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView headingTv;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText linkText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText linkUrl;
    @NonNull
    public final com.google.android.material.button.MaterialButton okButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilLinkText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilLinkUrl;

    /**
     * A subclass passes in the views it mapped, and the final fields keep them for the binding's
     * life. _localFieldCount sizes the base class's table of observed fields.
     */
    protected LinkDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton cancelButton, android.view.View dividerView, androidx.appcompat.widget.AppCompatTextView headingTv, com.google.android.material.textfield.TextInputEditText linkText, com.google.android.material.textfield.TextInputEditText linkUrl, com.google.android.material.button.MaterialButton okButton, com.google.android.material.textfield.TextInputLayout tilLinkText, com.google.android.material.textfield.TextInputLayout tilLinkUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.dividerView = dividerView;
        this.headingTv = headingTv;
        this.linkText = linkText;
        this.linkUrl = linkUrl;
        this.okButton = okButton;
        this.tilLinkText = tilLinkText;
        this.tilLinkUrl = tilLinkUrl;
    }

    @NonNull
    public static LinkDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params, and with attachToRoot true the new view is added to
        // it. The generic call casts the result to LinkDialogBinding.
        return ViewDataBinding.<LinkDialogBinding>inflateInternal(inflater, R.layout.email_add_link_popup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against, and the
        // view is left unattached.
        return ViewDataBinding.<LinkDialogBinding>inflateInternal(inflater, R.layout.email_add_link_popup, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LinkDialogBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from this layout and casts it. The view
        // must be the root of that layout.
        return (LinkDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.email_add_link_popup);
    }
}
