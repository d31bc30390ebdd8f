/*
 * Binds a content-detail screen that formats a title into a topic indicator and coordinates two
 * included layout bindings. setTitle and invalidateAll set bits in dirtyFlags and schedule a
 * rebind. A viewModel change on either observed child sets that child's own bit. executeBindings
 * clears the bits and rewrites the title view only when the title or a full invalidation is
 * pending, then always runs the pending work of headerView and contentView. The presenter,
 * listener and detail view model are stored without marking anything dirty.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import app.assessment.ui.AssessmentNavigationBinding;
import app.quaranex.widgets.ErrorViewBinding;
import adapters.TextBindingAdapters;
import binding.BR;
import com.caltavik.android.modules.content.base.ContentEvent;
import com.caltavik.android.modules.content.base.ContentViewConfig;
import com.caltavik.android.modules.content.detail.fragment.detail.ContentDetailViewModel;
import com.caltavik.android.modules.content.detail.fragment.detail.ContentPlayerFooter;
import com.caltavik.android.modules.content.detail.fragment.detail.WelbeTraSelectedAnswerView;
import com.caltavik.android.widgets.viewpager.ViewPagerFixed;
import com.caltavik.content.R;

public class WelbeTraContentBinding extends ContentDetailBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Bit 0x1 means observed field 0 had a viewModel change, 0x2 the same for field 1, 0x10 a new
     * title, and 0x40 (64) a full invalidation. The -1 start is replaced by 64 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(12);
        // The root in slot 0 includes the error layout, whose binding lands in slot 5. The
        // constraint layout in slot 1 includes the bottom-bar layout, which lands in slot 4.
        sIncludes.setIncludes(0, new String[]{"centered_entity_view_error"}, new int[]{5}, new int[]{R.layout.centered_entity_view_error});
        sIncludes.setIncludes(1, new String[]{"assessment_learning_object_content_bottom_bar"}, new int[]{4}, new int[]{com.caltavik.assessment.R.layout.assessment_learning_object_content_bottom_bar});
        // Views found by id take slots 3 and 6 to 11. Slot 2 comes from a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyContainerView, 3);
        sViewsWithIds.put(R.id.viewFrame, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.contentFooter, 8);
        sViewsWithIds.put(R.id.selectedAnswerView, 9);
        sViewsWithIds.put(R.id.loCompletionAnimation, 10);
        sViewsWithIds.put(R.id.loadingContainerView, 11);
    }

    public WelbeTraContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private WelbeTraContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields, matching the two cases handled in onFieldChange.
        super(bindingComponent, root, 2, (AssessmentNavigationBinding) bindings[4], (ContentPlayerFooter) bindings[8],
                (ConstraintLayout) bindings[1], (View) bindings[3], (ErrorViewBinding) bindings[5],
                (LottieAnimationView) bindings[10], (ProgressBar) bindings[11],
                (WelbeTraSelectedAnswerView) bindings[9], (AppCompatTextView) bindings[2],
                (FrameLayout) bindings[6], (ViewPagerFixed) bindings[7]);
        // Both included bindings are attached to this parent, so their changes and rebinds go
        // through it.
        setContainedBinding(this.headerView);
        this.layout.setTag(null);
        setContainedBinding(this.contentView);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so earlier bits are dropped. Both child bindings are
            // invalidated as well, so the whole screen rebinds.
            this.dirtyFlags = 64;
        }
        headerView.invalidateAll();
        contentView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding first, then headerView, then contentView; pending work in any one
        // returns true.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return contentView.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is handled as an ErrorViewBinding and field 1 as an AssessmentNavigationBinding.
        // Each sets its own bit only for a viewModel property change.
        switch (localFieldId) {
            case 0:
                return onChangeBottomBarViewModel((ErrorViewBinding) object, fieldId);
            case 1:
                return onChangeErrorViewModel((AssessmentNavigationBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeErrorViewModel(AssessmentNavigationBinding ViewModel, int fieldId) {
        if (fieldId == BR.viewModel) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomBarViewModel(ErrorViewBinding ViewModel, int fieldId) {
        if (fieldId == BR.viewModel) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Four ids are accepted. Each value is cast to its setter's type, so a value of the wrong
        // type under a matching id throws ClassCastException.
        if (BR.navigationListener == variableId) {
            setNavigationListener((ContentEvent.SelectedAnswer) variable);
        } else if (BR.detailViewModel == variableId) {
            setDetailViewModel((ContentDetailViewModel) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((ContentViewConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ContentViewConfig Presenter) {
        // Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings
        // here does not read it.
        this.presenter = Presenter;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            // Bit 0x10 is ORed in, so other pending bits survive.
            this.dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setNavigationListener(@Nullable ContentEvent.SelectedAnswer Listener) {
        // Like setPresenter and setDetailViewModel, this stores the value without requesting a
        // rebind.
        this.callbacks = Listener;
    }

    public void setDetailViewModel(@Nullable ContentDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        String titleViewJavaLangStringObjectTite = null;
        // Mask 0x50 is the title bit (0x10) plus invalidation (0x40). For example, a child
        // viewModel change alone (0x1) gives 0x1 & 0x50 = 0, so the title view keeps its text.
        if ((dirtyFlags & 0x50) != 0) {
            // The msg_topic_indicator resource is the format pattern, and the title is its only
            // argument.
            titleViewJavaLangStringObjectTite = String.format(titleView.getResources().getString(R.string.msg_topic_indicator), title);
        }
        if ((dirtyFlags & 0x50) != 0) {
            TextBindingAdapters.setText(this.titleView, titleViewJavaLangStringObjectTite);
        }
        // Runs on every pass, outside the mask, so the child bindings flush their pending work
        // even when the title is unchanged.
        executeBindingsOn(headerView);
        executeBindingsOn(contentView);
    }

}
