/*
 * Concrete binding for embedded_media_player that maps the inflated views into an index array and
 * hands them to EmbeddedMediaPlayerBinding. It observes only the included retry screen binding,
 * registered as local field 0; a change to that binding's retry property sets bit 0.
 * invalidateAll, hasPendingBindings and executeBindings each forward to the contained retryScreen,
 * so the included layout is rebound whenever the outer one is. Every read and write of the dirty
 * flags happens inside synchronized(this).
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BR;
import com.caltavik.content.R;

public class EmbeddedMediaPlayerBindingImpl extends EmbeddedMediaPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots, one per index used in this class: 0 is the root, 1 is the included retry
        // screen, and 2 to 7 are the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include named retry_screen sits inside the view at index 0. Its binding is stored at
        // index 1 and uses the retry_screen layout from the domain UI module.
        sIncludes.setIncludes(0,
                new String[]{"retry_screen"},
                new int[]{1},
                new int[]{com.caltavik.domain.ui.R.layout.retry_screen});
    }

    static {
        // Maps each view id to its slot in the bindings array. The private constructor casts by
        // these same indices, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nonVideoLayout, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.contentProgress, 4);
        sViewsWithIds.put(R.id.videoLayout, 5);
        sViewsWithIds.put(R.id.emptyView, 6);
        sViewsWithIds.put(R.id.scormUnsupportedTv, 7);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mainLayout;

    public EmbeddedMediaPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root with 8 slots and the two tables above, producing the array
        // that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // bit 0: included layout changed; bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    private EmbeddedMediaPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the observed retry screen binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[5]
                , (app.quaranex.widgets.ErrorStateBinding) bindings[1]
                , (com.caltavik.android.modules.content.media.embded.webview.VideoEnabledWebView) bindings[3]
        );
        // Index 0 is the root RelativeLayout; its tag is cleared once the view has been mapped.
        this.mainLayout = (android.widget.RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        // Marks retryScreen as contained by this binding, which ties its rebinds to this one.
        setContainedBinding(retryScreen);
        setRootTag(root);
        // Runs with the flags still at their initial -1; invalidateAll narrows them to the
        // full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so its views refresh in the same pass.
        retryScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (retryScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the retryScreen binding, reserved by the local field count of
                // 1.
                return onRetryChanged((app.quaranex.widgets.ErrorStateBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR.retry sets bit 0. Other field ids return false and schedule nothing.
     */
    private boolean onRetryChanged(app.quaranex.widgets.ErrorStateBinding Retry, int fieldId) {
        if (fieldId == BR.retry) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears all bits, including bit 0 from onRetryChanged. No expressions of this class
            // depend on them; they only signal that a pass is pending.
            mDirtyFlags = 0;
        }
        // Runs the included retry screen's pending bindings after this binding's flags are
        // cleared.
        executeBindingsOn(retryScreen);
    }
}
