/*
 * Wraps the views of the check-mail page. The constructor lets mapBindings place the back button,
 * the activation message and the resend text in slots 1 to 3 of a four-slot array, casts them into
 * fields and tags the root with this binding. There are no variables or observed fields, so each
 * binding hook is empty and reports nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.login.R;

/**
 * Binding of layout/fragment_login_check_mail, the page the reset password screen flips to once the
 * activation mail is sent. It binds no variables; the screen sets its texts and clicks.
 */
public class FragmentLoginCheckMailBinding extends ViewDataBinding {
    /**
     * Slot numbers follow the view ids; slot 0, the root, is not kept in a field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.activationMessage, 2);
        sViewsWithIds.put(R.id.resendText, 3);
    }

    @NonNull public final ImageView backButton;
    @NonNull public final TextView activationMessage;
    @NonNull public final TextView resendText;

    public FragmentLoginCheckMailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentLoginCheckMailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        backButton = (ImageView) bindings[1];
        activationMessage = (TextView) bindings[2];
        resendText = (TextView) bindings[3];
        // Clears the layout's tag before storing this binding on the root for later lookup.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so false is returned for every one.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
