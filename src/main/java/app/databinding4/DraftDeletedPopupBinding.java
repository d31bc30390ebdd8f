/*
 * Declares the title and message text views of the draft deleted popup layout, and inflates that
 * layout into a binding of this type.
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

public abstract class DraftDeletedPopupBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView messageText;

    protected DraftDeletedPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView titleText, AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static DraftDeletedPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DraftDeletedPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates R.layout.draft_deleted_popup with no parent and attach set to false, so the
        // root comes back detached. The cast holds only if that layout is bound to this class.
        return (DraftDeletedPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.draft_deleted_popup, null, false, component);
    }
}
