/*
 * Binds layout/send_feedback_fragment to a SendFeedbackFragmentViewModel by hand instead of
 * through executeBindings. The constructor installs two listeners once, each reading mViewModel
 * when it fires: typed text goes into the model's feedbackText and a tap on the toggle image calls
 * toggle(). setViewModel moves toggleCallback from the old model's toggleState to the new one, and
 * both that callback and setViewModel redraw the toggle through showToggle. Views change at once,
 * so nothing is ever reported pending.
 */
package profilebinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.profile.feedback.SendFeedbackFragmentViewModel;
import com.caltavik.profile.R;

/**
 * The data-binding class of layout/send_feedback_fragment: the feedback text is bound both ways to the view model's
 * feedbackText, and the add-details toggle calls its toggle() and shows its toggleState.
 */
public class SendFeedbackFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userImage, 1);
        sViewsWithIds.put(R.id.feedbackEt, 2);
        sViewsWithIds.put(R.id.addLogImfoIv, 3);
        sViewsWithIds.put(R.id.addLogImfoSeperator, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView userImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText feedbackEt;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView addLogImfoIv;
    @NonNull
    public final View addLogImfoSeperator;

    /**
     * Null until setViewModel runs; the listeners and showToggle all check it, so input before
     * then is dropped and the toggle shows as off.
     */
    @Nullable
    protected SendFeedbackFragmentViewModel mViewModel;

    /**
     * Held in a field so the very same instance can later be removed from the old toggleState; it
     * ignores which property fired and re-reads the state.
     */
    private final Observable.OnPropertyChangedCallback toggleCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showToggle();
        }
    };

    public SendFeedbackFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SendFeedbackFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.feedbackEt = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.addLogImfoIv = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.addLogImfoSeperator = (View) bindings[4];
        feedbackEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable text) {
                // Each edit stores the whole current text, not the changed span, so the model
                // holds exactly what the field shows.
                if (mViewModel != null) mViewModel.getFeedbackText().set(text.toString());
            }
        });
        addLogImfoIv.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.toggle();
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable SendFeedbackFragmentViewModel viewModel) {
        // Unregistering first stops a replaced model from still redrawing this binding, and
        // setting the same model twice leaves one registration, not two.
        if (mViewModel != null) mViewModel.getToggleState().removeOnPropertyChangedCallback(toggleCallback);
        this.mViewModel = viewModel;
        if (viewModel != null) viewModel.getToggleState().addOnPropertyChangedCallback(toggleCallback);
        // Redraws at once so the toggle matches the new model, or shows off when the model is
        // null.
        showToggle();
    }

    /** The toggle is drawn full when the account's details go with the feedback, faint when not. */
    private void showToggle() {
        // Boolean.TRUE.equals counts a null state as off as well as false.
        boolean on = mViewModel != null && Boolean.TRUE.equals(mViewModel.getToggleState().get());
        addLogImfoIv.setSelected(on);
        // 255 is fully opaque; off draws the image at 64/255, about 25% opacity.
        addLogImfoIv.setImageAlpha(on ? 255 : 64);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is taken, and setViewModel does the callback bookkeeping.
        if (profile.BR.viewModel == variableId) {
            setViewModel((SendFeedbackFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
