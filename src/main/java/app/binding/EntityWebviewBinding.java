/*
 * Abstract binding base for a web-view entity screen. It holds the entity, view model and title
 * variables for a subclass to set and read, and exposes four views as final public fields. The
 * constructor only forwards the binding component, root and observable-field count to
 * ViewDataBinding and stores the views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.entitywebview.EntityWebviewViewModel;
import com.caltavik.android.vos.entity.EntityVo;

public abstract class EntityWebviewBinding extends ViewDataBinding {
    /**
     * These protected variables are written and read by subclasses; this class has no setters or
     * getters of its own.
     */
    protected EntityVo entity;
    protected EntityWebviewViewModel viewModel;
    @Nullable
    protected String title;
    public final View spacer;
    public final AppCompatTextView subtitleText;
    public final LinearLayout contentLayout;
    public final AppCompatTextView descriptionText;
    protected EntityWebviewBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
             View spacer,             AppCompatTextView subtitleText,             LinearLayout contentLayout,             AppCompatTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spacer = spacer;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
    }
}
