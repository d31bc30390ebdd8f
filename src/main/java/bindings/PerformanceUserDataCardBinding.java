/*
 * Shows a user's total score on a summary card. setUserData stores the summary, sets a dirty bit
 * under the lock and requests a rebind; executeBindings takes and clears the bits, turns the score
 * into text and writes it to the title text view. The card, the title and the three views of the
 * base class are found once in the constructor, by tag or by id.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.readiness.performance.R;

import adapters.TextBindingAdapters;
import performance.BR;
import app.performance.summary.UserSummaryVo;

public class PerformanceUserDataCardBinding extends PerformanceUserDataItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final CardView cardView;
    private final AppCompatTextView titleText;
    /**
     * Bit 1 means new user data and bit 2 a full invalidation; it is -1 until the constructor's
     * invalidateAll sets 2.
     */
    private long dirtyFlags = -1L;

    static {
        // The id table maps imageView16 to index 2, titile to 3 and imageView17 to 4; indexes 0
        // and 1, the card and the title text, are found by tag.
        viewsWithIds.put(R.id.imageView16, 2);
        viewsWithIds.put(R.id.titile, 3);
        viewsWithIds.put(R.id.imageView17, 4);
    }

    public PerformanceUserDataCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private PerformanceUserDataCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 becomes iconImage, 4 arrowImage and 3 valueText, in the order the base
        // constructor takes them.
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[2], (AppCompatImageView)bindings[4], (AppCompatTextView)bindings[3]);
        this.cardView = (CardView)bindings[0];
        this.cardView.setTag((Object)null);
        this.titleText = (AppCompatTextView)bindings[1];
        this.titleText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the data variable is accepted; other ids return false.
        if (BR.data == variableId) {
            this.setUserData((UserSummaryVo)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setUserData(UserSummaryVo UserData) {
        this.userData = UserData;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        UserSummaryVo dataVo;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        dataVo = this.userData;
        String userScortStr = null;
        // Mask 3 covers both bits, so either a new summary or a full invalidation rewrites the
        // text.
        long dirtyVar = dirtyFlags & 3L;
        if (dirtyVar != 0L) {
            // A null summary falls back to 0, so the card shows a number rather than empty text; a
            // score of 42 becomes the string 42.
            userScortStr = String.valueOf(dataVo != null ? dataVo.getTotalScore() : 0);
        }

        if (dirtyVar != 0L) {
            TextBindingAdapters.setText(this.titleText, userScortStr);
        }
    }
}
