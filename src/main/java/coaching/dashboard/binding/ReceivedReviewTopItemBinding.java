/*
 * Binds the top item of a received-review list onto the views held by EntityItemBindingBase.
 * setItem stores the item in the base class's mEntityHolder and sets bit 0x2. executeBindings then
 * sets the title from the session's schedule action and passes the same item to the nested top
 * view. If the nested top view is invalidated as a whole, only bit 0x1 is set, which re-executes
 * that child without re-reading the item.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coaching.destination.ReviewBinder;
import bindingids.BR;
import coaching.receivedreview.ReceivedReviewSessionItem;
import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession;
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews;

public class ReceivedReviewTopItemBinding extends EntityItemBindingBase {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Bits: 0x1 nested top view invalidated, 0x2 item changed, 0x4 full invalidation.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @Nullable Object val2) {
        boolean variableSet = false;

        // Any variable id other than BR.item is rejected with false.
        if (BR.item == variableId) {
            setItem((ReceivedReviewSessionItem) val2);
            variableSet = true;
        }

        return variableSet;
    }

    public void setItem(@Nullable ReceivedReviewSessionItem item) {
        // The item is kept in the base class field mEntityHolder, which is where executeBindings
        // reads it.
        this.mEntityHolder = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    static {
        // Three slots. The root (0) includes the top view at slot 2; the title is slot 1. With
        // VIEWS_WITH_IDS null, every view is found by tag.
        INCLUDES = new IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"coaching_received_review_item_top_view"}, new int[]{2}, new int[]{R.layout.coaching_received_review_item_top_view});

        VIEWS_WITH_IDS = null;
    }

    public ReceivedReviewTopItemBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));}

    private boolean onChangeTopView(ReceivedFeedbackReviewBinding topView, int fieldId) {
        // Only a whole-binding invalidation of the nested view marks this binding dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation replaces any single bits, and the nonzero value keeps
            // hasPendingBindings true.
            dirtyFlags = 0x4L;
        }
        topView.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopView((ReceivedFeedbackReviewBinding) obj, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock so concurrent updates land in the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReceivedReviewSessionItem mEntityHolderSession = mEntityHolder;
        ReceivedFeedbackReviews.Session session = null;
        CoachingSession.ScheduleAction action = null;

        // Mask 0x6 covers both an item change and a full invalidation. A null item or null session
        // leaves action null, and that null is still passed to the title binder.
        if ((dirtyFlags & 0x6L) != 0) {

                if (mEntityHolderSession != null) {
                    session = mEntityHolderSession.getSession();
                }

                if (session != null) {
                    action = session.getScheduleAction();
                }

        }
        if ((dirtyFlags & 0x6L) != 0) {

            ReviewBinder.setScheduleDateSimple(this.titleView, action);
            // The nested view receives the whole item, not only its session.
            this.topView.setItem(mEntityHolderSession);
        }
        // Runs on every pass, so a 0x1-only change still refreshes the nested view.
        ViewDataBinding.executeBindingsOn(topView);
    }


    private ReceivedReviewTopItemBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // Slot mapping: 0 root layout, 1 title, 2 nested top view.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (ReceivedFeedbackReviewBinding) bindings[2]
        );
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.topView);

        setRootTag(root);
        invalidateAll();
    }


}
