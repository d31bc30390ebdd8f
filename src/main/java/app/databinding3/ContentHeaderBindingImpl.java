/*
 * Binds a `BooleanSummaryItem` into a header layout. The views come from one nine-slot array
 * mapped out of the root, and pending work is kept in a dirty bit mask. `setItem` and
 * `invalidateAll` set bits and request a rebind. `executeBindings` takes a snapshot of the mask,
 * clears it under the same lock, then copies the item's strings into text views. It switches two
 * visibility groups by `isCompleted()` and hides `titleView` when the action name is empty. A null
 * item binds as not completed, with null text everywhere.
 */
package app.databinding3;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import binding.BR;
import com.caltavik.android.widgets.PlaceholderImages;
import app.entity.summary.BooleanSummaryItem;
import app.ui.ImageViewKt;

public class ContentHeaderBindingImpl extends ContentHeaderBinding {

	/**
	 * With no included layouts and no id-only views, every one of the nine slots is filled from
	 * views that carry binding tags.
	 */
	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewsWithIds = null;

	// views
	private final ConstraintLayout rootLayout;

	/**
	 * A second image view (slot 6) that the base class does not expose; its visibility follows
	 * `isCompleted()` in the same way as `iconView`.
	 */
	private final AppCompatImageView iconView2;

	/**
	 * Starts with every bit set, so `hasPendingBindings` is true from construction; the
	 * constructor's `invalidateAll` then narrows it to 2.
	 */
	private long dirtyFlags = -1L;

	public ContentHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 9 is the length of the bindings array, so indices 0 to 8 are valid.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
	}

	private ContentHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order for the base views: 3 title, 8 subtitle, 5 icon, 2 name, 4 description, 1
		// date, 7 status; slot 0 is the root layout and slot 6 the second icon.
		super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[8],
				(AppCompatImageView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4],
				(AppCompatTextView) bindings[1], (AppCompatTextView) bindings[7]);
		// Clears the tag that located each view during mapping, now that a field holds the view.
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.iconView.setTag(null);
		this.nameView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.iconView2 = (AppCompatImageView) bindings[6];
		this.iconView2.setTag(null);
		this.descriptionView.setTag(null);
		this.dateView.setTag(null);
		this.statusView.setTag(null);
		// Ties this binding to the root view so it can be looked up from the view later.
		setRootTag(root);
		// Marks everything dirty so the first bind writes every view.
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered (the local field count is 0), so there is never a
		// change to react to.
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Replaces any earlier bits rather than adding to them; bit 2 on its own is enough to
			// make `executeBindings` rewrite every view.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only BR.item is accepted; any other id returns false.
		if (BR.item == variableId) {
			// A value of the wrong type for this id fails the cast with `ClassCastException`.
			setItem((BooleanSummaryItem) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Accepts null; the next bind then clears the texts and uses the not-completed,
	 * empty-action-name layout.
	 */
	public void setItem(BooleanSummaryItem item) {
		this.item = item;
		synchronized(this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// The mask is copied and zeroed inside one lock, so a `setItem` that runs during
			// binding sets fresh bits for a later pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// These defaults apply when the item is null: false for the flags and null for the
		// strings.
		boolean itemIsCompleted = false;
		String itemActionLabel = null;
		BooleanSummaryItem item = this.item;
		boolean itemActionNameIsEmpty = false;
		int itemIsCompletedViewGoneViewVISIBLE = 0;
		String itemTitle = null;
		int titleViewVisibility = 0;
		String itemActionName = null;
		String itemSubTitle = null;
		int itemIsCompletedViewVISIBLEViewGone = 0;
		String itemBody = null;

		// bit 1: item changed, bit 2: everything invalidated
		if ((dirtyFlags & 3L) != 0) {
			if (item != null) {
				itemActionName = item.getActionName();
				itemSubTitle = item.getSubTitle();
				itemTitle = item.getTitle();
				itemIsCompleted = item.isCompleted();
				itemBody = item.getBody();
				itemActionLabel = item.getActionLabel();
			}
			// Bits 4 to 32 only mark which branch was taken, and they go into the local copy,
			// which is never stored back; later tests look only at bits 1 and 2.
			if ((dirtyFlags & 3L) != 0) {
				if (itemIsCompleted) {
					dirtyFlags |= 8L;
					dirtyFlags |= 32L;
				} else {
					dirtyFlags |= 4L;
					dirtyFlags |= 16L;
				}
			}
			// This tests getActionName(). A null or empty action name hides titleView (GONE); otherwise
			// titleView is VISIBLE.
			itemActionNameIsEmpty = TextUtils.isEmpty(itemActionName);
			// Example: a completed item shows `iconView`, `iconView2`, `descriptionView` and
			// `statusView`, and hides `subtitleView` and `nameView`; a not-completed item does the
			// reverse.
			itemIsCompletedViewGoneViewVISIBLE = itemIsCompleted ? View.VISIBLE : View.GONE;
			itemIsCompletedViewVISIBLEViewGone = itemIsCompleted ? View.GONE : View.VISIBLE;
			if ((dirtyFlags & 3L) != 0) {
				if (itemActionNameIsEmpty) {
					dirtyFlags |= 128L;
				} else {
					dirtyFlags |= 64L;
				}
			}
			// Example: an action name of null or "" gives GONE, while "Start" gives VISIBLE.
			titleViewVisibility = itemActionNameIsEmpty ? View.GONE : View.VISIBLE;
		}
		if ((dirtyFlags & 3L) != 0) {
			TextBindingAdapters.setText(this.titleView, itemBody);
			this.titleView.setVisibility(titleViewVisibility);
			TextBindingAdapters.setText(this.subtitleView, itemActionName);
			this.subtitleView.setVisibility(itemIsCompletedViewVISIBLEViewGone);
			this.iconView.setVisibility(itemIsCompletedViewGoneViewVISIBLE);
			// The action label string is passed as the image to load, along with 8 and the default
			// placeholder image.
			ImageViewKt.loadImageWithSize(this.iconView, itemActionLabel, 8, PlaceholderImages.getDefaultPlaceholder());
			TextBindingAdapters.setText(this.nameView, itemSubTitle);
			this.nameView.setVisibility(itemIsCompletedViewVISIBLEViewGone);
			this.iconView2.setVisibility(itemIsCompletedViewGoneViewVISIBLE);
			// The subtitle is written to both `nameView` and `descriptionView`; the completion
			// flag decides which of the two is visible.
			TextBindingAdapters.setText(this.descriptionView, itemSubTitle);
			this.descriptionView.setVisibility(itemIsCompletedViewGoneViewVISIBLE);
			TextBindingAdapters.setText(this.dateView, itemTitle);
			TextBindingAdapters.setText(this.statusView, itemActionName);
			this.statusView.setVisibility(itemIsCompletedViewGoneViewVISIBLE);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Stays true from a setter call until the next `executeBindings` clears the mask.
			return dirtyFlags != 0;
		}
	}
}
