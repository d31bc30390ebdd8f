/*
 * Maps the sixteen views of the content bottom bar and otherwise binds nothing. The root is found
 * through its binding tag in slot 0, and the other fifteen views are found by id in slots 1 to 15.
 * The dirty mask only tracks whether a bind is pending: `invalidateAll` sets it and
 * `executeBindings` clears it without writing to any view. `setVariable` stores nothing.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.WrongAttemptView;

public class WelbeTraContentBottomBarBindingImpl extends WelbeTraContentBottomBarBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	/**
	 * Fills slots 1 to 15 by view id; slot 0 is left for the tagged root.
	 */
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(com.caltavik.content.R.id.guideline2, 1);
		viewsWithIds.put(com.caltavik.content.R.id.guideline3, 2);
		viewsWithIds.put(com.caltavik.content.R.id.navigation, 3);
		viewsWithIds.put(com.caltavik.content.R.id.actionFactopedia, 4);
		viewsWithIds.put(com.caltavik.content.R.id.actionHint, 5);
		viewsWithIds.put(com.caltavik.content.R.id.tooltipIv, 6);
		viewsWithIds.put(com.caltavik.content.R.id.infoIv, 7);
		viewsWithIds.put(com.caltavik.content.R.id.scoreContainer, 8);
		viewsWithIds.put(com.caltavik.content.R.id.scoreTitleTextView, 9);
		viewsWithIds.put(com.caltavik.content.R.id.scoreTextView, 10);
		viewsWithIds.put(com.caltavik.content.R.id.scoreLoadingContainer, 11);
		viewsWithIds.put(com.caltavik.content.R.id.wrongAttemptView, 12);
		viewsWithIds.put(com.caltavik.content.R.id.centerBarrier, 13);
		viewsWithIds.put(com.caltavik.content.R.id.rightButton, 14);
		viewsWithIds.put(com.caltavik.content.R.id.moreButton, 15);
	}

	private long dirtyFlags = -1L;

	public WelbeTraContentBottomBarBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 16 slots, so indices 0 to 15 are valid.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
	}

	/**
	 * Turns the mapped array into the base fields, so this constructor must run with an array
	 * produced by `mapBindings` for this layout.
	 */
	private WelbeTraContentBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// closeButton is the navigation icon (3) and rightLabel is rightButton (14).
		super(bindingComponent, root, 0, (AppCompatImageButton) bindings[3], (AppCompatImageButton) bindings[5],
				(ConstraintLayout) bindings[0], (Barrier) bindings[13], (Guideline) bindings[1],
				(Guideline) bindings[2], (AppCompatImageView) bindings[7], (AppCompatImageButton) bindings[4],
				(AppCompatImageButton) bindings[15], (AppCompatTextView) bindings[14], (LinearLayout) bindings[8],
				(LinearLayout) bindings[11], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[9],
				(AppCompatImageButton) bindings[6], (WrongAttemptView) bindings[12]);
		// Only the root carried a binding tag, so it is the only view whose tag is cleared.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so changes are never handled.
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 1 only marks that a bind is pending; no code reads which bit is set.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// There is nothing to store, so every id reports true without any state changing.
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clears the pending flag and writes nothing, so a rebind only ends the pending state.
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True after construction or `invalidateAll`, and false after the next
			// `executeBindings`.
			return dirtyFlags != 0;
		}
	}
}
