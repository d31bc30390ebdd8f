/*
 * Binds a single filter row with a radio button to a FilterValue. Setting the value stores it and
 * raises dirty bit 0x1, and invalidateAll raises 0x2. executeBindings takes a snapshot of the bits
 * and clears them under a lock on this. When either bit is set, it copies the value's name to the
 * title, applies a title style through a delegate and sets the radio's checked state. Nothing is
 * observed, so only setFilterValue or invalidateAll causes a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltavik.widgets.R;

import app.databinding.BR;

public class FilterRadioBindingImpl extends FilterRadioBinding  {

	@Nullable
	private static final IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Only the divider is found by id, at slot 3. The text and the radio take slots 1 and 2
		// without an id entry.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.filterDivider, 3);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	private long mDirtyFlags = -1L;

	public FilterRadioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private FilterRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.view.View) bindings[3]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
			, (com.google.android.material.radiobutton.MaterialRadioButton) bindings[2]
			);
		// Each bound view's tag is cleared after mapping, and setRootTag then links the root to
		// this binding.
		this.filterText.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.filterRadio.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Any other id returns false. An object that is not a FilterValue throws a
		// ClassCastException from the cast.
		if (BR.filterValue == variableId) {
			setFilterValue((com.caltavik.android.widgets.filter.FilterValue) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	public void setFilterValue(@Nullable com.caltavik.android.widgets.filter.FilterValue filterValue) {
		this.filterValue = filterValue;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.filterValue);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String filterValueName = null;
		com.caltavik.android.widgets.filter.FilterValue filterValue = this.filterValue;
		boolean filterValueSelected = false;

		if ((dirtyFlags & 0x3L) != 0) {



			// A null value leaves the name null and selected false, so the row clears its text and
			// unchecks the radio; the delegate still receives the null value.
			if (filterValue != null) {
				// read filterValue.name
				filterValueName = filterValue.getName();
				// read filterValue.selected
				filterValueSelected = filterValue.isSelected();
			}
		}
		// 0x3 matches either a new value or a full invalidation. For example, setFilterValue(v)
		// gives a snapshot of 0x1, and 0x1 & 0x3 = 1, so all three updates run.
		if ((dirtyFlags & 0x3L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterText, filterValueName);
			// This runs after setText, so the delegate works on a title whose text is already set.
			filter.SwitchFilterDelegate.bindTitleStyle(this.filterText, filterValue);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterRadio, filterValueSelected);
		}
	}
}
