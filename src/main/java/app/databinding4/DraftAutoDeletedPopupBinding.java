/*
 * Declares the title and message text views of the draft auto-deleted popup layout, and inflates
 * that layout into a binding of this type.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.learner.R;

public abstract class DraftAutoDeletedPopupBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatTextView titleText;

    protected DraftAutoDeletedPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView messageText, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @NonNull
    public static DraftAutoDeletedPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, then defers to the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DraftAutoDeletedPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent with attach set to false, so the root comes back detached and the
        // caller must attach it. The cast holds only if the layout is bound to this class.
        return (DraftAutoDeletedPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.draft_auto_deleted_popup, null, false, component);
    }
}
