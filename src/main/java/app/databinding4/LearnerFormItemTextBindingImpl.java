/*
 * Binds one learner form item to a text-answer row in both directions. setLearnerFormItem, or
 * setVariable with BR.item, stores the item, sets a dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the bits under the object's lock, copies the answer,
 * NA state, NA permission and hidden state into the views, hands the item to the title and footer
 * includes, and then rebinds them. Two inverse listeners, installed only on a full invalidation,
 * copy typed text and the radio button's checked state back into the item.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.learner.BR;
import app.learner.form.FormItemDelegate;

public class LearnerFormItemTextBindingImpl extends LearnerFormItemTextBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the row layout, 1 and 2 the answer field and NA button, 3 and 4 the
        // title and footer includes placed under slot 0, and 5 and 6 the guidelines found by view
        // id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"learner_form_item_title", "learner_form_item_footer"},
            new int[] {3, 4},
            new int[] {com.caltavik.mission.learner.R.layout.learner_form_item_title,
                com.caltavik.mission.learner.R.layout.learner_form_item_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caltavik.mission.learner.R.id.startGuideline, 5);
        sViewsWithIds.put(com.caltavik.mission.learner.R.id.endGuideline, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener answerInverseListener = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher installed in executeBindings; copies the field's current text
        // into the bound item.
        @Override
        public void onChange() {
            // Inverse of learnerFormItem.answer
            //         is learnerFormItem.setAnswer((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(answerEditText);
            // localize variables for thread safety
            // learnerFormItem
            com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO learnerFormItem = mLearnerFormItem;
            // learnerFormItem.setAnswer((java.lang.String) callbackArg_0)
            boolean learnerFormItemJavaLangObjectNull = false;



            learnerFormItemJavaLangObjectNull = (learnerFormItem) != (null);
            // With no item bound, the typed text is simply dropped.
            if (learnerFormItemJavaLangObjectNull) {


                learnerFormItem.setAnswer(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener naInverseListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern for the NA radio button: its checked state reaches setNa only while an item
        // is bound.
        @Override
        public void onChange() {
            // Inverse of learnerFormItem.na
            //         is learnerFormItem.setNa((boolean) callbackArg_0)
            boolean callbackArg_0 = naRadioButton.isChecked();
            // localize variables for thread safety
            // learnerFormItem != null
            boolean learnerFormItemJavaLangObjectNull = false;
            // learnerFormItem
            com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO learnerFormItem = mLearnerFormItem;
            // learnerFormItem.setNa((boolean) callbackArg_0)


            learnerFormItemJavaLangObjectNull = (learnerFormItem) != (null);
            if (learnerFormItemJavaLangObjectNull) {


                learnerFormItem.setNa(((boolean) callbackArg_0));
            }
        }
    };

    /**
     * The base class walks the root view into a seven-slot array using the include and id tables
     * above, and the private constructor then unpacks that array.
     */
    public LearnerFormItemTextBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LearnerFormItemTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per include, matching the two cases in
        // onFieldChange; slots are passed in the parent constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (FooterView) bindings[4]
            , (LearnerFormItemTitleBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        // Clears the tag on each bound view once the mapping step has located it.
        this.answerEditText.setTag(null);
        // Registers the include as contained by this binding so its rebinds are driven from this
        // binding's executeBindings pass.
        setContainedBinding( this.footerInclude);
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        setContainedBinding( this.titleInclude);
        this.naRadioButton.setTag(null);
        // Associates this binding with the root view so DataBindingUtil can look it up from the
        // view.
        setRootTag(root);
        // Invalidate only after all the binding properties are set.
        invalidateAll();
    }
    /**
     * Maps an observed field id to the include whose change it reports; any id other than 0 or 1
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooterInclude((FooterView) object, fieldId);
            case 1 :
                return onChangeTitleInclude((LearnerFormItemTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterInclude(FooterView FooterInclude, int fieldId) {
        // Only a whole-object change (BR._all) counts. The set bit keeps hasPendingBindings true,
        // and returning true lets the base class schedule a pass in which executeBindingsOn
        // refreshes the include.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleInclude(LearnerFormItemTitleBinding TitleInclude, int fieldId) {
        // Same rule as the footer, using bit 0x2 for the title include.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step, so a setter that runs while views are
        // being updated leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // learnerFormItem
        com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO learnerFormItem = mLearnerFormItem;
        // learnerFormItem.getAnswer()
        java.lang.String learnerFormItemAnswer = null;
        // learnerFormItem.na
        boolean learnerFormItemNa = false;
        // learnerFormItem.allowNA
        java.lang.Boolean learnerFormItemAllowNA = null;
        // learnerFormItem.hidden
        boolean learnerFormItemHidden = false;
        // ViewDataBinding.safeUnbox(learnerFormItem.allowNA)
        boolean safeUnboxLearnerFormItemAllowNA = false;
        // ViewDataBinding.safeUnbox(learnerFormItem.allowNA) ? View.VISIBLE : View.GONE
        int learnerFormItemAllowNAViewVISIBLEViewGONE = 0;
        // learnerFormItem.hidden ? View.GONE : View.VISIBLE
        int learnerFormItemHiddenViewGONEViewVISIBLE = 0;

        // Mask 0xc covers bit 0x4 (item set) and bit 0x8 (full invalidation). Example: after
        // setLearnerFormItem only 0x4 is set, and 0x4 & 0xc is 4, so values are read and pushed,
        // but the 0x8-only listener block below is skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null item the defaults stand: answer null, NA unchecked, allowNA null and
                // hidden false, so the row is shown and the NA button is hidden.
                if (learnerFormItem != null) {
                    // read learnerFormItem.allowNA
                    learnerFormItemAllowNA = learnerFormItem.getAllowNA();
                    // read learnerFormItem.hidden
                    learnerFormItemHidden = learnerFormItem.getHidden();
                    // read learnerFormItem.na
                    learnerFormItemNa = learnerFormItem.getNa();
                    // read learnerFormItem.answer
                    learnerFormItemAnswer = learnerFormItem.getAnswer();
                }


            if ((dirtyFlags & 0xcL) != 0) {
                if (learnerFormItemHidden) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read ViewDataBinding.safeUnbox(learnerFormItem.allowNA)
            safeUnboxLearnerFormItemAllowNA = ViewDataBinding.safeUnbox(learnerFormItemAllowNA);
            // read learnerFormItem.hidden ? View.GONE : View.VISIBLE
            learnerFormItemHiddenViewGONEViewVISIBLE = ((learnerFormItemHidden)? (android.view.View.GONE): (android.view.View.VISIBLE));
            if ((dirtyFlags & 0xcL) != 0) {
                if (safeUnboxLearnerFormItemAllowNA) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read ViewDataBinding.safeUnbox(learnerFormItem.allowNA) ? View.VISIBLE : View.GONE
            learnerFormItemAllowNAViewVISIBLEViewGONE = ((safeUnboxLearnerFormItemAllowNA)? (android.view.View.VISIBLE): (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.answerEditText, learnerFormItemAnswer);
            this.footerInclude.setLearnerFormItem(learnerFormItem);
            // A hidden item collapses the whole row with GONE, which removes it from layout rather
            // than only making it invisible.
            this.itemLayout.setVisibility(learnerFormItemHiddenViewGONEViewVISIBLE);
            FormItemDelegate.setCardBackground(this.itemLayout, learnerFormItem);
            this.titleInclude.setLearnerFormItem(learnerFormItem);
            CompoundButtonBindingAdapter.setChecked(this.naRadioButton, learnerFormItemNa);
            this.naRadioButton.setVisibility(learnerFormItemAllowNAViewVISIBLEViewGONE);
        }
        // Listener installation is gated on 0x8 alone, which only the initial flags and
        // invalidateAll set, so watchers are attached once per full invalidation rather than on
        // every item change.
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher carries no before, on or after callbacks, only the inverse listener, so
            // text edits flow back into the item and trigger nothing else.
            TextViewBindingAdapter.setTextWatcher(this.answerEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, answerInverseListener);
            CompoundButtonBindingAdapter.setListeners(this.naRadioButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, naInverseListener);
        }
        // Includes are rebound after this pass so they see the item just handed to them.
        executeBindingsOn(titleInclude);
        executeBindingsOn(footerInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): footerInclude
        flag 1 (0x2L): titleInclude
        flag 2 (0x4L): learnerFormItem
        flag 3 (0x8L): null
        flag 4 (0x10L): learnerFormItem.hidden ? View.GONE : View.VISIBLE
        flag 5 (0x20L): learnerFormItem.hidden ? View.GONE : View.VISIBLE
        flag 6 (0x40L): ViewDataBinding.safeUnbox(learnerFormItem.allowNA) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): ViewDataBinding.safeUnbox(learnerFormItem.allowNA) ? View.VISIBLE : View.GONE
    flag mapping end*/
    //end
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any pending include bits and leaves only 0x8.
            // executeBindings treats 0x8 as a full refresh that also reinstalls the listeners.
            mDirtyFlags = 0x8L;
        }
        this.titleInclude.invalidateAll();
        this.footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true if this binding has any bit set or if either include still has pending
            // work; the includes are checked after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and any other id returns false. A value of the wrong type
        // fails the cast.
        if (BR.item == variableId) {
            setLearnerFormItem((com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLearnerFormItem(@androidx.annotation.Nullable com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO LearnerFormItem) {
        // A null item is allowed; the next pass then shows the defaults described in
        // executeBindings.
        this.mLearnerFormItem = LearnerFormItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers hear about the change under BR.item, and then a rebind is scheduled rather
        // than run immediately.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

}
