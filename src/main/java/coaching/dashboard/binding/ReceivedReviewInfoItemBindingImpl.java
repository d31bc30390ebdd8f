/*
 * Binds one received-review info row from a ReceivedReviewSessionItem. setItem and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then reads the item and its
 * session, derives the display strings and two visibilities from whether the profile picture URL
 * is empty, and writes all six bound views at once. There are no observed fields or includes, so
 * pending state lives only in this binding's own flags.
 */
package coaching.dashboard.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coaching.destination.ReviewBinder;
import app.ui.ImageViewKt;
import adapters.TextBindingAdapters;
import coaching.received.ReceivedReviewSessionItem;
import com.caltavik.android.widgets.PlaceholderImages;

import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews;
import dashboard.BR;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReceivedReviewInfoItemBindingImpl extends ReceivedReviewInfoItemBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // 0x1: item set, 0x2: full rebind; 0x4-0x20 record which visibility branch was taken
    private long mDirtyFlags = -1;

    public ReceivedReviewInfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0–5 are the tagged views cleared in the constructor, and slot 6 is the
        // guideline found through its id in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReceivedReviewInfoItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no cases and always returns
        // false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (CircleImageView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                );
        this.rootLayout.setTag((Object) null);
        this.headerText.setTag((Object) null);
        this.profileImage.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.entityNameText.setTag((Object) null);
        this.detailText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // With no includes, the own flags are the only pending state to check.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ReceivedReviewSessionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ReceivedReviewSessionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityName = null;
        ReceivedReviewSessionItem item = mItem;
        int detailVisibility = 0;
        ReceivedFeedbackReviews.Session session = null;
        java.lang.String formattedDisplayName = null;
        java.lang.String displayName = null;
        boolean profilePicEmpty = false;
        int profileImageVisibility = 0;
        java.lang.String profilePicUrl = null;

        // 0x3 covers item set (0x1) and full rebind (0x2), so either one recomputes every value
        // below.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves session and formattedDisplayName null, and a null session leaves
            // all three session strings null, so no getter is called on null.
            if (item != null) {
                // read item.formattedDisplayName
                formattedDisplayName = item.getFormattedDisplayName();
                // read item.session
                session = item.getSession();
            }


            if (session != null) {
                // read item.session.displayName
                displayName = session.getDisplayName();
                // read item.session.entityName
                entityName = session.getEntityName();
                // read item.session.profilePicUrl
                profilePicUrl = session.getProfilePicUrl();
            }


            // read TextUtils.isEmpty(item.session.profilePicUrl)
            profilePicEmpty = TextUtils.isEmpty(profilePicUrl);
            if((dirtyFlags & 0x3L) != 0) {
                // TextUtils.isEmpty treats null and "" alike: with no item, no session or an empty
                // URL the detail text becomes VISIBLE and the profile image INVISIBLE, while a
                // non-empty URL swaps them; INVISIBLE keeps the hidden view's layout space.
                if(profilePicEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            // read TextUtils.isEmpty(item.session.profilePicUrl) ? View.VISIBLE : View.INVISIBLE
            detailVisibility = profilePicEmpty ? View.VISIBLE : View.INVISIBLE;
            // read TextUtils.isEmpty(item.session.profilePicUrl) ? View.INVISIBLE : View.VISIBLE
            profileImageVisibility = profilePicEmpty ? View.INVISIBLE : View.VISIBLE;
        }
        // Same 0x3 test, so views are written only in a pass where the values were just computed,
        // never with the untouched defaults of null and 0.
        if ((dirtyFlags & 0x3L) != 0) {

            ReviewBinder.setReviewStateFromReceivedItem(this.headerText, item);
            this.profileImage.setVisibility(profileImageVisibility);
            // Called in both visibility cases, also when the URL is null or empty, with the user
            // profile placeholder passed alongside.
            ImageViewKt.loadImageRounded(this.profileImage, profilePicUrl, true, PlaceholderImages.getUserProfilePlaceholder());
            TextBindingAdapters.setText(this.nameText, displayName);
            TextBindingAdapters.setText(this.entityNameText, entityName);
            // detailText shows the item's formatted display name, while nameText gets the
            // session's displayName.
            TextBindingAdapters.setText(this.detailText, formattedDisplayName);
            this.detailText.setVisibility(detailVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is located by id; the six bound views are found by their tags.
        sViewsWithIds.put(R.id.imageSeperator, 6);
    }
}
