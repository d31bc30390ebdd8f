/*
 * Binds the profile home screen. The constructor maps eight slots into view fields. setViewModel
 * marks bit 0x1 dirty and requests a rebind, after which executeBindings wires the edit, help
 * desk, feedback and settings rows to the matching callbacks of that model. setVariable routes the
 * viewModel and profile ids to their setters. Only the view model path reaches executeBindings, so
 * setting the profile alone leaves the listeners as they were.
 */
package profilebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.user.LearnerProfile;
import com.caltavik.android.modules.profile.view.ProfileFragmentViewModel;

/**
 * The data-binding class of layout/home_profile_fragment: the profile header (name, designation, user name) and
 * the edit, help desk, feedback and settings rows, whose clicks go to the view model.
 */
public class HomeProfileFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.caltavik.profile.R.id.nameText, 1);
        sViewsWithIds.put(com.caltavik.profile.R.id.designationText, 2);
        sViewsWithIds.put(com.caltavik.profile.R.id.usernameText, 3);
        sViewsWithIds.put(com.caltavik.profile.R.id.editProfileTv, 4);
        sViewsWithIds.put(com.caltavik.profile.R.id.helpView, 5);
        sViewsWithIds.put(com.caltavik.profile.R.id.feedbackView, 6);
        sViewsWithIds.put(com.caltavik.profile.R.id.settingsView, 7);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView designationText;
    @NonNull
    public final android.widget.TextView usernameText;
    @NonNull
    public final android.widget.TextView editProfileTv;
    @NonNull
    public final android.widget.TextView helpView;
    @NonNull
    public final android.widget.TextView feedbackView;
    @NonNull
    public final android.widget.TextView settingsView;

    /**
     * Written only by setProfile, which marks nothing dirty, so storing a profile triggers no
     * rebind.
     */
    @Nullable
    protected LearnerProfile mProfile;
    @Nullable
    protected ProfileFragmentViewModel mViewModel;

    /**
     * Bit 0x1 means the listeners must be installed from the current model. invalidateAll sets
     * exactly that bit, so a full invalidation reinstalls them as well.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeProfileFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HomeProfileFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.designationText = (android.widget.TextView) bindings[2];
        this.usernameText = (android.widget.TextView) bindings[3];
        this.editProfileTv = (android.widget.TextView) bindings[4];
        this.helpView = (android.widget.TextView) bindings[5];
        this.feedbackView = (android.widget.TextView) bindings[6];
        this.settingsView = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void setProfile(@Nullable LearnerProfile profile) {
        this.mProfile = profile;
    }

    @Nullable
    public LearnerProfile getProfile() {
        return mProfile;
    }

    /**
     * Example: setViewModel(vm) turns flags 0 into 1 and schedules executeBindings. That pass sees
     * bit 0x1 set and vm non-null, so it installs the four listeners.
     */
    public void setViewModel(@Nullable ProfileFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public ProfileFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Checks viewModel (110) before profile (81). Either id returns true after its setter
        // runs, and any other id returns false.
        if (profile.BR.viewModel == variableId) {
            setViewModel((ProfileFragmentViewModel) variable);
            return true;
        }
        if (profile.BR.profile == variableId) {
            setProfile((LearnerProfile) variable);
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
        // The flags are copied and cleared under the lock. A setViewModel that arrives during this
        // pass therefore sets the bit again and gets its own rebind instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Captured in a final local, so each listener calls the model current at this pass. A null
        // model skips the branch and leaves any listeners from an earlier model in place.
        final ProfileFragmentViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            editProfileTv.setOnClickListener(v -> viewModel.onEditProfileClicked());
            helpView.setOnClickListener(v -> viewModel.onHelpDeskClicked());
            feedbackView.setOnClickListener(v -> viewModel.onSendFeedbackClicked());
            settingsView.setOnClickListener(v -> viewModel.onSettingsClicked());
        }
    }
}
