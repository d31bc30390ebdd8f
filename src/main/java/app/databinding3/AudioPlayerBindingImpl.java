/*
 * Binds the audio player layout. The constructor maps the inflated view tree into a three-slot
 * array, passes the frame and the retry-screen child to the base class, and calls invalidateAll to
 * schedule a first pass. Bits in mDirtyFlags record pending work: a retry-screen change sets bit 0
 * through onFieldChange, and invalidateAll sets bit 2. executeBindings clears all bits, then runs
 * the retry screen's own pending bindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorStateBinding;
import app.databinding2.BR;
import com.caltavik.android.modules.content.media.audio.AudioViewModel;
import com.caltavik.content.R;

public class AudioPlayerBindingImpl extends AudioPlayerBinding {
    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == i) {
            setAudioViewModel((AudioViewModel) obj);
        } else {
            z = false;
        }
        return z;
    }

    public void setAudioViewModel(AudioViewModel audioViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, so this call does
        // not refresh any view.
        this.viewModel = audioViewModel;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll replaces it with 4;
     * every access holds the lock on this.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout rootFrame;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        // Three slots: 0 is the root frame, 1 the included retry_screen, which sits under slot 0,
        // and 2 the view with id rootPlayerView.
        includedLayouts.setIncludes(0, new String[]{"retry_screen"}, new int[]{1}, new int[]{com.caltavik.domain.ui.R.layout.retry_screen});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rootPlayerView, 2);
    }

    public AudioPlayerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private AudioPlayerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The local field count of 1 covers the retry screen; slot 2 becomes frameContainer and
        // slot 1 the retry binding.
        super(dataBindingComponent, view, 1, (FrameLayout) objArr[2], (ErrorStateBinding) objArr[1]);
        this.rootFrame = (FrameLayout) objArr[0];
        this.rootFrame.setTag(null);
        setContainedBinding(this.retryScreen);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces a pending bit 0 with the full-pass bit (value
            // 4); the child is invalidated separately because this flag does not reach it.
            this.mDirtyFlags = 4;
        }
        this.retryScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.retryScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeRetryScreen(ErrorStateBinding errorStateBinding, int i) {
        // Only a whole-object change (BR._all) marks bit 0. For example, flags 0 become 1. A
        // single-property change of the retry screen returns false and leaves the flags alone.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeRetryScreen((ErrorStateBinding) obj, i2);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bit is read because the binding has no expressions of its own, so clearing the
            // flags is enough before the child pass.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.retryScreen);
    }
}
