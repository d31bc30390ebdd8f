/*
 * Declares the views and bindable variables of the learning fragment layout. The variable setters
 * are abstract, so the implementation can mark its dirty bits and request a rebind. The protected
 * constructor only stores views the subclass has already resolved from the layout, including the
 * included learning-site box, which has its own binding. The static inflate and bind methods go
 * through ViewDataBinding with the default binding component, which picks the binding made for
 * R.layout.fragment_learning.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.caltavik.android.login.learning.LearningFragmentViewModel;
import com.caltavik.android.login.learning.LearningViewData;
import com.caltavik.login.R;
import com.rd.PageIndicatorView;

/**
 * The views of layout/fragment_learning: the walkthrough pager and its controls, and the bottom
 * sheet (continueButton) holding the learning-site box.
 */
public abstract class FragmentLearningBinding extends ViewDataBinding {
    /**
     * The subclass passes in every view after mapping, so each is set once and never changes.
     */
    @NonNull
    public final View backgroundBanner;
    @NonNull
    public final FrameLayout continueButton;
    @NonNull
    public final Button getStartedButton;
    @NonNull
    public final LearningSiteEnterBinding learningSiteBox;
    @NonNull
    public final TextView nextButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final PageIndicatorView walkThroughIndicator;
    @NonNull
    public final ViewPager2 walkThroughPager;

    @Bindable
    protected String mQuery;
    @Bindable
    protected LearningFragmentViewModel mViewModel;
    @Bindable
    protected LearningViewData mViewData;

    /**
     * _localFieldCount is the number of observed fields the implementation tracks; it is handed
     * straight to ViewDataBinding.
     */
    protected FragmentLearningBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View backgroundBanner, FrameLayout continueButton, Button getStartedButton,
            LearningSiteEnterBinding learningSiteBox, TextView nextButton, ProgressBar progressBar,
            PageIndicatorView walkThroughIndicator, ViewPager2 walkThroughPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundBanner = backgroundBanner;
        this.continueButton = continueButton;
        this.getStartedButton = getStartedButton;
        this.learningSiteBox = learningSiteBox;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.walkThroughIndicator = walkThroughIndicator;
        this.walkThroughPager = walkThroughPager;
    }

    /**
     * Implementations store the value and schedule a rebind; getQuery returns whatever was last
     * stored.
     */
    public abstract void setQuery(@Nullable String query);

    @Nullable
    public String getQuery() {
        return mQuery;
    }

    public abstract void setViewModel(@Nullable LearningFragmentViewModel viewModel);

    @Nullable
    public LearningFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewData(@Nullable LearningViewData viewData);

    @Nullable
    public LearningViewData getViewData() {
        return mViewData;
    }

    @NonNull
    public static FragmentLearningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into root and attaches only if attachToRoot is true, returning the binding made
        // for this layout.
        return ViewDataBinding.<FragmentLearningBinding>inflateInternal(inflater, R.layout.fragment_learning, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLearningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout params and the view is not
        // attached.
        return ViewDataBinding.<FragmentLearningBinding>inflateInternal(inflater, R.layout.fragment_learning, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view tree that is already inflated instead of inflating a new one.
     */
    public static FragmentLearningBinding bind(@NonNull View view) {
        return (FragmentLearningBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_learning);
    }
}
