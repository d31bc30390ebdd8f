/*
 * Abstract binding for a form details row. It stores the resolved views: an info layout with
 * score, title, subtitle, value and label texts, two icons and a divider. It also keeps three
 * protected values (form data, a title and a callback) that FormDetailsImplBinding sets and reads
 * when the row is clicked.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.felix.beans.enity.form.FormData;
import app.coaching.review4.FormDataCallback;

public abstract class FormDetailsBinding extends ViewDataBinding {
    /**
     * This is a field and is distinct from the root view passed to the superclass. In
     * FormDetailsImplBinding the root view is the container, and this field is the layout that
     * receives the click listener.
     */
    public final ConstraintLayout root;
    public final LinearLayout container;
    protected FormData formData;
    protected String formTitle;
    protected FormDataCallback handler;
    public final ConstraintLayout infoLayout;
    public final AppCompatTextView labelText;
    public final AppCompatTextView scoreText;
    public final AppCompatImageView scoreIcon;
    public final AppCompatTextView valueText;
    public final AppCompatImageView imageView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final View view3;

    /**
     * Subclasses must pass views in this parameter order.
     */
    protected FormDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, LinearLayout container, AppCompatImageView scoreIcon, AppCompatImageView imageView, ConstraintLayout infoLayout, AppCompatTextView scoreText, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView labelText, View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.container = container;
        this.scoreIcon = scoreIcon;
        this.imageView = imageView;
        this.infoLayout = infoLayout;
        this.scoreText = scoreText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.view3 = view3;
    }
}
