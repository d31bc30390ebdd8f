/*
 * Wraps the form view layout for data binding. The constructor takes the five id-mapped views from
 * slots 1 to 5 of a six-slot array and tags the root with this binding, and inflate builds the
 * binding through DataBindingUtil. The layout binds no variables and observes no fields, so every
 * binding hook is empty and nothing is ever pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.evaluationform.R;

/**
 * Binding of layout/form_view: the coaching form view: the filter button, the expand and collapse arrows, the filled-items toggle and the rows list.
 */
public class FormViewBinding extends ViewDataBinding {
    /**
     * Slots 1 to 5 follow the view ids; slot 0 is the root and is not kept in a field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flFilter, 1);
        sViewsWithIds.put(R.id.ivExpandAll, 2);
        sViewsWithIds.put(R.id.ivCollapseAll, 3);
        sViewsWithIds.put(R.id.tbScoreCard, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    @NonNull public final FrameLayout flFilter;
    @NonNull public final ImageView ivExpandAll;
    @NonNull public final ImageView ivCollapseAll;
    @NonNull public final ToggleButton tbScoreCard;
    @NonNull public final MTRecyclerView recyclerView;

    public FormViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, plus five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FormViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        flFilter = (FrameLayout) bindings[1];
        ivExpandAll = (ImageView) bindings[2];
        ivCollapseAll = (ImageView) bindings[3];
        tbScoreCard = (ToggleButton) bindings[4];
        recyclerView = (MTRecyclerView) bindings[5];
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static FormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil looks up the binding for R.layout.form_view and inflates it into root,
        // attaching it only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.form_view, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected, so any value set here is dropped and false is returned.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
