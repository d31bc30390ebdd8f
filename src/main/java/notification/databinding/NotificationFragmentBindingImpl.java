/*
 * Concrete binding for the notification list layout. Its constructor maps the inflated views into
 * three typed fields by id, clears the root tag and requests a first rebind. Its single layout
 * variable, viewModel, arrives through setVariable or setViewModel, but executeBindings only
 * resets the dirty flags, so binding it changes no view here.
 */
package notification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.notification.list.NotificationFragmentViewModel;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.readiness.notification.R;

import notification.BR;

public class NotificationFragmentBindingImpl extends NotificationFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot index for each view id; slot 0 is kept for the root ConstraintLayout, giving four slots
     * in all.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.closeButton, 1);
        viewsWithIds.put(R.id.notificationRecyclerView, 2);
        viewsWithIds.put(R.id.emptyMessageView, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    public NotificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private NotificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow viewsWithIds: slot 1 is closeButton, slot 3 is emptyMessageView and
        // slot 2 is the recycler view, matching the superclass parameter order.
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[1]
            , (LinearLayout) bindings[3]
            , (MTRecyclerView) bindings[2]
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
            // Bit 0x2 marks a full invalidation; hasPendingBindings reports true until
            // executeBindings zeroes the flags.
            dirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NotificationFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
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

    public void setViewModel(NotificationFragmentViewModel notification_fragment_viewModel) {
        this.viewModel = notification_fragment_viewModel;
    }
}
