/*
 * Abstract binding base for a mission details screen. It declares the canSubmit, viewModel and
 * mission variables, leaves their setters to a subclass, and exposes one group view plus six
 * included child bindings as final public fields. The constructor forwards the component, root and
 * observable-field count to ViewDataBinding and stores each view or binding it receives. The
 * getters return the last stored canSubmit and mission values, which stay null until a setter
 * stores them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.mission.MissionEntityDetailsFragmentViewModel;
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo;
import app.quaranex.widgets.EmptyViewSimpleBinding;
import app.quaranex.widgets.EntityEmptyBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.TabBinding;

public abstract class MissionEntityDetailsBinding2 extends ViewDataBinding {
    protected Boolean canSubmit;
    protected MissionEntityDetailsFragmentViewModel viewModel;
    @Nullable
    protected MissionEntityDetailsVo mission;
    public final Group groupLayout;
    public final EmptyViewSimpleBinding mainTitle;
    public final EntityViewErrorBinding actionButton;
    public final TabBinding progressBar;
    public final EntityEmptyBinding footerView;
    public final MissionEntityDetailsBaseBinding uploadSection;
    public final RecyclerBaseBinding ratingView;
    protected MissionEntityDetailsBinding2(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
             Group groupLayout,             EmptyViewSimpleBinding mainTitle,             EntityViewErrorBinding actionButton,             TabBinding progressBar,             EntityEmptyBinding footerView,             MissionEntityDetailsBaseBinding uploadSection,             RecyclerBaseBinding ratingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupLayout = groupLayout;
        this.mainTitle = mainTitle;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.footerView = footerView;
        this.uploadSection = uploadSection;
        this.ratingView = ratingView;
    }
    /**
     * getCanSubmit reads the canSubmit field directly, so an implementation must store the value
     * there for the getter to reflect it.
     */
    public abstract void setCanSubmit(@Nullable Boolean CanSubmit);
    @Nullable
    public Boolean getCanSubmit() {
        return canSubmit;
    }
    /**
     * No getter exists for the view model; only subclasses read the protected field.
     */
    public abstract void setViewModel(@Nullable MissionEntityDetailsFragmentViewModel ViewModel);
    public abstract void setMission(@Nullable MissionEntityDetailsVo Mission);
    @Nullable
    public MissionEntityDetailsVo getMission() {
        return mission;
    }
}
