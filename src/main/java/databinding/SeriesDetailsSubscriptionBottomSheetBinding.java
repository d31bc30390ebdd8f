/*
 * Declares the views and the three variables of the subscription sheet and gives the static ways
 * to get its binding: inflate a new view tree or bind one already inflated. Setting a variable is
 * left to SeriesDetailsSubscriptionBottomSheetBindingImpl, which stores it in the protected field
 * here and schedules a rebind; the getters only return those fields. The view state supplies the
 * texts, the program supplies its name and id, and the view model receives the button's action.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.program.R;

/**
 * The series subscription sheet (layout series_details_subscription_bottom_sheet).
 */
public abstract class SeriesDetailsSubscriptionBottomSheetBinding extends ViewDataBinding {

    /**
     * Filled from the state's series action text, which also needs the program's name.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageText;

    /**
     * Its label comes from the state; its clicks go to the view model.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;

    /**
     * No binding expression writes to it, so only code holding the binding changes it.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * Read both when the texts are bound and when the button is clicked; when null, the three
     * texts get null and a click does nothing.
     */
    @Nullable
    protected com.caltavik.android.modules.program.detail.ProgramSubscriptionViewState mState;

    /**
     * Read only when the button is clicked, so setting it alone changes no view.
     */
    @Nullable
    protected com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel mViewModel;

    /**
     * Its name feeds actionText; its id and name go to the view model on a click.
     */
    @Nullable
    protected com.caltavik.felix.readiness.beans.program.InsideProgram.Program mProgram;

    protected SeriesDetailsSubscriptionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView actionText, androidx.appcompat.widget.AppCompatImageView actionIcon, androidx.appcompat.widget.AppCompatTextView messageText, com.google.android.material.button.MaterialButton actionButton, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.actionIcon = actionIcon;
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

    public abstract void setState(@Nullable com.caltavik.android.modules.program.detail.ProgramSubscriptionViewState state);

    @Nullable
    public com.caltavik.android.modules.program.detail.ProgramSubscriptionViewState getState() {
        return mState;
    }

    public abstract void setViewModel(@Nullable com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel viewModel);

    @Nullable
    public com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setProgram(@Nullable com.caltavik.felix.readiness.beans.program.InsideProgram.Program program);

    @Nullable
    public com.caltavik.felix.readiness.beans.program.InsideProgram.Program getProgram() {
        return mProgram;
    }

    @NonNull
    public static SeriesDetailsSubscriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: true adds the new tree to root.
        return ViewDataBinding.<SeriesDetailsSubscriptionBottomSheetBinding>inflateInternal(inflater, R.layout.series_details_subscription_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SeriesDetailsSubscriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the new tree is not attached anywhere.
        return ViewDataBinding.<SeriesDetailsSubscriptionBottomSheetBinding>inflateInternal(inflater, R.layout.series_details_subscription_bottom_sheet, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout; the cast assumes the binding found for it is
     * of this type.
     */
    public static SeriesDetailsSubscriptionBottomSheetBinding bind(@NonNull View view) {
        return (SeriesDetailsSubscriptionBottomSheetBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.series_details_subscription_bottom_sheet);
    }
}
