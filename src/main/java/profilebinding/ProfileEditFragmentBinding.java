/*
 * Binds the profile edit screen. The constructor maps seven slots into fields and installs the
 * save and cancel listeners once; each reads mViewModel when tapped, so setViewModel needs no
 * rebind and a tap before any model is set does nothing. setVo shows or hides the bottom bar
 * immediately from the profile mode. executeBindings is empty, and hasPendingBindings always
 * returns false.
 */
package profilebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.profile.edit.ProfileEditFragmentViewModel;
import com.caltavik.android.vos.profile.ProfileEditVo;
import com.caltavik.android.vos.profile.ProfileMode;
import com.caltavik.profile.R;

/**
 * The data-binding class of layout/profile_edit_fragment: the field list in its pull-to-refresh, and the bottom bar
 * that shows while the profile (vo) is in edit mode, whose save button calls the view model's onPermissionRequested()
 * (validate and save) and whose cancel button its onCancelClicked().
 */
public class ProfileEditFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout and the six ids take slots 1 to 6, hence seven slots for
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.swipeRefresh, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.bottomBar, 4);
        sViewsWithIds.put(R.id.cancelButton, 5);
        sViewsWithIds.put(R.id.saveButton, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.Button saveButton;

    @Nullable
    protected ProfileEditFragmentViewModel mViewModel;
    @Nullable
    protected ProfileEditVo mVo;

    public ProfileEditFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProfileEditFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
        this.recyclerView = (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[3];
        this.bottomBar = (android.widget.LinearLayout) bindings[4];
        this.cancelButton = (android.widget.Button) bindings[5];
        this.saveButton = (android.widget.Button) bindings[6];
        // The model is looked up on every tap rather than captured here, because no model exists
        // yet while the constructor runs.
        saveButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onPermissionRequested();
        });
        cancelButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onCancelClicked();
        });
        setRootTag(root);
        invalidateAll();
    }

    public ProfileEditFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only stores the model. Both buttons pick it up on their next tap.
     */
    public void setViewModel(@Nullable ProfileEditFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setVo(@Nullable ProfileEditVo vo) {
        this.mVo = vo;
        // VISIBLE only for a non-null vo in ProfileMode.EDIT. A null vo or any other mode gives
        // GONE, which also removes the bar's space from the layout.
        bottomBar.setVisibility(vo != null && vo.getProfileMode() == ProfileMode.EDIT ? View.VISIBLE : View.GONE);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // viewModel is matched in profile.BR and vo in variables.BR. Other ids return false.
        if (profile.BR.viewModel == variableId) {
            setViewModel((ProfileEditFragmentViewModel) variable);
            return true;
        }
        if (variables.BR.vo == variableId) {
            setVo((ProfileEditVo) variable);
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
    }
}
