/*
 * Binds layout/search_managers_fragment: a LinearLayout root holding the search row, its edit
 * text, the close button and an MTRecyclerView, all public fields for the fragment to wire itself.
 * mapBindings collects five views, the root in slot 0 and the four in sViewsWithIds in slots 1 to
 * 4, and the private constructor casts each to its widget type. The layout declares no variables
 * or observed fields, so setVariable and onFieldChange refuse everything and executeBindings has
 * nothing to do.
 */
package profilebinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.profile.R;

/** The data-binding class of layout/search_managers_fragment: the search field, its close button and the result list. */
public class SearchManagersFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each number is the array slot the constructor reads for that id, so a cast must use the
        // same slot as here; adding a view needs a new slot and a larger count in the public
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchLL, 1);
        sViewsWithIds.put(R.id.searchEt, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout searchLL;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText searchEt;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView recyclerView;

    public SearchManagersFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchManagersFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchLL = (android.widget.LinearLayout) bindings[1];
        this.searchEt = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.closeButton = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.recyclerView = (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static SearchManagersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so no container layout params are applied; the
        // caller places the binding's root itself.
        return DataBindingUtil.inflate(inflater, R.layout.search_managers_fragment, null, false);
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
