/*
 * Fills the settings views from one inflated layout and keeps them in sync with
 * SettingsFragmentViewModel. mapBindings() returns 31 views: index 0 is the scroll-view root, 1 to
 * 6 are the clickable rows and the logout button, and 7 to 30 come from the id table. The
 * constructor hands them to the base class, creates six click listeners, then calls
 * invalidateAll() so the first executeBindings() attaches listeners and sets the reminder row's
 * visibility. After that, setViewModel() and changes to the observed reminderEnabled flag mark
 * bits that make the next pass refresh that visibility.
 */
package profilebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.profile.settings.SettingsFragmentViewModel;
import com.caltavik.profile.R;

import app.listeners.PositionClickListener;

import profilefields.BR;

/**
 * Binds SettingsFragmentViewModel to the settings views: dirty bits decide what executeBindings() refreshes, and
 * onClick routes six listeners by id.
 */
public class SettingsFragmentBindingImpl extends SettingsFragmentBinding implements PositionClickListener.ItemClickCallback {

	/**
	 * No included layouts, so mapBindings() gets null for includes.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		// Maps layout ids to bindings-array slots 7 to 30; each slot must match the index cast in
		// the private constructor, e.g. R.id.appVersionTv goes to 30, which becomes appVersionTv.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.changePasswordTv, 7);
		sViewsWithIds.put(R.id.changePasswordIv, 8);
		sViewsWithIds.put(R.id.profileNameValueTvSeperator, 9);
		sViewsWithIds.put(R.id.askReminderView, 10);
		sViewsWithIds.put(R.id.askReminderContentView, 11);
		sViewsWithIds.put(R.id.askForReminderTv, 12);
		sViewsWithIds.put(R.id.askForReminderInfoTv, 13);
		sViewsWithIds.put(R.id.askForReminderSwitchTv, 14);
		sViewsWithIds.put(R.id.askForReminderTvSeperator, 15);
		sViewsWithIds.put(R.id.deleteSavedContentTv, 16);
		sViewsWithIds.put(R.id.deleteSavedContentValueTv, 17);
		sViewsWithIds.put(R.id.deleteSavedContentTvSeperator, 18);
		sViewsWithIds.put(R.id.wifiOnlyTv, 19);
		sViewsWithIds.put(R.id.wifiOnlyIv, 20);
		sViewsWithIds.put(R.id.wifiOnlyTvSeperator, 21);
		sViewsWithIds.put(R.id.privacyPolicyTv, 22);
		sViewsWithIds.put(R.id.privacyPolicyIv, 23);
		sViewsWithIds.put(R.id.privacyPolicyTvSeperator, 24);
		sViewsWithIds.put(R.id.rateAppTv, 25);
		sViewsWithIds.put(R.id.rateAppIv, 26);
		sViewsWithIds.put(R.id.rateAppTvSeperator, 27);
		sViewsWithIds.put(R.id.licenseTextView, 28);
		sViewsWithIds.put(R.id.licenseSeperator, 29);
		sViewsWithIds.put(R.id.appVersionTv, 30);
	}

	/**
	 * The root scroll view at index 0; the base class has no field for it, so it is kept here.
	 */
	private final androidx.core.widget.NestedScrollView aromallayout;

	/**
	 * Bits: 0x1 means reminderEnabled changed, 0x2 the view model was replaced, 0x4 a full rebind.
	 * It starts at -1 (all bits) until invalidateAll() sets it to 0x4.
	 */
	private long mDirtyFlags = -1L;

	/**
	 * Each listener is created once with its id and reused on every full rebind; the number in the
	 * field name matches that id.
	 */
	private final android.view.View.OnClickListener mCallback5;

	private final android.view.View.OnClickListener mCallback2;

	private final android.view.View.OnClickListener mCallback6;

	private final android.view.View.OnClickListener mCallback4;

	private final android.view.View.OnClickListener mCallback3;

	private final android.view.View.OnClickListener mCallback1;

	public SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// 31 is the size of the bindings array: the root at 0 plus thirty views at 1 to 30.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
	}

	private SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The 1 is the number of observed local fields, only reminderEnabled in slot 0. The casts
		// pick views by index, e.g. bindings[1] becomes reminderSwitchLayout and bindings[5]
		// becomes profileLayout.
		super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[30], (androidx.appcompat.widget.AppCompatTextView) bindings[13], (com.github.angads25.toggle.widget.LabeledSwitch) bindings[14], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (android.view.View) bindings[15], (android.widget.LinearLayout) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (androidx.appcompat.widget.AppCompatImageView) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[16], (android.view.View) bindings[18], (androidx.appcompat.widget.AppCompatTextView) bindings[17], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.view.View) bindings[29], (androidx.appcompat.widget.AppCompatTextView) bindings[28], (androidx.appcompat.widget.AppCompatButton) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[23], (androidx.appcompat.widget.AppCompatTextView) bindings[22], (android.view.View) bindings[24], (android.view.View) bindings[9], (androidx.appcompat.widget.AppCompatImageView) bindings[26], (androidx.appcompat.widget.AppCompatTextView) bindings[25], (android.view.View) bindings[27], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (com.github.angads25.toggle.widget.LabeledSwitch) bindings[20], (androidx.appcompat.widget.AppCompatTextView) bindings[19], (android.view.View) bindings[21]);
		// Views 0 to 6 are not in sViewsWithIds; mapBindings() finds them by tag, and their tags
		// are cleared here once found.
		this.profileLayout.setTag(null);
		this.reminderSwitchLayout.setTag(null);
		this.wifiOnlyLayout.setTag(null);
		this.logoutButton.setTag(null);
		this.aromallayout = (androidx.core.widget.NestedScrollView) bindings[0];
		this.aromallayout.setTag(null);
		this.privacyPolicyLayout.setTag(null);
		this.rateAppLayout.setTag(null);
		// Lets the root view be mapped back to this binding.
		setRootTag(root);
		// Each id given to PositionClickListener must match a case in onItemClick: 1 reminder, 2 wifi, 3
		// privacy, 4 rate app, 5 profile, 6 logout.
		this.mCallback5 = new PositionClickListener(this, 5);
		this.mCallback2 = new PositionClickListener(this, 2);
		this.mCallback6 = new PositionClickListener(this, 6);
		this.mCallback4 = new PositionClickListener(this, 4);
		this.mCallback3 = new PositionClickListener(this, 3);
		this.mCallback1 = new PositionClickListener(this, 1);
		// Placed last, after every listener field is assigned, so the first full rebind attaches
		// non-null listeners.
		invalidateAll();
	}

	/**
	 * This replaces the flags with 0x4 rather than OR-ing it in. Since 0x7 includes 0x4, executeBindings() then
	 * both wires listeners and recomputes visibility.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x4L;
		}
		// Requests a pass instead of running executeBindings() inline.
		requestRebind();
	}

	/**
	 * Called when an observed value changes; slot 0 is the only registered one, so any other slot
	 * returns false and triggers no rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeViewModelReminderEnabled((ObservableBoolean) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelReminderEnabled(ObservableBoolean ViewModelReminderEnabled,
			int fieldId) {
		// Only a change to the reminderEnabled property marks 0x1, and returning true requests a
		// rebind. Example: the flag flips to false, bit 0x1 is set, and the next pass hides
		// reminderSwitchLayout.
		if (fieldId == BR.reminderEnabled) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Returns false for any variable id other than viewModel, which tells the caller nothing
		// was set; a value that is not a SettingsFragmentViewModel throws ClassCastException.
		if (BR.viewModel == variableId) {
			setViewModel((SettingsFragmentViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(SettingsFragmentViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// Bit 0x2 makes the next executeBindings() re-read reminderEnabled from the new view model.
			mDirtyFlags |= 0x2L;
		}
		// Notifies listeners of this binding that viewModel changed, then schedules a pass to
		// apply it.
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	/**
	 * Routes the ids fixed in the constructor. Each case reads the field once, so the null check
	 * and the call use the same reference, and a click with no view model does nothing.
	 */
	@Override
	public final void onItemClick(int sourceId, View callbackArg_0) {
		switch (sourceId) {
			case 1: {
				SettingsFragmentViewModel ViewModel = viewModel;
				// viewModel != null
				boolean ViewModelJavaLangObjectNull = false;
				ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.onReminderClick();
				}
				break;
			}
			case 2: {
				SettingsFragmentViewModel ViewModel1 = viewModel;
				// viewModel != null
				boolean ViewModelJavaLangObjectNull1 = false;
				ViewModelJavaLangObjectNull1 = (ViewModel1) != (null);
				if (ViewModelJavaLangObjectNull1) {
					ViewModel1.requestDownloadSetting();
				}
				break;
			}
			case 3: {
				SettingsFragmentViewModel ViewModel2 = viewModel;
				// viewModel != null
				boolean ViewModelJavaLangObjectNull2 = false;
				ViewModelJavaLangObjectNull2 = (ViewModel2) != (null);
				if (ViewModelJavaLangObjectNull2) {
					ViewModel2.onPrivacyAndTermsClicked();
				}
				break;
			}
			case 4: {
				SettingsFragmentViewModel ViewModel3 = viewModel;
				// viewModel != null
				boolean ViewModelJavaLangObjectNull3 = false;
				ViewModelJavaLangObjectNull3 = (ViewModel3) != (null);
				if (ViewModelJavaLangObjectNull3) {
					ViewModel3.onRateAppClicked();
				}
				break;
			}
			case 5: {
				SettingsFragmentViewModel ViewModel4 = viewModel;
				// viewModel != null
				boolean ViewModelJavaLangObjectNull4 = false;
				ViewModelJavaLangObjectNull4 = (ViewModel4) != (null);
				if (ViewModelJavaLangObjectNull4) {
					ViewModel4.onChangePasswordClicked();
				}
				break;
			}
			case 6: {
				SettingsFragmentViewModel ViewModel5 = viewModel;
				// viewModel != null
				boolean ViewModelJavaLangObjectNull5 = false;
				ViewModelJavaLangObjectNull5 = (ViewModel5) != (null);
				if (ViewModelJavaLangObjectNull5) {
					// Logout goes through the view model's subject rather than a method; if
					// getLogoutRequests() returns null, the click is dropped.
					io.reactivex.subjects.PublishSubject<Boolean> callViewModelPsLogoutCall5 = null;
					callViewModelPsLogoutCall5 = ViewModel5.getLogoutRequests();
					// viewModel.psLogoutCall != null
					boolean ViewModelPsLogoutCallJavaLangObjectNull5 = false;
					ViewModelPsLogoutCallJavaLangObjectNull5 = (callViewModelPsLogoutCall5) != (null);
					if (ViewModelPsLogoutCallJavaLangObjectNull5) {
						callViewModelPsLogoutCall5.onNext(Boolean.TRUE);
					}
				}
				break;
			}
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the flags under the lock, so changes that arrive during this pass set
		// fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int viewModelReminderEnabledViewVISIBLEViewGONE = 0;
		ObservableBoolean viewModelReminderEnabled = null;
		SettingsFragmentViewModel viewModel = this.viewModel;
		boolean viewModelReminderEnabledGet = false;
		// Any of 0x1, 0x2 or 0x4 makes the pass re-read reminderEnabled from the current view
		// model.
		if ((dirtyFlags & 0x7L) != 0) {

			if (viewModel != null) {
				viewModelReminderEnabled = viewModel.getReminderEnabled();
			}
			// Points slot 0 at the current flag, or at nothing when it is null, so a replaced view
			// model's old flag stops triggering rebinds.
			updateRegistration(0, viewModelReminderEnabled);

			// A null view model or flag leaves the value false, so the row ends up hidden.
			if (viewModelReminderEnabled != null) {
				viewModelReminderEnabledGet = viewModelReminderEnabled.get();
			}
			if ((dirtyFlags & 0x7L) != 0) {
				if (viewModelReminderEnabledGet) {
					dirtyFlags |= 0x10L;
				} else {
					dirtyFlags |= 0x8L;
				}
			}
			// the reminder switch row is only shown while reminders are enabled
			viewModelReminderEnabledViewVISIBLEViewGONE = viewModelReminderEnabledGet ? 0 : 8;
		}
		// Listeners are attached only on a full rebind. After setViewModel() alone (0x2) they stay
		// as they are, which still works because each click reads the current viewModel field.
		if ((dirtyFlags & 0x4L) != 0) {

			this.profileLayout.setOnClickListener(mCallback5);
			this.reminderSwitchLayout.setOnClickListener(mCallback1);
			this.wifiOnlyLayout.setOnClickListener(mCallback2);
			this.logoutButton.setOnClickListener(mCallback6);
			this.privacyPolicyLayout.setOnClickListener(mCallback3);
			this.rateAppLayout.setOnClickListener(mCallback4);
		}

		if ((dirtyFlags & 0x7L) != 0) {

			// Example: flags 0x1 with reminderEnabled true skip the listener block and set
			// visibility 0 (View.VISIBLE); false gives 8 (View.GONE).
			this.reminderSwitchLayout.setVisibility(viewModelReminderEnabledViewVISIBLEViewGONE);
		}
	}

	/**
	 * True while any dirty bit is pending, including before the first executeBindings() runs.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

}
