/*
 * Binds one feedback session row from a FeedbackSessionItem. setViewModel stores the item, sets
 * bit 0x1 and requests a rebind, while invalidateAll replaces the mask with 0x2. When either bit
 * is set, executeBindings reads the item's session and fills in the review state, avatar image,
 * display name, entity name and short name. Whether the session has a profile picture URL decides
 * whether the avatar or the short-name text is visible. No observable fields are watched, so only
 * those two calls lead to a binding pass.
 */
package coaching.dashboard.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.PlaceholderImages;
import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews;
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviewsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import bindingids.BR;
import app.feedback.FeedbackSessionItem;
import app.ui.ImageViewKt;
import app.coaching.destination.ReviewBinder;
import adapters.TextBindingAdapters;

public class FeedbackItemBinding extends FeedbackInfoItemBinding {

    /**
     * There are no included layouts. Of the eight slots, the guideline and the more-menu button
     * are reached by id in slots 6 and 7, and the rest are found through binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageSeperator, 6);
        sViewsWithIds.put(R.id.sessionMoreMenu, 7);
    }

    public FeedbackItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FeedbackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (CircleImageView) bindings[1]
            , (AppCompatImageButton) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // Clears the binding tags on the six views that receive values, so the views' tags are
        // free for other use.
        this.dateView.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        this.scoreView.setTag(null);
        this.statusView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits rather than adding to them. The value 0x2 falls inside
                // the 0x3 test in executeBindings, so the whole row is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.viewModel is accepted and its value is cast to FeedbackSessionItem; any other id
        // returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackSessionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FeedbackSessionItem ViewModel) {
        // The item is stored before the bit is set, so a pass that clears the mask and then reads
        // the field picks up this item.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSessionSessionDisplayName = null;
        String viewModelSessionSessionEntityName = null;
        String viewModelSessionShortName = null;
        int scoreViewVisibility = 0;
        int statusViewVisibility = 0;
        FeedbackReviews.Session viewModelSession = null;
        String viewModelSessionSessionProfilePicUrl = null;
        // The item is copied into a local once, so the whole pass works on the same item even if
        // setViewModel is called meanwhile.
        FeedbackSessionItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                    // A null item or null session leaves every string null, and those nulls are
                    // passed on to the adapters and the image loader. For example, a null session
                    // gives a null URL; TextUtils.isEmpty(null) is true, so the short-name view is
                    // shown.
                    if (viewModel != null) {
                        // read viewModel.session
                        viewModelSession = viewModel.getSession();
                    }


                    if (viewModelSession != null) {
                        // read viewModel.session.displayName
                        viewModelSessionSessionDisplayName = viewModelSession.getDisplayName();
                        // read viewModel.session.entityName
                        viewModelSessionSessionEntityName = viewModelSession.getEntityName();
                        // read viewModel.session.profilePicUrl
                        viewModelSessionSessionProfilePicUrl = viewModelSession.getProfilePicUrl();
                    }


                    // read FeedbackReviewsKt.getShortName(viewModel.session)
                    viewModelSessionShortName = FeedbackReviewsKt.getShortName(viewModelSession);


                    // read TextUtils.isEmpty(viewModel.session.profilePicUrl)
                    boolean textUtilsIsEmptyViewModelSessionSessionProfilePicUrl = TextUtils.isEmpty(viewModelSessionSessionProfilePicUrl);
        // These bits record which side of the URL test was taken. They change only the local copy
        // and are not written back to mDirtyFlags.
        if((dirtyFlags & 0x3L) != 0) {
            if(textUtilsIsEmptyViewModelSessionSessionProfilePicUrl) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }
                // without a profile picture the short name is shown instead of the image
                statusViewVisibility = textUtilsIsEmptyViewModelSessionSessionProfilePicUrl ? View.VISIBLE : View.INVISIBLE;
                // scoreViewVisibility keeps its initial 0, which is View.VISIBLE, when a URL is
                // present. So a non-empty URL gives a visible avatar and an INVISIBLE status view,
                // and an empty or null URL gives the reverse.
                if(textUtilsIsEmptyViewModelSessionSessionProfilePicUrl) {
                    scoreViewVisibility = View.INVISIBLE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The item itself, possibly null, is passed to the review-state binder rather than a
            // value read from it.
            ReviewBinder.setReviewStateFromItem(this.dateView, viewModel);
            this.avatarView.setVisibility(scoreViewVisibility);
            // The image load runs even when the URL is empty and the view is invisible, passing
            // the user-profile placeholder image each time.
            ImageViewKt.loadImageRounded(this.avatarView, viewModelSessionSessionProfilePicUrl, true, PlaceholderImages.getUserProfilePlaceholder());
            TextBindingAdapters.setText(this.scoreView, viewModelSessionSessionDisplayName);
            TextBindingAdapters.setText(this.titleView, viewModelSessionSessionEntityName);
            TextBindingAdapters.setText(this.statusView, viewModelSessionShortName);
            // statusView is visible exactly when avatarView is invisible, so only one of the two
            // shows.
            this.statusView.setVisibility(statusViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
