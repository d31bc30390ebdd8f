/*
 * Abstract base for the user data item binding: it keeps an icon, an arrow and a value text view
 * passed in by a subclass, plus the summary that the subclass's setUserData stores and later reads
 * to fill its views.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.performance.summary.UserSummaryVo;

public abstract class PerformanceUserDataItemBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    public final AppCompatImageView arrowImage;

    public final AppCompatTextView valueText;

    protected UserSummaryVo userData;

    protected PerformanceUserDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             AppCompatImageView iconImage, AppCompatImageView arrowImage,
                                             AppCompatTextView valueText ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.valueText = valueText;
    }

    public abstract void setUserData(UserSummaryVo userData);
}
