/*
 * Declares the five views of a review header and three nullable variables, and leaves to a
 * subclass how each variable reaches those views. The constructor passes the binding component,
 * root and local field count to ViewDataBinding, then stores the views it is given. Each setter is
 * abstract. Each getter only returns its protected field, so it shows a value only after a
 * subclass's setter has stored one there.
 */
package coaching.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.coaching.form2.FormBindings;
import app.ui.ImageViewKt;
import app.util.HtmlUtils;
import adapters.TextBindingAdapters;
import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.android.widgets.PlaceholderImages;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views and variables that ReviewHeaderBinding binds.
 */
public abstract class AbstractReviewHeaderBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final AppCompatImageView sessionMoreMenu;
    @NonNull
    public final AppCompatTextView tvClosedState;
    @NonNull
    public final AppCompatTextView initialsView;
    @NonNull
    public final AppCompatTextView nameView;

    /**
     * reviewForm and formData share the FormData type but are separate variables, each with its
     * own setter and getter.
     */
    @Nullable
    protected com.caltavik.felix.beans.enity.form.FormData reviewForm;
    @Nullable
    protected String sessionTitle;
    @Nullable
    protected FormData formData;

    protected AbstractReviewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarView, AppCompatImageView sessionMoreMenu, AppCompatTextView tvClosedState, AppCompatTextView initialsView, AppCompatTextView nameView) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass that
        // calls this constructor chooses it.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.sessionMoreMenu = sessionMoreMenu;
        this.tvClosedState = tvClosedState;
        this.initialsView = initialsView;
        this.nameView = nameView;
    }

    public abstract void setReviewForm(@Nullable com.caltavik.felix.beans.enity.form.FormData reviewForm);

    @Nullable
    public com.caltavik.felix.beans.enity.form.FormData getReviewForm() {
        return reviewForm;
    }

    public abstract void setSessionTitle(@Nullable String sessionTitle);

    @Nullable
    public String getSessionTitle() {
        return sessionTitle;
    }

    public abstract void setFormData(@Nullable FormData formData);

    @Nullable
    public FormData getFormData() {
        return formData;
    }
}
