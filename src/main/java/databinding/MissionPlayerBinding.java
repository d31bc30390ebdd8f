/*
 * Holds the four views of the mission slide player, found by id and cast once in the constructor,
 * and inflates the layout through DataBindingUtil. It binds no variables and observes nothing.
 * Each data-binding hook does nothing or returns false, and the binding never schedules a pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.caltavik.evaluationform.R;

/**
 * Binding of layout/mission_player: the mission slide player: the document and audio containers, the loading cover and the unavailable notice.
 */
public class MissionPlayerBinding extends ViewDataBinding {
    /**
     * Uses slots 1 to 4, so the array from mapBindings has 5 entries, and no field takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pdfContainer, 1);
        sViewsWithIds.put(R.id.audioContainer, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.unavailableView, 4);
    }

    @NonNull public final FrameLayout pdfContainer;
    @NonNull public final FrameLayout audioContainer;
    @NonNull public final FrameLayout loadingView;
    @NonNull public final TextView unavailableView;

    public MissionPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MissionPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is registered for change tracking.
        super(bindingComponent, root, 0);
        pdfContainer = (FrameLayout) bindings[1];
        audioContainer = (FrameLayout) bindings[2];
        loadingView = (FrameLayout) bindings[3];
        unavailableView = (TextView) bindings[4];
        // Clearing the root's layout tag lets setRootTag store this binding on the root for later
        // lookup.
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static MissionPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding the library creates for mission_player; the root is attached to root
        // only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.mission_player, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
