/*
 * Abstract binding base for a content detail screen, keeping public final references to its
 * header, footer, pager, progress, animation and answer views plus four protected binding
 * variables. The constructor stores the views handed in by an implementing subclass. The title and
 * presenter setters are abstract, and getPresenter reads back whatever presenter the field
 * currently holds.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltavik.android.modules.content.base.ContentEvent;
import com.caltavik.android.modules.content.base.ContentViewConfig;
import com.caltavik.android.modules.content.detail.fragment.detail.ContentDetailViewModel;
import com.caltavik.android.modules.content.detail.fragment.detail.ContentPlayerFooter;
import com.caltavik.android.modules.content.detail.fragment.detail.WelbeTraSelectedAnswerView;
import com.caltavik.android.widgets.viewpager.ViewPagerFixed;
import app.assessment.ui.AssessmentNavigationBinding;
import app.quaranex.widgets.ErrorViewBinding;

public abstract class ContentDetailBinding extends ViewDataBinding {
    /**
     * headerView and contentView hold nested bindings of included layouts rather than plain views,
     * so their own views are reached through them.
     */
    public final AssessmentNavigationBinding headerView;
    public final ContentPlayerFooter footer;
    public final ConstraintLayout layout;
    public final View divider;
    public final ErrorViewBinding contentView;
    public final LottieAnimationView animationView;
    public final ProgressBar progressBar;
    public final WelbeTraSelectedAnswerView answerView;
    public final AppCompatTextView titleView;
    public final FrameLayout frameLayout;
    public final ViewPagerFixed pager;


    /**
     * Binding variables. Only presenter has a getter in this class, and viewModel and callbacks
     * have no setter declared here.
     */
    protected String title;
    protected  ContentViewConfig presenter;
    protected  ContentDetailViewModel viewModel;
    protected  ContentEvent.SelectedAnswer callbacks;

    protected ContentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AssessmentNavigationBinding headerView, ContentPlayerFooter footer,
        ConstraintLayout layout, View divider, ErrorViewBinding contentView,
        LottieAnimationView animationView, ProgressBar progressBar,
        WelbeTraSelectedAnswerView answerView, AppCompatTextView titleView,
        FrameLayout frameLayout, ViewPagerFixed pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.footer = footer;
        this.layout = layout;
        this.divider = divider;
        this.contentView = contentView;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.answerView = answerView;
        this.titleView = titleView;
        this.frameLayout = frameLayout;
        this.pager = pager;
    }

    /**
     * Returns null until something assigns presenter, for example an implementation of
     * setPresenter.
     */
    public ContentViewConfig getPresenter() {
        return presenter;
    }

    public abstract void setPresenter(ContentViewConfig presenter);

    /**
     * Declared abstract alongside setPresenter; no view is kept in sync with title by this class
     * itself.
     */
    public abstract void setTitle(String title);
}
