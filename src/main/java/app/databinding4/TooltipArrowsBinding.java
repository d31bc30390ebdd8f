/*
 * Binds a tooltip popup layout holding a text view and left and right arrow images, with no
 * variables and no observed fields. The constructor resolves the views by id and passes the arrows
 * and text to the base class. invalidateAll only marks a pass as pending, and executeBindings just
 * clears that mark, so the views are left as inflated.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caltavik.mission.learner.R;

public class TooltipArrowsBinding extends MessageTooltipPopupBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The root ConstraintLayout sits at slot 0, while the text, right arrow and left arrow
        // occupy slots 1 to 3. The constructor passes them to the base in the order left arrow,
        // right arrow, text.
        viewIdMap.put(R.id.tooltip_text, 1);
        viewIdMap.put(R.id.rightArrow, 2);
        viewIdMap.put(R.id.leftArrow, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    public TooltipArrowsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private TooltipArrowsBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        super(bindingComponent, root,0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags= 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0){
                return true;
            }
            return false;
        }
    }
}
