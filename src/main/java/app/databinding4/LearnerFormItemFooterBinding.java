/*
 * Binds the footer row of one learner form item: comment editing, remediation display, status and
 * score. Two variables feed it. One is an observable form handler whose only use here is to
 * receive the four click callbacks. The other is a LearnerFormItemVO whose getters decide the text
 * and visibility of each view. Setters and invalidateAll mark bits in dirtyFlags and request a
 * rebind, and executeBindings later takes a snapshot of those bits and writes only the views they
 * cover. Text typed into the comment field flows back into the item through an inverse-binding
 * listener, and taps reach the handler through PositionClickListener instances dispatched in
 * onItemClick.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.parser.dwo.coaching.Remediation;
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO;
import com.caltavik.mission.learner.R;

import adapters.TextBindingAdapters;
import app.listeners.PositionClickListener;
import app.coaching.evalform.EntityTypeBindings;
import coaching.learnerform.LearnerFormItemObservable;
import app.binding.BR;

public class LearnerFormItemFooterBinding extends FooterView implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // There are no included layouts. The two title views are mapped by id so that mapBindings
        // stores them at indexes 12 and 13 of the 14-slot array built in the constructor.
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.commentTitleTv, 12);
        viewIdMap.put(R.id.remediationTitleTv, 13);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener fourthClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;
    /**
     * Runs when commentEdit's text changes and copies the current text into the bound item's
     * comment. With no item set, the edit is not stored anywhere but the view.
     */
    private InverseBindingListener commentEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextBindingAdapters.getText(commentEdit);
            LearnerFormItemVO item = LearnerFormItemFooterBinding.this.learnerFormItem;
            boolean javaLangObjectNull = false;
            javaLangObjectNull = (item != null);
            if (javaLangObjectNull) {
                item.setComment(textString);
            }
        }
    };
    /**
     * Bit meanings: 0x1 means the form handler changed, 0x2 means the item changed, and 0x4 means
     * a full rebind from invalidateAll. Starting at -1 makes hasPendingBindings report true until
     * the constructor's invalidateAll replaces the value with 0x4.
     */
    private long dirtyFlags = -1L;

    /**
     * Only a whole-object notification (BR._all) marks the handler dirty. Notifications for single
     * properties return false and cause no rebind.
     */
    private boolean onChangeFormHandler(LearnerFormItemObservable formHandler, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other variable id so the caller knows it was not taken. A value of
        // the wrong class throws ClassCastException at the cast.
        if (BR.formHandler == variableId) {
            setFormHandler((LearnerFormItemObservable) variable);
        } else if (BR.item == variableId) {
            setLearnerFormItem((LearnerFormItemVO) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are replaced by 0x4. executeBindings
            // treats 0x4 as a full pass: listeners are attached and every item-driven view is
            // rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the handler registered by updateRegistration in setFormHandler, and
            // no other local field is registered in this class.
            case 0 :
                return onChangeFormHandler((LearnerFormItemObservable) variable, fieldId);
        }
        return false;
    }

    @Override
    public void setFormHandler(@Nullable LearnerFormItemObservable formHandler) {
        // Registering under local field 0 moves observation from any previous handler to this one,
        // routing its notifications to onFieldChange.
        updateRegistration(0, formHandler);
        this.formHandler = formHandler;
        synchronized (this) {
            // Bit 0x1 alone requests a rebind, but executeBindings writes nothing for it. The
            // click callbacks read formHandler at tap time, so a new handler is used from the next
            // tap.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.formHandler);
        super.requestRebind();
    }

    @Override
    public void setLearnerFormItem(@Nullable LearnerFormItemVO item) {
        // The item is not registered as observable. Only a new setLearnerFormItem call refreshes the row.
        this.learnerFormItem = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceView, View view) {
        switch (sourceView) {
            case 1: {
                LearnerFormItemObservable formHandler = this.formHandler;
                boolean javaLangObjectNull = false;
                javaLangObjectNull = (formHandler != null);
                if (javaLangObjectNull) {
                    formHandler.onCommentAdded();
                }
                break;
            }
            case 2: {
                LearnerFormItemObservable formHandler = this.formHandler;
                boolean javaLangObjectNull = false;
                javaLangObjectNull = (formHandler != null);
                if (javaLangObjectNull) {
                    formHandler.onRemediationAdded();
                }
                break;
            }
            case 3: {
                LearnerFormItemObservable formHandler = this.formHandler;
                boolean javaLangObjectNull = false;
                javaLangObjectNull = (formHandler != null);
                if (javaLangObjectNull) {
                    formHandler.onCommentCleared();
                }
                break;
            }
            case 4: {
                LearnerFormItemObservable formHandler = this.formHandler;
                boolean javaLangObjectNull = false;
                javaLangObjectNull = (formHandler != null);
                if (javaLangObjectNull) {
                    formHandler.onRemediationDeleted();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LearnerFormItemVO item = this.learnerFormItem;
        boolean showCommentsOption = false;
        boolean remediationAdded = false;
        String comment = null;
        EntityType remediationEntityType = null;
        int commentGroupVISIBLECommentGroupGONE = 0;
        String scoreTvAndroidStringFormScoreItemGetScore = null;
        Remediation remediation = null;
        boolean showRemediation1 = false;
        boolean commentAdded1 = false;
        boolean isNotAttempted1 = false;
        boolean showScore1 = false;
        Integer score = null;
        String remediationTitle = null;
        int remediationGroupVISIBLERemediationGro = 0;
        int addCommentButtonVISIBLEAddComment = 0;
        int statusGroupVISIBLEStatusGroupGONE = 0;
        int removeRemediationButtonVISIBLER = 0;
        int scoreTvVISIBLEScoreTvINVISIBLESco = 0;

        // The 0x6 mask covers an item change (0x2) and a full rebind (0x4), and every item-derived
        // value is recomputed for either.
        long dirtyFlags6 = dirtyFlags & 0x6L;
        if (dirtyFlags6 != 0) {
            // With a null item every boolean stays false and every value stays null. The comment,
            // remediation, add-comment, score and remove-remediation views then end up GONE, while
            // the status group stays VISIBLE.
            if (item != null) {
                // read item.showRemediation()
                showRemediation1 = item.showRemediation();
                // read item.commentAdded
                commentAdded1 = item.getCommentAdded();
                // read item.isNotAttempted()
                isNotAttempted1 = item.isNotAttempted();
                // read item.showScore()
                showScore1 = item.showScore();
                // read item.comment
                comment = item.getComment();
                // read item.remediation
                remediation = item.getRemediation();
                // read item.score
                score = item.getScore();
                // read item.remediationAdded
                remediationAdded = item.getRemediationAdded();
                // read item.showCommentsOption()
                showCommentsOption = item.showCommentsOption();
            }
            // Each of these blocks records in the local copy which side of a boolean was taken,
            // one bit per outcome, for example 0x40 when remediation is shown and 0x20 when it is
            // not. These bits live only in this call and are not written back to the field.
            if (dirtyFlags6 != 0) {
                if (showRemediation1) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (commentAdded1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isNotAttempted1) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (showScore1) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (remediationAdded) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (showCommentsOption) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            remediationGroupVISIBLERemediationGro = remediationAdded ? View.VISIBLE : View.GONE;
            commentGroupVISIBLECommentGroupGONE = commentAdded1 ? View.VISIBLE : View.GONE;
            // Status uses INVISIBLE rather than GONE, so the group keeps its layout space when the
            // item is not attempted.
            statusGroupVISIBLEStatusGroupGONE = isNotAttempted1 ? View.INVISIBLE : View.VISIBLE;
            scoreTvVISIBLEScoreTvINVISIBLESco = showScore1 ? View.VISIBLE : View.GONE;
            // The score text is formatted from the form_score resource on every item-driven pass,
            // even when showScore is false and the view is hidden. A null score is passed to
            // String.format as it is.
            scoreTvAndroidStringFormScoreItemGetScore = String.format(this.scoreTv.getResources().getString(com.caltavik.content.R.string.form_score), score);
            removeRemediationButtonVISIBLER = showRemediation1 ? View.VISIBLE : View.GONE;
            addCommentButtonVISIBLEAddComment = showCommentsOption ? View.VISIBLE : View.GONE;
            // When there is no remediation, the title and entity type stay null and both label
            // bindings below receive null.
            if (remediation != null) {
                // read item.remediation.entityType
                remediationEntityType = remediation.getEntityType();
                // read item.remediation.title
                remediationTitle = remediation.getTitle();
            }
        }
        // Listeners and the text watcher are attached only on a full rebind (0x4), which the
        // constructor triggers once. Item changes alone do not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.commentIcon.setOnClickListener(firstClickListener);
            this.remediationIcon.setOnClickListener(fourthClickListener);
            TextBindingAdapters.setTextWatcher(this.commentEdit, null, null, null, commentEditandroidTextAttrChanged);
            this.addCommentButton.setOnClickListener(secondClickListener);
            this.removeRemediationButton.setOnClickListener(thirdClickListener);
        }
        // Views are written in one block under the same mask used to compute the values above, so
        // a value is applied only in a pass that recomputed it.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapters.setText(this.commentEdit, comment);
            this.statusGroup.setVisibility(statusGroupVISIBLEStatusGroupGONE);
            this.commentGroup.setVisibility(commentGroupVISIBLECommentGroupGONE);
            this.remediationGroup.setVisibility(remediationGroupVISIBLERemediationGro);
            this.addCommentButton.setVisibility(addCommentButtonVISIBLEAddComment);
            TextBindingAdapters.setText(this.scoreTv, scoreTvAndroidStringFormScoreItemGetScore);
            this.scoreTv.setVisibility(scoreTvVISIBLEScoreTvINVISIBLESco);
            this.removeRemediationButton.setVisibility(removeRemediationButtonVISIBLER);
            EntityTypeBindings.setTypeLabel(this.entityTypeTv, remediationEntityType);
            TextBindingAdapters.setText(this.titleTv, remediationTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public LearnerFormItemFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 14-slot array, and the private constructor pulls
        // views from it by index. Slot numbers here and in viewIdMap must therefore agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }

    private LearnerFormItemFooterBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // A local field count of 1 reserves the single slot used by the form handler registration.
        super(bindingComponent, root,1, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[9], (AppCompatTextView) bindings[12], (AppCompatEditText) bindings[7], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[8], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[13]);
        this.commentIcon.setTag(null);
        this.remediationIcon.setTag(null);
        this.commentEdit.setTag(null);
        this.statusGroup.setTag(null);
        this.commentGroup.setTag(null);
        this.remediationGroup.setTag(null);
        this.addCommentButton.setTag(null);
        this.scoreTv.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.removeRemediationButton.setTag(null);
        this.entityTypeTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Number to callback: 1 is onCommentAdded, 2 is onRemediationAdded, 3 is onCommentCleared
        // and 4 is onRemediationDeleted, as dispatched in onItemClick. The views each listener is
        // attached to are set in executeBindings.
        this.firstClickListener = new PositionClickListener(this, 3);
        this.secondClickListener = new PositionClickListener(this, 1);
        this.fourthClickListener = new PositionClickListener(this, 4);
        this.thirdClickListener = new PositionClickListener(this, 2);
        // Sets dirtyFlags to 0x4 and requests the first rebind, which attaches the listeners and
        // fills every view from the current item.
        invalidateAll();
    }
}
