/*
 * Abstract data-binding base for the settings screen that stores thirty views received from its
 * subclass, plus a view model slot. SettingsFragmentBindingImpl builds the views from the inflated
 * layout and passes them here in parameter order. It then drives visibility and click handling on
 * some of them; this class only holds the references.
 */
package profilebinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.caltavik.android.modules.profile.settings.SettingsFragmentViewModel;

public abstract class SettingsFragmentBinding extends ViewDataBinding {

	/**
	 * The implementation attaches the click listener whose handler calls onChangePasswordClicked()
	 * to this layout.
	 */
	public final ConstraintLayout profileLayout;

	public final AppCompatTextView appVersionTv;

	public final AppCompatTextView askForReminderInfoTv;

	public final LabeledSwitch askForReminderSwitchTv;

	public final AppCompatTextView askForReminderTv;

	public final View askForReminderTvSeperator;

	public final LinearLayout askReminderContentView;

	public final ConstraintLayout askReminderView;

	public final AppCompatImageView changePasswordIv;

	public final AppCompatTextView changePasswordTv;

	/**
	 * The implementation shows this row only while reminderEnabled is true and routes its clicks
	 * to onReminderClick().
	 */
	public final ConstraintLayout reminderSwitchLayout;

	public final AppCompatTextView deleteSavedContentTv;

	public final View deleteSavedContentTvSeperator;

	public final AppCompatTextView deleteSavedContentValueTv;

	/**
	 * Clicks here reach requestDownloadSetting() through the implementation's listener with id 2.
	 */
	public final ConstraintLayout wifiOnlyLayout;

	public final View licenseSeperator;

	public final AppCompatTextView licenseTextView;

	/**
	 * Clicking it pushes TRUE into the view model's logout subject rather than calling a method.
	 */
	public final AppCompatButton logoutButton;

	/**
	 * Clicks route to onPrivacyAndTermsClicked().
	 */
	public final ConstraintLayout privacyPolicyLayout;

	public final AppCompatImageView privacyPolicyIv;

	public final AppCompatTextView privacyPolicyTv;

	public final View privacyPolicyTvSeperator;

	public final View profileNameValueTvSeperator;

	public final AppCompatImageView rateAppIv;

	public final AppCompatTextView rateAppTv;

	public final View rateAppTvSeperator;

	/**
	 * Clicks route to onRateAppClicked().
	 */
	public final ConstraintLayout rateAppLayout;

	public final LabeledSwitch wifiOnlyIv;

	public final AppCompatTextView wifiOnlyTv;

	public final View wifiOnlyTvSeperator;

	/**
	 * Assigned by setViewModel() in SettingsFragmentBindingImpl and null until then; the click
	 * handlers ignore clicks while it is null.
	 */
	protected SettingsFragmentViewModel viewModel;

	/**
	 * Parameter order is positional: the implementation passes entries of its bindings array in
	 * exactly this order. Adding or reordering a view needs the same change there, or views land
	 * in the wrong fields or fail the casts.
	 */
	protected SettingsFragmentBinding(Object bindingComponent, View root, int localFieldCount,
			ConstraintLayout profileLayout, AppCompatTextView appVersionTv, AppCompatTextView askForReminderInfoTv,
			LabeledSwitch askForReminderSwitchTv, AppCompatTextView askForReminderTv,
			View askForReminderTvSeperator, LinearLayout askReminderContentView,
			ConstraintLayout askReminderView, AppCompatImageView changePasswordIv,
			AppCompatTextView changePasswordTv, ConstraintLayout reminderSwitchLayout,
			AppCompatTextView deleteSavedContentTv, View deleteSavedContentTvSeperator,
			AppCompatTextView deleteSavedContentValueTv, ConstraintLayout wifiOnlyLayout,
			View licenseSeperator, AppCompatTextView licenseTextView, AppCompatButton logoutButton,
			ConstraintLayout privacyPolicyLayout, AppCompatImageView privacyPolicyIv,
			AppCompatTextView privacyPolicyTv, View privacyPolicyTvSeperator,
			View profileNameValueTvSeperator, AppCompatImageView rateAppIv,
			AppCompatTextView rateAppTv, View rateAppTvSeperator, ConstraintLayout rateAppLayout,
			LabeledSwitch wifiOnlyIv, AppCompatTextView wifiOnlyTv, View wifiOnlyTvSeperator) {
		// localFieldCount comes from the subclass, which passes 1 for the single observed
		// reminderEnabled value.
		super(bindingComponent, root, localFieldCount);
		this.profileLayout = profileLayout;
		this.appVersionTv = appVersionTv;
		this.askForReminderInfoTv = askForReminderInfoTv;
		this.askForReminderSwitchTv = askForReminderSwitchTv;
		this.askForReminderTv = askForReminderTv;
		this.askForReminderTvSeperator = askForReminderTvSeperator;
		this.askReminderContentView = askReminderContentView;
		this.askReminderView = askReminderView;
		this.changePasswordIv = changePasswordIv;
		this.changePasswordTv = changePasswordTv;
		this.reminderSwitchLayout = reminderSwitchLayout;
		this.deleteSavedContentTv = deleteSavedContentTv;
		this.deleteSavedContentTvSeperator = deleteSavedContentTvSeperator;
		this.deleteSavedContentValueTv = deleteSavedContentValueTv;
		this.wifiOnlyLayout = wifiOnlyLayout;
		this.licenseSeperator = licenseSeperator;
		this.licenseTextView = licenseTextView;
		this.logoutButton = logoutButton;
		this.privacyPolicyLayout = privacyPolicyLayout;
		this.privacyPolicyIv = privacyPolicyIv;
		this.privacyPolicyTv = privacyPolicyTv;
		this.privacyPolicyTvSeperator = privacyPolicyTvSeperator;
		this.profileNameValueTvSeperator = profileNameValueTvSeperator;
		this.rateAppIv = rateAppIv;
		this.rateAppTv = rateAppTv;
		this.rateAppTvSeperator = rateAppTvSeperator;
		this.rateAppLayout = rateAppLayout;
		this.wifiOnlyIv = wifiOnlyIv;
		this.wifiOnlyTv = wifiOnlyTv;
		this.wifiOnlyTvSeperator = wifiOnlyTvSeperator;
	}
}
