/*
 * Gives typed access to a three-slot layout made of a root frame, a document view and a close
 * button. The public constructor has mapBindings collect those views by id into an array. The
 * private constructor casts the slots into fields, tags the root with this binding and
 * invalidates. There are no variables, so setVariable rejects every id and executeBindings only
 * clears the dirty bits.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentView;
import com.caltavik.content.R;

/**
 * The data-binding class of layout/supported_document_fragment: the document view and its close button.
 * It holds no variables.
 */
public class SupportedDocumentFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the two ids
        // take slots 1 and 2 and mapBindings is asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.documentView, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final SupportedDocumentView documentView;
    @NonNull
    public final AppCompatImageButton closeButton;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public SupportedDocumentFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SupportedDocumentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag; setRootTag below then stores this binding on the root, so
        // DataBindingUtil can find it again.
        this.mboundView0.setTag(null);
        this.documentView = (SupportedDocumentView) bindings[1];
        this.closeButton = (AppCompatImageButton) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates layout/supported_document_fragment with the default component.
     */
    @NonNull
    public static SupportedDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil inflates the layout and returns its binding. attachToParent decides
        // whether the inflated root is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.supported_document_fragment, parent, attachToParent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through requestRebind, which here only resets the dirty bits
        // to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the dirty bits count because this layout has no includes. After the first
            // executeBindings this stays false until invalidateAll sets 0x1 again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to super, so nothing is observed and no field change asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
