/*
 * Holds typed references to the views of a list row: a root frame, a card container, a thumbnail
 * image and a title text. mapBindings fills a four-slot array by view id. The private constructor
 * casts each slot, tags the root and invalidates, and inflate wraps DataBindingUtil. It binds no
 * data itself, so callers fill the image and title through the public fields; setVariable returns
 * false for every id.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

/**
 * The data-binding class of layout/supported_document_list_item: a card with a thumbnail and a title.
 * It holds no variables.
 */
public class SupportedDocumentListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 go to the card, image and title in that order, matching the casts in the
        // private constructor. Changing only one side puts a view into the wrong typed field and
        // fails the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemContainer, 1);
        sViewsWithIds.put(R.id.thumbImageImageView, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final CardView itemContainer;
    @NonNull
    public final ImageView thumbImageImageView;
    @NonNull
    public final TextView titleTextView;

    /**
     * All bits start set, so the row counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SupportedDocumentListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is one more than the highest slot, 3, taken by titleTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SupportedDocumentListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemContainer = (CardView) bindings[1];
        this.thumbImageImageView = (ImageView) bindings[2];
        this.titleTextView = (TextView) bindings[3];
        setRootTag(root);
        // Schedules the first executeBindings through requestRebind, which here only resets the
        // dirty bits.
        invalidateAll();
    }

    /**
     * Inflates layout/supported_document_list_item with the default component.
     */
    @NonNull
    public static SupportedDocumentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.supported_document_list_item, parent, attachToParent);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because zero local fields were passed to super, so no field change
        // ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
