/*
 * Concrete binding for the announcement layout that only locates views; it holds no variables and
 * binds no expressions. The constructor maps the inflated tree into an array by the ids in the
 * static table, casts each slot into the superclass fields, then marks itself dirty so a rebind is
 * scheduled, which here only clears the flag.
 */
package notification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.readiness.notification.R;

public class AnnouncementNotificationFragmentBindingImpl extends AnnouncementNotificationFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout, so
     * the ids fill slots 1 to 6.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.close, 2);
        viewsWithIds.put(R.id.titleImageView, 3);
        viewsWithIds.put(R.id.subtitleTextView, 4);
        viewsWithIds.put(R.id.authorTextView, 5);
        viewsWithIds.put(R.id.contentWebView, 6);
    }
    // views
    private final ConstraintLayout rootLayout;

    public AnnouncementNotificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids listed in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private AnnouncementNotificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows viewsWithIds, so slot 1 (R.id.header) becomes headerTextView and slot
        // 2 (R.id.close) becomes closeButton; changing the table means changing these indexes too.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (WebView) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
