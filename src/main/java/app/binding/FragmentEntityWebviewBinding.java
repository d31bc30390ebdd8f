/*
 * Binds an entity's web-content card. setVariable stores the entity, the view model and the title
 * and marks the binding dirty. executeBindings later copies the entity's title and description
 * into the two text views and wires a click on contentLayout to the view model. mapBindings fills
 * a five-slot array with the root in slot 0 and the ids in sViewsWithIds in slots 1 to 4, and the
 * private constructor passes those views to the superclass in slot order. invalidateAll,
 * setVariable, hasPendingBindings and executeBindings share one dirty bit, read and written under
 * this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.R;

/**
 * The data-binding implementation of layout/fragment_entity_webview.
 */
public class FragmentEntityWebviewBinding extends EntityWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's value is its index in the array that mapBindings returns. The casts in the
        // private constructor rely on these numbers, so changing one means changing the matching
        // cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spacer, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.descriptionText, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentEntityWebviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 covers the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentEntityWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (android.widget.LinearLayout) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The initializer runs before the constructor body, so the constructor's invalidateAll call
     * overwrites this with 0x1. The value stays nonzero until executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** Variables: 15 the module, 110 the view model, 81 the module's program (the title variable). */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false without touching the flags or scheduling a rebind.
        if (variableId == 15) {
            entity = (com.caltavik.android.vos.entity.EntityVo) variable;
        } else if (variableId == 110) {
            viewModel = (com.caltavik.android.modules.entity.details.entitywebview.EntityWebviewViewModel) variable;
        } else if (variableId == 81) {
            title = (String) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Shows the module's name and description; a tap on the content opens the module's page. */
    @Override
    protected void executeBindings() {
        // The flags are cleared before the fields are read. A setVariable call racing with this
        // pass therefore sets the bit again and schedules another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final com.caltavik.android.vos.entity.EntityVo entityValue = entity;
        final com.caltavik.android.modules.entity.details.entitywebview.EntityWebviewViewModel model = viewModel;
        final String seriesId = title;
        // A null entity sets both text views to null text rather than throwing.
        subtitleText.setText(entityValue != null ? entityValue.getTitle() : null);
        descriptionText.setText(entityValue != null ? entityValue.getDescription() : null);
        // The lambda captures the locals, so a click uses the entity and title from this pass. A
        // null view model removes the listener. A null title reaches loadModule as "", for example
        // loadModule(entity, "").
        contentLayout.setOnClickListener(model == null ? null : v -> model.loadModule(entityValue, seriesId == null ? "" : seriesId));
    }
}
