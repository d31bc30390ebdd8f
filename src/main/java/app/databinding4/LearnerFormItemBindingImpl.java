/*
 * Binds one learner form item to its row. The item decides the row's visibility and card
 * background and the N/A button's visibility and checked state, and it is handed on to the title
 * and footer include bindings. setLearnerFormItem and invalidateAll set dirty bits and request a
 * rebind. executeBindings snapshots and clears those bits, updates the affected views, then runs
 * both includes. Taps on the N/A button flow back into the item through an inverse listener that
 * is installed on full invalidation.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO;
import com.caltavik.mission.learner.R;

public class LearnerFormItemBindingImpl extends LearnerFormItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    static {
        // Seven entries, one per binding slot. Index 0 says the root holds the title include in
        // slot 2 and the footer include in slot 3.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[] {"learner_form_item_title", "learner_form_item_footer"},
                new int[] {2, 3},
                new int[] {R.layout.learner_form_item_title, R.layout.learner_form_item_footer});
        // Slot 1, the N/A button, has no entry here, so mapBindings must find it by its binding
        // tag. The constructor clears that tag later.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rgOptions, 4);
        viewsWithIds.put(R.id.startGuideline, 5);
        viewsWithIds.put(R.id.endGuideline, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit meanings: 0x1 footer changed, 0x2 title changed, 0x4 item set, 0x8 full invalidation.
     * Bits 0x10 to 0x80 are set only on executeBindings' local copy.
     */
    private long dirtyFlags = -1L;

    // Writes the N/A radio button's checked state back to the bound item
    private InverseBindingListener naCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean na = naRadioButton.isChecked();
            LearnerFormItemVO learnerFormItem = LearnerFormItemBindingImpl.this.learnerFormItem;
            // With no item bound, the new checked state is dropped rather than stored.
            if (learnerFormItem != null) {
                learnerFormItem.setNa(na);
            }
        }
    };

    public LearnerFormItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private LearnerFormItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2: slot 0 watches the footer binding and slot 1 the title
        // binding, matching the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (Guideline) bindings[6]
            , (FooterView) bindings[3]
            , (AppCompatRadioButton) bindings[1]
            , (LearnerFormItemTitleBinding) bindings[2]
            , (RadioGroup) bindings[4]
            , (Guideline) bindings[5]
            );
        this.setContainedBinding(this.footerInclude);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.naRadioButton.setTag(null);
        this.setContainedBinding(this.titleInclude);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, but executeBindings tests 0xc (0x4 | 0x8). So a full invalidation
                // also reapplies every item-driven view and reinstalls the N/A listener.
                this.dirtyFlags = 0x8L;
        }
        this.titleInclude.invalidateAll();
        this.footerInclude.invalidateAll();

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while either include still has work, even when its own bits
        // are clear.
        if (this.titleInclude.hasPendingBindings()) {
            return true;
        }
        if (this.footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onFooterChanged((FooterView) object, fieldId);
        case 1 :
            return onTitleChanged((LearnerFormItemTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFooterChanged(FooterView Footer, int fieldId) {
        // Only a whole-binding change (BR._all) marks the row dirty. Any other field id returns
        // false.
        if (fieldId == missionlearner.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(LearnerFormItemTitleBinding Title, int fieldId) {
        if (fieldId == missionlearner.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the learnerFormItem variable is accepted. Any other id returns false and leaves the
        // row unchanged.
        if (missionlearner.BR.learnerFormItem == variableId) {
            setLearnerFormItem((LearnerFormItemVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLearnerFormItem(@Nullable LearnerFormItemVO LearnerFormItem) {
        this.learnerFormItem = LearnerFormItem;
        // Sets 0x4 but does not observe the item. Later edits inside the item show only after
        // another set or an invalidateAll.
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(missionlearner.BR.learnerFormItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean value=false;
        int rootLayoutVisibilityRootLayoutChecked=0;
        boolean rootLayoutChecked=false;
        Boolean naCheckedNaHasMultipleBoolean=null;
        int naRadioButtonVisibleInt=0;
        long dirtyFlags = 0;

        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LearnerFormItemVO learnerFormItem = this.learnerFormItem;
            if ((dirtyFlags & 0xcL) != 0) {

                    // With a null item, allowNA stays null and safeUnbox turns it into false. The
                    // N/A button is then hidden, and the row stays visible and unchecked.
                    if (learnerFormItem != null) {
                        naCheckedNaHasMultipleBoolean = learnerFormItem.getAllowNA();
                        rootLayoutChecked = learnerFormItem.getHidden();
                        value = learnerFormItem.getNa();
                    }
                if((dirtyFlags & 0xcL) != 0) {
                    if(rootLayoutChecked) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // hidden items collapse the whole row
                rootLayoutVisibilityRootLayoutChecked = rootLayoutChecked ? 8 : 0;
                if((dirtyFlags & 0xcL) != 0) {
                    if(ViewDataBinding.safeUnbox(naCheckedNaHasMultipleBoolean)) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // the N/A option is only shown when the item allows it
                naRadioButtonVisibleInt = ViewDataBinding.safeUnbox(naCheckedNaHasMultipleBoolean) ? 0 : 8;
            }

        // Example: an item with hidden false and allowNA true gives the row visibility 0 and the
        // N/A button visibility 0. With hidden true, the row gets 8 (View.GONE).
        if ((0xcL & dirtyFlags) != 0) {
            this.footerInclude.setLearnerFormItem(learnerFormItem);
            this.rootLayout.setVisibility(rootLayoutVisibilityRootLayoutChecked);
            app.learner.form.FormItemDelegate.setCardBackground(this.rootLayout, learnerFormItem);
            adapters.BindingAdapters.setChecked(this.naRadioButton, value);
            this.naRadioButton.setVisibility(naRadioButtonVisibleInt);
                this.titleInclude.setLearnerFormItem(learnerFormItem);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The inverse listener is installed only on passes that carry 0x8, not on every item
            // change.
            adapters.BindingAdapters.setListeners(this.naRadioButton, null, this.naCheckedListener);
        }
        // The includes run after this row has handed them the item, so they render it in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.titleInclude);
        ViewDataBinding.executeBindingsOn(this.footerInclude);
    }

}
