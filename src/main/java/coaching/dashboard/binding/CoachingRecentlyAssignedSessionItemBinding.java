/*
 * Binds a GiveFeedbackSessionItem to a card with a title line and an included top-view binding.
 * setItem stores the item, marks bit 0x2 and requests a rebind. executeBindings later takes and
 * clears the dirty bits under the lock and pulls the session and its schedule action from the
 * item. It then writes the action into the title through ReviewBinder, passes the session to the
 * top view, and runs the top view's own pending bindings. Changes the top view reports through
 * onFieldChange set bit 0x1, which alone does not rebind the title.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coaching.destination.ReviewBinder;
import bindingids.BR;
import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession;
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews;
import coaching.feedback2.GiveFeedbackSessionItem;

/**
 * The data-binding class of layout/coaching_recently_assigned_session_item: a recently assigned session the user
 * reviews, bound as the upcoming sessions' card is (a title line and an included top view, here its status card).
 * Dirty bits: 0x1 top view changed, 0x2 item set, 0x4 full invalidate.
 */
public class CoachingRecentlyAssignedSessionItemBinding extends SessionsItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private long dirtyFlags = -1;

    /** The included session card, under the name the recently-assigned widget reads it. */
    @NonNull
    public final FeedbackItemBindingBase statusBinding;

    @Override
    public boolean setVariable(int variableId, @Nullable Object val2) {
        boolean variableSet = false;

        // Only BR.item is accepted, and other ids return false without storing anything. A value
        // that is not a GiveFeedbackSessionItem fails the cast.
        if (BR.item == variableId) {
            setItem((GiveFeedbackSessionItem) val2);
            variableSet = true;
        }

        return variableSet;
    }

    public void setItem(@Nullable GiveFeedbackSessionItem item) {
        this.item = item;
        // executeBindings reads and clears the flags under the same lock, so a bit set during a
        // rebind is not lost.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    static {
        // One include list for the root at index 0: coaching_sessions_item_top_view fills
        // bindings[2]. The size 3 counts the card, the title and the include.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"coaching_sessions_item_top_view"}, new int[]{2}, new int[]{R.layout.coaching_sessions_item_top_view});
        VIEWS_WITH_IDS = null;
    }

    public CoachingRecentlyAssignedSessionItemBinding(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // 3 is the bindings array size: the card at 0, the title at 1 and the included top view at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));}

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bits. 0x4 falls within the 0x6 mask,
            // so the next executeBindings rebinds the title and the session.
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
        // Pending work in the included binding also counts as pending here.
        if (topViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the top view, registered by setContainedBinding in the
                // constructor.
                return onChangeTopView((FeedbackItemBindingBase) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeTopView(FeedbackItemBindingBase topView, int field) {
        // Only a whole-binding change (BR._all) marks the top view dirty; any other property id is
        // ignored and returns false.
        if (field == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FeedbackReviews.Session session = null;
        GiveFeedbackSessionItem item = this.item;
        CoachingSession.ScheduleAction action = null;

        // 0x6 covers item set (0x2) and full invalidate (0x4). For example, after setItem the
        // flags are 0x2, 0x2 & 0x6 is non-zero, and the title and session are rebound. A null item
        // leaves both session and action null, and those nulls are what gets bound.
        if ((dirtyFlags & 0x6L) != 0) {

            if (item != null) {
                session = item.getSession();
            }


            if (session != null) {
                action = session.getScheduleAction();
            }

        }
        if ((dirtyFlags & 0x6L) != 0) {

            ReviewBinder.setScheduleDateSimple(this.titleView, action);
            this.topViewBinding.setSession(session);
        }
        // Runs whatever bits were set, so the included view also flushes changes it holds on its
        // own.
        ViewDataBinding.executeBindingsOn(topViewBinding);
    }


    private CoachingRecentlyAssignedSessionItemBinding(@NonNull DataBindingComponent bindingComponent,
                                   @NonNull View root, Object[] bindings) {
        // One local field, the included top view, observed through onFieldChange as field 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (FeedbackItemBindingBase) bindings[2]
        );
        this.card.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.topViewBinding);
        // statusBinding is the same object as topViewBinding, so either name reaches the one
        // included card.
        this.statusBinding = this.topViewBinding;

        setRootTag(root);
        invalidateAll();
    }

}
