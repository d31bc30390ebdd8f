/*
 * Declares the views of an error layout that also offers a way back to a dashboard, plus a
 * nullable Boolean visible variable. The views are message and description texts, an image, a
 * MaterialButton retry, a go-to-dashboard text and an image button. Subclasses fill the final view
 * fields once through the constructor and implement setVisible to store the variable and request a
 * rebind.
 */
package app.quaranex.widgets;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ErrorViewWithDashboardBinding extends ViewDataBinding {
    /**
     * Kept as a Boolean object, so an unset value is null; the subclass decides how null maps to a
     * visibility.
     */
    protected Boolean mVisible;

    public final AppCompatTextView baseErrorViewGoToDashboard;

    public final AppCompatImageView baseErrorViewImage;

    public final MaterialButton baseErrorViewRetry;

    public final AppCompatTextView baseErrorViewText;

    public final AppCompatTextView baseErrorViewTextDesc;

    public final AppCompatImageButton dashboardButton;

    /**
     * Views are taken in go-to-dashboard, image, retry, text, description, dashboard button order.
     */
    protected ErrorViewWithDashboardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatTextView baseErrorViewGoToDashboard,
            AppCompatImageView baseErrorViewImage, MaterialButton baseErrorViewRetry,
            AppCompatTextView baseErrorViewText, AppCompatTextView baseErrorViewTextDesc,
            AppCompatImageButton dashboardButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseErrorViewGoToDashboard = baseErrorViewGoToDashboard;
        this.baseErrorViewImage = baseErrorViewImage;
        this.baseErrorViewRetry = baseErrorViewRetry;
        this.baseErrorViewText = baseErrorViewText;
        this.baseErrorViewTextDesc = baseErrorViewTextDesc;
        this.dashboardButton = dashboardButton;
    }

    public abstract void setVisible(@Nullable Boolean visible);
}
