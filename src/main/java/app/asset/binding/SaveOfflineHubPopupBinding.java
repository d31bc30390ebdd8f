/*
 * Drives the save-offline popup from three variables: a popup data object whose save option
 * decides which texts and views are shown, and two nullable Booleans for the switch's enabled and
 * on state. Each setter stores its value, sets one bit and requests a rebind. executeBindings
 * snapshots and clears the bits and updates only the groups whose mask matches: the popup group
 * through SaveHubViewBinder and the switch through setEnabled and setOn. Bit 0x8 from
 * invalidateAll is in every mask, so a full refresh rebinds everything.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;

import app.asset.BR;
import app.binding.offline.SaveHubViewBinder;

public class SaveOfflineHubPopupBinding extends SaveOfflineQuaraNexPopupBinding  {

    /**
     * There are no included layouts. closeIv, saveAssetsTv and divider1 are found by id into slots
     * 16 to 18 of the 19-slot array, and slots 0 to 15 are tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeIv, 16);
        sViewsWithIds.put(R.id.saveAssetsTv, 17);
        sViewsWithIds.put(R.id.divider1, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SaveOfflineHubPopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SaveOfflineHubPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. Slots are cast in the superclass's parameter order, which differs
        // from its field order (retrySavedOfflineText comes before offlineSwitch), so check the
        // parameter list when adding a view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears tags only on the tagged views; the id-only slots 16 to 18 are not touched.
        this.retrySavingText.setTag(null);
        this.saveOfflineText.setTag(null);
        this.notSavedOfflineText.setTag(null);
        this.saveOfflineView.setTag(null);
        this.retryOrPartialView.setTag(null);
        this.savedOrPartialView.setTag(null);
        this.retrySavingLabel.setTag(null);
        this.retryStatusText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.savedOrPartialText.setTag(null);
        this.retrySavedOfflineText.setTag(null);
        this.offlineSwitch.setTag(null);
        this.saveOfflineHint.setTag(null);
        this.saveOfflineDetail.setTag(null);
        this.syncTimeText.setTag(null);
        this.saveOfflineLabelText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x8 before the first pass.
        invalidateAll();
    }

    /**
     * Sets exactly 0x8, which every mask in executeBindings includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts isSwitchOn, popupData and isEnabled, and other ids return false. A wrongly typed
     * value throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isSwitchOn == variableId) {
            setIsSwitchOn((java.lang.Boolean) variable);
        }
        else if (BR.popupData == variableId) {
            setPopupData((com.caltavik.android.modules.asset.quaranex.SaveHubOfflinePopupData) variable);
        }
        else if (BR.isEnabled == variableId) {
            setIsEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is read only by the setOn block.
     */
    @Override
    public void setIsSwitchOn(@Nullable java.lang.Boolean IsSwitchOn) {
        this.mIsSwitchOn = IsSwitchOn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSwitchOn);
        super.requestRebind();
    }
    /**
     * Bit 0x2 reruns every SaveHubViewBinder call, even when the same object is passed again.
     */
    @Override
    public void setPopupData(@Nullable com.caltavik.android.modules.asset.quaranex.SaveHubOfflinePopupData PopupData) {
        this.mPopupData = PopupData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.popupData);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is read only by the setEnabled block.
     */
    @Override
    public void setIsEnabled(@Nullable java.lang.Boolean IsEnabled) {
        this.mIsEnabled = IsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isEnabled);
        super.requestRebind();
    }

    /**
     * Always false, because no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 isSwitchOn, 0x2 popupData, 0x4 isEnabled, 0x8 full refresh. The flags are
        // taken and cleared under the lock, so a setter running mid-pass re-marks its bit for
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSwitchOn = mIsSwitchOn;
        com.caltavik.android.modules.asset.quaranex.SaveHubOfflinePopupData popupData = mPopupData;
        com.caltavik.android.modules.asset.quaranex.SaveQuaraNexOptions popupDataSaveHubOption = null;
        java.lang.Boolean isEnabled = mIsEnabled;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSwitchOn = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEnabled = false;

        // safeUnbox maps a null isSwitchOn to false, so an unset value turns the switch off.
        if ((dirtyFlags & 0x9L) != 0) {
            // read ViewDataBinding.safeUnbox(isSwitchOn)
            androidxDatabindingViewDataBindingSafeUnboxIsSwitchOn = androidx.databinding.ViewDataBinding.safeUnbox(isSwitchOn);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // A null popupData leaves the option null. The visibility binders then get a null
                // option, while the text binders get the null popupData itself.
                if (popupData != null) {
                    // read popupData.saveHubOption
                    popupDataSaveHubOption = popupData.getSaveHubOption();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read ViewDataBinding.safeUnbox(isEnabled)
            androidxDatabindingViewDataBindingSafeUnboxIsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isEnabled);
        }
        // For example, setPopupData alone sets 0x2. 0x2 & 0xa is nonzero while 0x2 & 0xc and 0x2 &
        // 0x9 are zero, so only this block runs and the switch keeps its state.
        if ((dirtyFlags & 0xaL) != 0) {

            SaveHubViewBinder.setVisibleIfRetrySaving(this.retrySavingText, popupDataSaveHubOption);
            SaveHubViewBinder.setVisibleIfSaveOffline(this.saveOfflineText, popupDataSaveHubOption);
            SaveHubViewBinder.setVisibleIfNotSaveOffline(this.notSavedOfflineText, popupDataSaveHubOption);
            SaveHubViewBinder.setVisibleIfSaveOffline(this.saveOfflineView, popupDataSaveHubOption);
            SaveHubViewBinder.setVisibleIfSaveOfflineFailed(this.retryOrPartialView, popupDataSaveHubOption);
            SaveHubViewBinder.setVisibleIfSavedOrPartialSaving(this.savedOrPartialView, popupDataSaveHubOption);
            SaveHubViewBinder.setVisibleIfRetrySaving(this.retrySavingLabel, popupDataSaveHubOption);
            // The text binders receive the whole popupData rather than just its save option.
            SaveHubViewBinder.bindRetryStatusText(this.retryStatusText, popupData);
            SaveHubViewBinder.setVisibleIfSavedOrPartialSaving(this.savedOrPartialText, popupDataSaveHubOption);
            SaveHubViewBinder.bindSavedOfflineLabel(this.retrySavedOfflineText, popupData);
            SaveHubViewBinder.setVisibleIfSaveOffline(this.saveOfflineHint, popupDataSaveHubOption);
            SaveHubViewBinder.setVisibleIfSaveOffline(this.saveOfflineDetail, popupDataSaveHubOption);
            SaveHubViewBinder.bindSyncTimeOfflineText(this.syncTimeText, popupData);
            SaveHubViewBinder.bindSaveOfflineLabel(this.saveOfflineLabelText, popupData);
        }
        // On a full refresh, enabled is applied before on. A null isEnabled unboxes to false and
        // disables the switch.
        if ((dirtyFlags & 0xcL) != 0) {

            this.offlineSwitch.setEnabled(androidxDatabindingViewDataBindingSafeUnboxIsEnabled);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.offlineSwitch.setOn(androidxDatabindingViewDataBindingSafeUnboxIsSwitchOn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
