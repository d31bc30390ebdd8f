/*
 * Binds the player_media_surface_none layout in the same shape as the plain player layout, with
 * its own view ids: the root FrameLayout, a player view, its progress bar and a controls row are
 * captured once by mapBindings and the last three exposed as public fields. The three-argument
 * inflate falls back to the default binding component; the four-argument one lets the caller
 * supply one. The dirty-flag word holds no variable bits, only whether a rebind is due.
 */
package mediabinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.caltavik.android.mediaplayer.R;

/**
 * The data-binding class of layout/player_media_surface_none: the player view, its progress bar and the controls row; no variables.
 */
public class PlayerMediaSurfaceNoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot indexes here are what the private constructor casts: 1 player view, 2 progress bar,
        // 3 controls row.
        sViewsWithIds.put(R.id.playerView1, 1);
        sViewsWithIds.put(R.id.progressBar1, 2);
        sViewsWithIds.put(R.id.controls1, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final PlayerView playerView1;
    @NonNull
    public final ProgressBar progressBar1;
    @NonNull
    public final LinearLayout controls1;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PlayerMediaSurfaceNoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root at 0 and the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlayerMediaSurfaceNoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerView1 = (PlayerView) bindings[1];
        this.progressBar1 = (ProgressBar) bindings[2];
        this.controls1 = (LinearLayout) bindings[3];
        // setRootTag stores this binding on the root, so DataBindingUtil.getBinding on that view
        // returns it; invalidateAll then schedules the first binding pass, which only clears the
        // flag.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PlayerMediaSurfaceNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerMediaSurfaceNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return ViewDataBinding.<PlayerMediaSurfaceNoneBinding>inflateInternal(inflater, R.layout.player_media_surface_none, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field initializer sets every bit; this narrows it to one bit, which
            // executeBindings clears.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
