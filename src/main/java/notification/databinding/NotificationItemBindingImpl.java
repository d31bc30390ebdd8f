/*
 * Binds one NotificationVo into a list row: the status icon, the row background and the title.
 * setNotification, which setVariable also reaches under BR.item, stores the value, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings clears the flags under
 * the lock and, when either bit is set, calls the three static NotificationListItem helpers with
 * the current value.
 */
package notification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.felix.beans.notification.NotificationState;
import com.caltavik.android.vos.notification.NotificationVo;

import app.di.notification.NotificationListItem;

import notification.BR;

public class NotificationItemBindingImpl extends NotificationItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;

    public NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0, the status icon at 1 and the title at 2, all found
        // without an id table because viewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // The tags used to locate these views are cleared once the views are mapped.
        this.statusImageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.item == variableId) {
            setNotification((NotificationVo) variable);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationState notificationNotificationState = null;
        NotificationVo notification = this.notification;

        // The state is read only when the row is dirty and the value is non-null. With a null
        // notification, the background helper receives a null state while the icon and text
        // helpers get the null notification itself.
        if ((dirtyFlags & 0x3L) != 0) {
            if (notification != null) {
                // read notification.notificationState
                notificationNotificationState = notification.getNotificationState();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            NotificationListItem.bindIcon(this.statusImageView, notification);
            NotificationListItem.bindBackground(this.rootLayout, notificationNotificationState);
            NotificationListItem.bindText(this.titleTextView, notification);
        }
    }

    public void setNotification(NotificationVo notification) {
        this.notification = notification;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies under BR.item, the same id that setVariable accepts, so observers of that id
        // see the change.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

}
