/*
 * Finds the scanner layout's views and its included retry screen, then keeps the retry screen's
 * binding in step with its own. The retry screen is watched as local field 0: a change to it
 * raises flag 0x1 through onFieldChange, while invalidateAll raises 0x2 and also invalidates the
 * retry screen. executeBindings clears the flags and then runs the retry screen's pending
 * bindings, and hasPendingBindings answers true if either binding has work left. No variables or
 * expressions of its own are bound.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.CameraSourcePreview;
import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.GraphicOverlay;
import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.SquareLayout;

import app.quaranex.widgets.ErrorStateBinding;

public class QrCodeScannerBinding extends app.binding.QrCodeScannerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 slots match the count passed to mapBindings; the include entry says the layout at
        // slot 0 contains retry_screen, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0
            , new String[] {"retry_screen"}
            , new int[] {1}
            , new int[] {R.layout.retry_screen});
        // Slots 2-24 are filled by id lookup; slot 0 is the root and slot 1 the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
        sViewsWithIds.put(R.id.no_camera_block, 4);
        sViewsWithIds.put(R.id.noCameraTitleTv, 5);
        sViewsWithIds.put(R.id.noCameraDescTv, 6);
        sViewsWithIds.put(R.id.noCameraButton, 7);
        sViewsWithIds.put(R.id.scanner_block, 8);
        sViewsWithIds.put(R.id.text, 9);
        sViewsWithIds.put(R.id.fireTopLayout, 10);
        sViewsWithIds.put(R.id.firePreview, 11);
        sViewsWithIds.put(R.id.fireFaceOverlay, 12);
        sViewsWithIds.put(R.id.animate, 13);
        sViewsWithIds.put(R.id.indicator, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.qrCodeSuccessBlock, 16);
        sViewsWithIds.put(R.id.doneIcon, 17);
        sViewsWithIds.put(R.id.doneHeadingTv, 18);
        sViewsWithIds.put(R.id.doneSubheadingTv, 19);
        sViewsWithIds.put(R.id.permission_block, 20);
        sViewsWithIds.put(R.id.permissionImageIv, 21);
        sViewsWithIds.put(R.id.permissionTitleTv, 22);
        sViewsWithIds.put(R.id.permissionDescTv, 23);
        sViewsWithIds.put(R.id.actionButton, 24);
    }
    /**
     * The root ConstraintLayout has no field in QrCodeScannerBaseBinding, so it is kept here
     * privately.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public QrCodeScannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private boolean onChangeRetryScreen(ErrorStateBinding retryScreen, int fieldId) {
        // fieldId 0 is the id data binding uses for a change to all properties of the child; any
        // other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the retry screen.
        retryScreen.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, as the count of 1 given to the base constructor declares.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeRetryScreen((ErrorStateBinding) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the retry screen's pending work as part of this pass instead of waiting for its
        // own.
        executeBindingsOn(retryScreen);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the own flags, so a pending change in the retry screen alone still reports
        // true.
        if (retryScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private QrCodeScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the slot used to watch retryScreen.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[24]
            , (RelativeLayout) bindings[13]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[18]
            , (AppCompatImageView) bindings[17]
            , (AppCompatTextView) bindings[19]
            , (GraphicOverlay) bindings[12]
            , (CameraSourcePreview) bindings[11]
            , (SquareLayout) bindings[10]
            , (AppCompatImageView) bindings[14]
            , (ConstraintLayout) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (ConstraintLayout) bindings[20]
            , (AppCompatTextView) bindings[23]
            , (AppCompatImageView) bindings[21]
            , (AppCompatTextView) bindings[22]
            , (ProgressBar) bindings[15]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[2]
            , (ErrorStateBinding) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of retryScreen.
        setContainedBinding(this.retryScreen);
        setRootTag(root);
        // Called last, after retryScreen is assigned, because invalidateAll calls
        // retryScreen.invalidateAll().
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retryScreen
        flag 1 (0x2L): null
    flag mapping end*/
}
