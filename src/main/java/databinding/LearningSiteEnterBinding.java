/*
 * Declares the views of the learning-site box and its query variable, and leaves slot mapping and
 * binding logic to the subclass. The static inflate and bind methods pass the layout id and the
 * default component to the data-binding library. A subclass must implement setQuery, which
 * receives the value that getQuery later returns from mQuery.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.login.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of layout/learning_site_enter, the learning-site box of the login walkthrough's bottom
 * sheet; its query variable is the text of the site field.
 */
public abstract class LearningSiteEnterBinding extends ViewDataBinding {
    @NonNull
    public final TextView learningDialogGoTv;
    @NonNull
    public final TextView learningDialogTitleTv;
    @NonNull
    public final TextInputEditText learningDialogUrlEt;
    @NonNull
    public final ImageView learningFragmentBackButton;
    @NonNull
    public final TextView learningSiteAndEmailToggle;
    @NonNull
    public final TextView learningSiteEditTextTextView;
    @NonNull
    public final TextInputLayout learningSiteLayout;
    @NonNull
    public final ProgressBar loadingIndicator;

    @Bindable
    protected String mQuery;

    /**
     * The subclass passes each view already cast from its slot, and the fields stay fixed for the
     * life of the binding.
     */
    protected LearningSiteEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView learningDialogGoTv, TextView learningDialogTitleTv, TextInputEditText learningDialogUrlEt,
            ImageView learningFragmentBackButton, TextView learningSiteAndEmailToggle,
            TextView learningSiteEditTextTextView, TextInputLayout learningSiteLayout, ProgressBar loadingIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.learningDialogGoTv = learningDialogGoTv;
        this.learningDialogTitleTv = learningDialogTitleTv;
        this.learningDialogUrlEt = learningDialogUrlEt;
        this.learningFragmentBackButton = learningFragmentBackButton;
        this.learningSiteAndEmailToggle = learningSiteAndEmailToggle;
        this.learningSiteEditTextTextView = learningSiteEditTextTextView;
        this.learningSiteLayout = learningSiteLayout;
        this.loadingIndicator = loadingIndicator;
    }

    /**
     * LearningSiteEnterBindingImpl stores the value in mQuery, notifies BR.query and requests a
     * rebind.
     */
    public abstract void setQuery(@Nullable String query);

    @Nullable
    public String getQuery() {
        return mQuery;
    }

    @NonNull
    public static LearningSiteEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates learning_site_enter and returns its binding; the root is
        // attached to root only when attachToRoot is true.
        return ViewDataBinding.<LearningSiteEnterBinding>inflateInternal(inflater, R.layout.learning_site_enter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LearningSiteEnterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must place the root view itself.
        return ViewDataBinding.<LearningSiteEnterBinding>inflateInternal(inflater, R.layout.learning_site_enter, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LearningSiteEnterBinding bind(@NonNull View view) {
        // Wraps a view already inflated from learning_site_enter in a binding that uses the
        // default component.
        return (LearningSiteEnterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.learning_site_enter);
    }
}
