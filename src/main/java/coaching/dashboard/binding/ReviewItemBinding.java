/*
 * Binds one review session row from a FeedbackReviews.Session. setSession stores the session, sets
 * bit 0x2 and requests a rebind, while invalidateAll replaces the mask with 0x4. executeBindings
 * updates the views when either bit is set. It reads the session's resume flag, profile URL,
 * download and dirty flags and names, then derives the menu button text, the initials and four
 * visibilities. The avatar circle and the initials swap depending on whether a URL is present, one
 * image follows the download flag and the end icon follows the dirty flag.
 */
package coaching.dashboard.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.android.widgets.PlaceholderImages;
import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews;

import de.hdodenhof.circleimageview.CircleImageView;

import bindingids.BR;
import app.util.ViewExtensions;
import app.ui.ImageViewKt;
import adapters.TextBindingAdapters;

public class ReviewItemBinding extends FeedbackItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Of the ten slots, the two barriers are found by id in slots 8 and 9. The other views,
     * including the menu button in slot 7, are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageSeperator, 8);
        sViewsWithIds.put(R.id.barrier, 9);
    }

    public ReviewItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first Barrier argument is slot 9 (R.id.barrier) and the third is slot 8
        // (R.id.imageSeperator), so mBarrierTop and mBarrierBottom come from those two ids
        // respectively.
        super(bindingComponent, root, 0
            , (Barrier) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (Barrier) bindings[8]
            , (ImageView) bindings[6]
            , (CircleImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (MaterialButton) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (ImageView) bindings[5]
            , (AppCompatTextView) bindings[2]
            );
        this.mRootLayout.setTag(null);
        this.mAvatar.setTag(null);
        this.mAvatarCircle.setTag(null);
        this.mDisplayName.setTag(null);
        this.mEndIcon.setTag(null);
        this.mEntityName.setTag(null);
        this.mMenuButton.setTag(null);
        this.mShortName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of OR-ing it. The value 0x4 lies inside the 0x6 test
                // in executeBindings, so every view is refreshed on the next pass.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // BR.position and BR.session are the only ids accepted, and any other id returns false. A
        // value of the wrong type throws ClassCastException at the cast.
        switch(variableId) {
            case BR.position :
                setPosition((Integer) variable);
                break;
            case BR.session :
                setSession((FeedbackReviews.Session) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSession(FeedbackReviews.Session Session) {

        // The field is written before the bit is set, so a pass that clears the mask and then
        // reads mSession sees this session.
        this.mSession = Session;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.session);
        super.requestRebind();
    }
    @Override
    public void setPosition(Integer Position) {

        // Records the position without setting a bit or requesting a rebind.
        this.mPosition = Position;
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
        String mShortNameText = null;
        Boolean sessionIsDirty = null;
        boolean sessionShowResumeButton = false;
        String sessionProfilePicUrl = null;
        // The session is read once into a local, so the pass works on a single session object.
        FeedbackReviews.Session session = mSession;
        String sessionDisplayName = null;
        Boolean sessionIsSubmissionDownloaded = null;
        String sessionEntityName = null;
        String mMenuButtonText = null;
        int mAvatarVisibility = 0;
        int mAvatarCircleVisibility = 0;
        int mEndIconVisibility = 0;
        int mShortNameVisibility = 0;

        // With a null session, every value keeps its default. The resume flag is false, so the
        // button shows the review string. The URL is null, so the initials show and the circle
        // hides. Both boxed flags unbox to false, so the avatar image and the end icon are
        // INVISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

                    if (session != null) {
                        // read session.showResumeButton
                        sessionShowResumeButton = session.getShowResumeButton();
                        // read session.profilePicUrl
                        sessionProfilePicUrl = session.getProfilePicUrl();
                        // read session.isSubmissionDownloaded
                        sessionIsSubmissionDownloaded = session.isSubmissionDownloaded();
                        // read session.entityName
                        sessionEntityName = session.getEntityName();
                        // read session.displayName
                        sessionDisplayName = session.getDisplayName();
                        // read session.isDirty
                        sessionIsDirty = session.isDirty();
                    }
        // Branch bits such as 0x1000 and 0x800 change only the local copy of the mask; they are
        // not stored back.
        if((dirtyFlags & 0x6L) != 0) {
            if(sessionShowResumeButton) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }


                    // read sessionShowResumeButton ? mMenuButton.getResources().getString(R.string.resume) : mMenuButton.getResources().getString(R.string.review)
                    mMenuButtonText = sessionShowResumeButton ? mMenuButton.getResources().getString(com.caltavik.core.ui.R.string.resume) : mMenuButton.getResources().getString(R.string.review);


                    // read TextUtils.isEmpty(session.profilePicUrl)
                    boolean textUtilsIsEmptyViewSessionProfilePicUrl = TextUtils.isEmpty(sessionProfilePicUrl);
                    // read ViewDataBinding.safeUnbox(session.isSubmissionDownloaded)
                    boolean safeUnboxSessionIsSubmissionDownloaded = ViewDataBinding.safeUnbox(sessionIsSubmissionDownloaded);
                    // read ViewExtensions.getInitials(session.displayName)
                    mShortNameText = ViewExtensions.getInitials(sessionDisplayName);
                    // read ViewDataBinding.safeUnbox(session.isDirty)
                    boolean safeUnboxSessionIsDirty = ViewDataBinding.safeUnbox(sessionIsDirty);
        if((dirtyFlags & 0x6L) != 0) {
            if(textUtilsIsEmptyViewSessionProfilePicUrl) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(safeUnboxSessionIsSubmissionDownloaded) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(safeUnboxSessionIsDirty) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
                    // without a profile picture the initials replace the avatar
                    mAvatarCircleVisibility = textUtilsIsEmptyViewSessionProfilePicUrl ? View.INVISIBLE : View.VISIBLE;
                    // The circle and the initials always take opposite values. An empty URL makes
                    // the circle INVISIBLE and the initials VISIBLE, and a non-empty URL does the
                    // reverse.
                    mShortNameVisibility = textUtilsIsEmptyViewSessionProfilePicUrl ? View.VISIBLE : View.INVISIBLE;
                    // mAvatar follows the download flag and mEndIcon follows the dirty flag,
                    // independently of the URL. For example, downloaded true and dirty null give
                    // VISIBLE and INVISIBLE.
                    mAvatarVisibility = safeUnboxSessionIsSubmissionDownloaded ? View.VISIBLE : View.INVISIBLE;
                    mEndIconVisibility = safeUnboxSessionIsDirty ? View.VISIBLE : View.INVISIBLE;
        }
        // All views are reapplied together on any qualifying pass. The image load runs even when
        // the URL is empty, passing the user-profile placeholder image.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mAvatar.setVisibility(mAvatarVisibility);
            this.mAvatarCircle.setVisibility(mAvatarCircleVisibility);
            ImageViewKt.loadImageRounded(this.mAvatarCircle, sessionProfilePicUrl, true, PlaceholderImages.getUserProfilePlaceholder());
            TextBindingAdapters.setText(this.mDisplayName, sessionDisplayName);
            TextBindingAdapters.setText(this.mMenuButton, mMenuButtonText);
            TextBindingAdapters.setText(this.mEntityName, sessionEntityName);
            this.mEndIcon.setVisibility(mEndIconVisibility);
            TextBindingAdapters.setText(this.mShortName, mShortNameText);
            this.mShortName.setVisibility(mShortNameVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
