/*
 * Binds one active received-review item. setItem stores the item, sets bit 0x2 and asks for a
 * rebind. executeBindings then reads the item's session and sets the status text from its schedule
 * action. It also shows or hides two icons from the session's dirty and submission-downloaded
 * flags, and passes the item on to the nested info binding. If the nested info binding is
 * invalidated as a whole, only bit 0x1 is set, which re-executes that child without touching this
 * item's own views.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coaching.destination.ReviewBinder;
import bindingids.BR;
import com.google.android.material.button.MaterialButton;
import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession;
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews;
import coaching.received.ReceivedReviewSessionItem;

public class ReceivedReviewActiveItemImplBinding extends ReceivedReviewActiveItemBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Bits: 0x1 nested info binding invalidated, 0x2 item changed, 0x4 full invalidation.
     */
    private long dirtyFlags = -1;


    static {
        // Six slots. The root (slot 0) includes the info layout at slot 4; the action button is
        // found by id at slot 5.
        INCLUDES = new IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[]{"coaching_all_session_received_review_info_item"}, new int[]{4}, new int[]{R.layout.coaching_all_session_received_review_info_item});

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.sessionReview, 5);
    }

    public ReceivedReviewActiveItemImplBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));}

    private boolean onChangeTopView(ReceivedReviewInfoItemBinding topView, int fieldId) {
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
            dirtyFlags = 0x4L;
        }
        topViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopView((ReceivedReviewInfoItemBinding) obj, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object val2) {
        // Only BR.item is accepted; returning false for any other id tells the caller the variable
        // does not belong to this layout.
        boolean variableSet = false;

        if (BR.item == variableId) {
            setItem((ReceivedReviewSessionItem) val2);
            variableSet = true;
        }

        return variableSet;
    }

    public void setItem(@Nullable ReceivedReviewSessionItem item) {
        this.item = item;
        // Marks the item bit before notifying observers and asking for a rebind, so the next pass
        // sees it.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so an update arriving
        // during binding sets fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReceivedReviewSessionItem item = this.item;
        ReceivedFeedbackReviews.Session session = null;
        CoachingSession.ScheduleAction action = null;
        int visibilityOfViewBasedOnBoolean = 0;
        Boolean submissionDownloaded = null;
        int downloadedVisibility = 0;
        boolean downloadIcon = false;
        Boolean isDirty = null;
        boolean reminderIcon = false;

        // Mask 0x6 means the item changed or everything was invalidated; when only 0x1 is set,
        // this whole block and the view updates below are skipped.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null item or null session leaves action null and both Booleans null.
            if (item != null) {
                session = item.getSession();
            }


            if (session != null) {
                action = session.getScheduleAction();
                isDirty = session.isDirty();
                submissionDownloaded = session.isSubmissionDownloaded();
            }


            // safeUnbox turns a null Boolean into false. For example, with isDirty TRUE and
            // isSubmissionDownloaded null, detailIconView becomes VISIBLE and iconView INVISIBLE,
            // so the hidden icon still keeps its space in the layout.
            downloadIcon = ViewDataBinding.safeUnbox(isDirty);
            reminderIcon = ViewDataBinding.safeUnbox(submissionDownloaded);
            if((dirtyFlags & 0x6L) != 0) {
                if(downloadIcon) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(reminderIcon) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // dirty ? View.VISIBLE : View.INVISIBLE
            visibilityOfViewBasedOnBoolean = ((downloadIcon) ? (View.VISIBLE) : (View.INVISIBLE));
            // submissionDownloaded ? View.VISIBLE : View.INVISIBLE
            downloadedVisibility = ((reminderIcon) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            this.iconView.setVisibility(downloadedVisibility);

            // The item is handed to the nested info binding before that binding is executed below.
            this.topViewBinding.setItem(item);
            // The status text is set from the schedule action, which can be null here.
            ReviewBinder.setScheduleDisplay(this.statusText, action);

            this.detailIconView.setVisibility(visibilityOfViewBasedOnBoolean);
        }
        // Runs on every pass, so a 0x1-only change still refreshes the nested info views.
        ViewDataBinding.executeBindingsOn(topViewBinding);
    }

    private ReceivedReviewActiveItemImplBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // Slot mapping: 0 root, 2 icon, 4 info include, 5 action button, 1 status text, 3 detail
        // icon. The action button is located by id and is not bound here.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
                , (ReceivedReviewInfoItemBinding) bindings[4]
                , (MaterialButton) bindings[5]
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[3]
        );
        this.root.setTag(null);
        this.iconView.setTag(null);
        setContainedBinding(this.topViewBinding);
        this.statusText.setTag(null);
        this.detailIconView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
