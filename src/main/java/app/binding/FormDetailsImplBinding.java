/*
 * Binds a clickable form details row. The constructor maps eleven view slots and hands them to
 * FormDetailsBinding. A full rebind attaches one click listener to the root layout, and a click
 * forwards the current form data to the current handler. setFormData and setHandler store their
 * value, set a dirty bit and request a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.harley_davidson.hdu.R;
import com.caltavik.felix.beans.enity.form.FormData;
import app.coaching.review4.FormDataCallback;
import app.listeners.PositionClickListener;

public class FormDetailsImplBinding extends FormDetailsBinding implements PositionClickListener.ItemClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * IDs map to slots 2 to 10; slots 0 and 1 are the container and the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.scoreView, 2);
        sViewsWithIds.put(R.id.textView22, 3);
        sViewsWithIds.put(R.id.textView33, 4);
        sViewsWithIds.put(R.id.view3, 5);
        sViewsWithIds.put(R.id.textView34, 6);
        sViewsWithIds.put(R.id.textView35, 7);
        sViewsWithIds.put(R.id.imageView13, 8);
        sViewsWithIds.put(R.id.textView39, 9);
        sViewsWithIds.put(R.id.imageView15, 10);
    }

    public FormDetailsImplBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FormDetailsImplBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed, which is why onFieldChange returns
        // false. Slot 8 becomes scoreIcon and slot 10 becomes imageView.
        super(dataBindingComponent, root, 0, (ConstraintLayout) bindings[1], (LinearLayout) bindings[0], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[10], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[9], (View) bindings[5]);
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // One listener is created here and reused on every full rebind. It carries this binding as
        // its callback and 1 as its source ID.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit; the setters use bit 1 for form data and bit 4 for the
            // handler.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each recognised ID routes to its setter and returns true; any other ID returns false.
        if (20 == variableId) {
            setFormData((FormData) variable);
            return true;
        } else if (47 == variableId) {
            setFormTitle((String) variable);
            return true;
        } else if (7 != variableId) {
            return false;
        } else {
            setHandler((FormDataCallback) variable);
            return true;
        }
    }

    public void setHandler(FormDataCallback Handler) {
        this.handler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setFormData(FormData FormData) {
        this.formData = FormData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setFormTitle(String FormTitle) {
        this.formTitle = FormTitle;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The fields are read at click time, so the latest form data and handler apply even before
        // a rebind.
        FormData formDataO = this.formData;
        FormDataCallback formDataCallback = this.handler;
        boolean callExecuted = false;
        // A null handler makes the click do nothing, while a null formData is still passed on as
        // it is.
        if (formDataCallback != null) {
            callExecuted = true;
        }
        if (callExecuted) {
            formDataCallback.onFormData(formDataO);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // the click listener is only attached on a full rebind
        if ((dirtyFlags & 8) != 0) {
            // The setters leave bit 8 clear, so only invalidateAll reattaches the listener. Since
            // the listener reads its fields at click time, it does not need reattaching.
            this.root.setOnClickListener(this.clickListener);
        }
    }
}
