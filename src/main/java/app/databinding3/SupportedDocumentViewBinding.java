/*
 * Collects the views of the document viewer into typed fields: a pager, a recycler strip with a
 * section view, a download button, and a bottom bar with its divider. The public constructor asks
 * mapBindings for seven slots, slot 0 being the root frame and slots 1 to 6 the ids registered in
 * the static block. The private constructor casts each slot, clears the root's tag, stores this
 * binding on the root and invalidates. No data is bound, so executeBindings only clears the dirty
 * bits and every setVariable call returns false.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.android.widgets.viewpager.ViewPagerFixed;
import com.caltavik.content.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The data-binding class of layout/supported_document_view: the document pager, the strip of documents
 * under it with its section line, the download button and the bottom bar. It holds no variables.
 */
public class SupportedDocumentViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The index order here must match the casts in the private constructor. For example,
        // viewPager at slot 1 is cast to ViewPagerFixed and recyclerView at slot 2 to
        // MTRecyclerView.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.sectionView, 3);
        sViewsWithIds.put(R.id.downloadFab, 4);
        sViewsWithIds.put(R.id.bottomBar, 5);
        sViewsWithIds.put(R.id.bottomBarDivider, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final ViewPagerFixed viewPager;
    @NonNull
    public final MTRecyclerView recyclerView;
    @NonNull
    public final View sectionView;
    @NonNull
    public final FloatingActionButton downloadFab;
    @NonNull
    public final View bottomBar;
    @NonNull
    public final View bottomBarDivider;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public SupportedDocumentViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is one more than the highest slot, 6, used by bottomBarDivider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SupportedDocumentViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager = (ViewPagerFixed) bindings[1];
        this.recyclerView = (MTRecyclerView) bindings[2];
        // Slots 3, 5 and 6 are kept as plain View, so any view type placed there in the layout
        // passes the cast.
        this.sectionView = (View) bindings[3];
        this.downloadFab = (FloatingActionButton) bindings[4];
        this.bottomBar = (View) bindings[5];
        this.bottomBarDivider = (View) bindings[6];
        setRootTag(root);
        // mDirtyFlags is already all ones from its initializer. invalidateAll narrows it to 0x1
        // and requests the rebind that clears it.
        invalidateAll();
    }

    /**
     * Inflates layout/supported_document_view with the default component; with attachToParent the
     * layout goes inside parent.
     */
    @NonNull
    public static SupportedDocumentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The binding returned is the one DataBindingUtil created for this layout id, so its
        // fields already point into the inflated tree.
        return DataBindingUtil.inflate(inflater, R.layout.supported_document_view, parent, attachToParent);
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
            // The read uses the same lock as the writes in invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
