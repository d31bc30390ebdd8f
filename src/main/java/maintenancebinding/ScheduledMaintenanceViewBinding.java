package maintenancebinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.caltavik.android.beans.responses.login.MaintenanceConfig;

/**
 * Typed references to the views of the scheduled-maintenance layout and its {@code config} variable;
 * ScheduledMaintenanceViewBindingImpl fills them from the inflated view tree.
 */
public abstract class ScheduledMaintenanceViewBinding extends ViewDataBinding {

    public final TextView maintenanceTimingTv;

    public final TextView messageTv;

    public final TextView statusPageTv;

    public final Toolbar toolbar;

    protected MaintenanceConfig mConfig;

    protected ScheduledMaintenanceViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView maintenanceTimingTv, TextView messageTv, TextView statusPageTv, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.maintenanceTimingTv = maintenanceTimingTv;
        this.messageTv = messageTv;
        this.statusPageTv = statusPageTv;
        this.toolbar = toolbar;
    }
}
