/*
 * Binds a row of two text views from a ScoreBreakDownParentInfoItem. setOptionVo stores the item,
 * sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets 0x2. executeBindings copies
 * and clears the bits under the lock and writes the item's question title into questionText and
 * its score info into detailText. No fields are observed, so only these two calls cause a rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.contentplayer.ScoreBreakDownParentInfoItem;
import adapters.TextBindingAdapters;
import binding.BR;

public class TextOptionBinding extends ScoreBreakDownParentInfoBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Both lookup tables are null: there are no includes, and every view is found by binding tag
     * rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means an item was set and 0x2 means a full invalidation. The field starts at 0, the
     * constructor sets it to -1, and invalidateAll then replaces it with 0x2.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public TextOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 is detailText, 2 is questionText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapped slots are cast here, so each must hold the expected view type or the cast
        // throws ClassCastException.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        dirtyFlags = -1L;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.option == variableId) {
            // The item arrives under BR.option and is stored in progressItem.
            setOptionVo((ScoreBreakDownParentInfoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOptionVo(@Nullable ScoreBreakDownParentInfoItem OptionVo) {
        this.progressItem = OptionVo;
        synchronized (this) {
            // The bit is ORed in, so a pending full invalidation is not lost.
            this.dirtyFlags |= 0x1;
        }
        // Notifies under BR.option, the same id that setVariable accepts, while the value itself
        // is kept in progressItem.
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScoreBreakDownParentInfoItem questionInfo = this.progressItem;
        String optionVoJavaLangStringObjectOptionVoGetQuestionTitle = null;
        String optionVoJavaLangStringObjectOptionVoGetScoreInfo = null;

        // Mask 0x3 means either bit refreshes both texts. For example, flags 0x2 after
        // invalidateAll give 0x2 & 0x3 = 2, so both views are rewritten.
        if ((dirtyFlags & 0x3) != 0) {

            // A null item leaves both strings null, and both views are then set to null.
            if (questionInfo != null) {
                // read optionVo.questionTitle
                optionVoJavaLangStringObjectOptionVoGetQuestionTitle = questionInfo.getQuestionTitle();
                // read optionVo.scoreInfo
                optionVoJavaLangStringObjectOptionVoGetScoreInfo = questionInfo.getScoreInfo();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            TextBindingAdapters.setText(this.questionText, optionVoJavaLangStringObjectOptionVoGetQuestionTitle);
            TextBindingAdapters.setText(this.detailText, optionVoJavaLangStringObjectOptionVoGetScoreInfo);
        }
    }
}
