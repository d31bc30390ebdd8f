/*
 * Renders a learner-form item's title row from its LearnerFormItemVO. setLearnerFormItem, reached
 * directly or through setVariable with BR.item, stores the item, sets dirty bit 0x1 and schedules
 * a rebind. executeBindings snapshots and clears the flags, reads order, compulsory, showInfo and
 * question, then writes the numbered label, the question text and the icon's visibility. Bits 0x4
 * to 0x20 are only ever set on executeBindings' local copy, where they record which branch each
 * boolean took.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO;
import com.caltavik.core.ui.R;

import adapters.TextBindingAdapters;

public class LearnerFormItemTitleBindingImpl extends LearnerFormItemTitleBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so the row counts as pending from the moment it is
     * created.
     */
    private long mDirtyFlags = -1L;

    public LearnerFormItemTitleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
            sIncludes, sViewsWithIds));
    }

    private LearnerFormItemTitleBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.numberText.setTag(null);
        this.questionText.setTag(null);
        this.compulsoryIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the invalidate-all bit. It is assigned, so it replaces any pending item
            // bit.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR.item id is accepted. Any other id returns false and leaves the item
        // unchanged.
        if (binding.BR.item == variableId) {
            setLearnerFormItem((LearnerFormItemVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLearnerFormItem(@Nullable LearnerFormItemVO LearnerFormItem) {
        this.mLearnerFormItem = LearnerFormItem;
        // Bit 0x1 marks the item as changed. notifyPropertyChanged then tells the binding's own
        // observers before the rebind is queued.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(binding.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the item is null. For a null item the icon is GONE, the label
        // is formatted with order 0 and the question text receives null.
        boolean androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemCompulsory = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemShowInfoIcon = false;
        int androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemShowInfoIconViewVISIBLEViewGONE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemQuestionJavaLangObjectNumberTextGetContextGetStringRidCoreUiStringFormItemNumber = null;
        java.lang.String mLearnerFormItemQuestion = null;
        java.lang.String questionTextJavaLangObjectMLearnerFormItemQuestionJavaLangObjectQuestionTextGetContextGetStringRidCoreUiStringAsteriskMLearnerFormItemQuestion = null;
        com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO learnerFormItem = mLearnerFormItem;
        int androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemOrder = 0;

        // 0x3 covers both the item bit and the invalidate-all bit, so either one recomputes every
        // derived value.
        if ((dirtyFlags & 0x3L) != 0) {

            if (learnerFormItem != null) {
                // read learnerFormItem.compulsory
                androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemCompulsory = learnerFormItem.getCompulsory();
                // read learnerFormItem.showInfoIcon
                androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemShowInfoIcon = learnerFormItem.getShowInfo();
                // read learnerFormItem.order
                androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemOrder = learnerFormItem.getOrder();
            }
            // Records the compulsory branch on the local flags: 0x20 when compulsory, 0x10
            // otherwise, so exactly one of the two is set whenever this block runs.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemCompulsory) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Records the showInfo branch the same way: 0x8 when true, 0x4 when false.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemShowInfoIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read learnerFormItem.showInfoIcon ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemShowInfoIconViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemShowInfoIcon) ? (View.VISIBLE) : (View.GONE));

            // read @string/form_item_number
            androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemQuestionJavaLangObjectNumberTextGetContextGetStringRidCoreUiStringFormItemNumber = java.lang.String.format(this.numberText.getResources().getString(R.string.form_item_number), (androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemOrder));
        }
        // The block above always sets 0x10 or 0x20, so this block runs on every item change and
        // the question is read each time.
        if ((dirtyFlags & 0x30L) != 0) {

                if (learnerFormItem != null) {
                    // read learnerFormItem.question
                    mLearnerFormItemQuestion = learnerFormItem.getQuestion();
                }
            // Only compulsory items go through the asterisk format resource. For example, a
            // compulsory item sets 0x20, so its question is formatted here, while a non-compulsory
            // item sets 0x10 and later shows the raw question.
            if ((dirtyFlags & 0x20L) != 0) {

                // read @string/asterisk
                questionTextJavaLangObjectMLearnerFormItemQuestionJavaLangObjectQuestionTextGetContextGetStringRidCoreUiStringAsteriskMLearnerFormItemQuestion = java.lang.String.format(this.questionText.getResources().getString(R.string.asterisk), (mLearnerFormItemQuestion));
            }
        }
        // The views are written only when the item changed or everything was invalidated.
        // Otherwise they keep their last values.
        if ((dirtyFlags & 0x3L) != 0) {

            // The order value becomes the format argument of form_item_number. For example, order
            // 3 passes 3, and a null item passes 0.
            TextBindingAdapters.setText(this.numberText, androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemQuestionJavaLangObjectNumberTextGetContextGetStringRidCoreUiStringFormItemNumber);
            // compulsory questions are shown with the asterisk format
            TextBindingAdapters.setText(this.questionText, (androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemCompulsory) ? (questionTextJavaLangObjectMLearnerFormItemQuestionJavaLangObjectQuestionTextGetContextGetStringRidCoreUiStringAsteriskMLearnerFormItemQuestion) : (mLearnerFormItemQuestion));
            // The view named compulsoryIcon follows showInfo rather than compulsory: it is VISIBLE
            // when getShowInfo() is true and GONE otherwise.
            this.compulsoryIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMLearnerFormItemShowInfoIconViewVISIBLEViewGONE);
        }
    }
}
