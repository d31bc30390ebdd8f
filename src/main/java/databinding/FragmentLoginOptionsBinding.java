/*
 * Binds the login options screen to a single variable, the view model, and tracks pending work
 * with one dirty flag rather than a bit mask. Setting the model marks the binding dirty and
 * requests a rebind. The next pass copies the model's siteUrl into the username field. It then
 * installs a watcher that first hands each edit to onTextChanged and then writes the field's text
 * back into siteUrl, and sets the continue button's click to call requestGoogleLogin. Until a
 * model is set, a pass only clears the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caltavik.android.login.options.LoginOptionsFragmentViewModel;
import com.caltavik.login.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import login.BR;

/**
 * Binding of layout/fragment_login_options. The username field (slot 1) is bound both ways to the view
 * model's siteUrl and reports each edit to onTextChanged; the continue button (slot 2) asks for the login
 * options of the typed username. The other views are found by their ids.
 */
public class FragmentLoginOptionsBinding extends ViewDataBinding {
    /**
     * Slots 3 to 11 follow the view ids; slots 1 and 2 are the tagged bound views, and slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loginOptionsFragmentCompanyImageIv, 3);
        sViewsWithIds.put(R.id.loginOptionsFragmentLearningSiteTv, 4);
        sViewsWithIds.put(R.id.loginOptionsFragmentUsernameContainer, 5);
        sViewsWithIds.put(R.id.loginOptionsFragmentUsernameTil, 6);
        sViewsWithIds.put(R.id.loginOptionsFragmentContinueTv, 7);
        sViewsWithIds.put(R.id.loginOptionsFragmentProgressBar, 8);
        sViewsWithIds.put(R.id.loginOptionsFragmentLoginOptionsLl, 9);
        sViewsWithIds.put(R.id.loginOptionsFragmentTermsOfServiceTv, 10);
        sViewsWithIds.put(R.id.loginOptionsFragmentPrivacyPolicyTv, 11);
    }

    @NonNull public final TextInputEditText loginOptionsFragmentEmailEt;
    @NonNull public final View loginOptionsFragmentContinueBtn;
    @NonNull public final ImageView loginOptionsFragmentCompanyImageIv;
    @NonNull public final TextView loginOptionsFragmentLearningSiteTv;
    @NonNull public final View loginOptionsFragmentUsernameContainer;
    @NonNull public final TextInputLayout loginOptionsFragmentUsernameTil;
    @NonNull public final TextView loginOptionsFragmentContinueTv;
    @NonNull public final ProgressBar loginOptionsFragmentProgressBar;
    @NonNull public final LinearLayout loginOptionsFragmentLoginOptionsLl;
    @NonNull public final TextView loginOptionsFragmentTermsOfServiceTv;
    @NonNull public final TextView loginOptionsFragmentPrivacyPolicyTv;

    @Nullable
    protected LoginOptionsFragmentViewModel mViewModel;
    /**
     * Starts true, so a pass is pending from construction onward.
     */
    private boolean mDirty = true;

    public FragmentLoginOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, two bound views and nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentLoginOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        loginOptionsFragmentEmailEt = (TextInputEditText) bindings[1];
        loginOptionsFragmentContinueBtn = (View) bindings[2];
        loginOptionsFragmentCompanyImageIv = (ImageView) bindings[3];
        loginOptionsFragmentLearningSiteTv = (TextView) bindings[4];
        loginOptionsFragmentUsernameContainer = (View) bindings[5];
        loginOptionsFragmentUsernameTil = (TextInputLayout) bindings[6];
        loginOptionsFragmentContinueTv = (TextView) bindings[7];
        loginOptionsFragmentProgressBar = (ProgressBar) bindings[8];
        loginOptionsFragmentLoginOptionsLl = (LinearLayout) bindings[9];
        loginOptionsFragmentTermsOfServiceTv = (TextView) bindings[10];
        loginOptionsFragmentPrivacyPolicyTv = (TextView) bindings[11];
        // Clearing the bound views' tags drops the markers the layout used to find them.
        loginOptionsFragmentEmailEt.setTag(null);
        loginOptionsFragmentContinueBtn.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which changes nothing on screen until a model is set.
        invalidateAll();
    }

    public void setViewModel(@Nullable LoginOptionsFragmentViewModel viewModel) {
        mViewModel = viewModel;
        // Every new model, null included, triggers a full rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than viewModel is rejected with false.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((LoginOptionsFragmentViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One boolean is enough because every pass binds all of the model's values together.
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the model is read, so a setViewModel call made during
            // this pass marks the binding dirty again for another pass.
            mDirty = false;
        }
        final LoginOptionsFragmentViewModel viewModel = mViewModel;
        if (viewModel == null) {
            // With no model, the field's text, its watcher and the click listener from any earlier
            // pass stay as they were.
            return;
        }
        // The adapter leaves the field alone when its text already matches, so rebinding the value
        // the user just typed does not replace it.
        TextViewBindingAdapter.setText(loginOptionsFragmentEmailEt, viewModel.getSiteUrl().get());
        // The adapter replaces the watcher it installed on an earlier pass, so rebinding never
        // stacks watchers. On each change it calls the on-change lambda before the write-back
        // listener.
        TextViewBindingAdapter.setTextWatcher(loginOptionsFragmentEmailEt, null,
                (s, start, before, count) -> viewModel.onTextChanged(s), null,
                () -> viewModel.getSiteUrl().set(String.valueOf(loginOptionsFragmentEmailEt.getText())));
        // Each pass sets a new listener that captures the model read at the start of that pass.
        loginOptionsFragmentContinueBtn.setOnClickListener(v -> viewModel.requestGoogleLogin());
    }
}
