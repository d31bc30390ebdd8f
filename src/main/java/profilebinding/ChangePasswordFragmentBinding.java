/*
 * Abstract data-binding base for the change-password screen that holds seven views and a view
 * model slot. The constructor stores each view under its own field and again under a second name.
 * Six of the views are therefore reachable by two field names that always hold the same reference;
 * the visibility icon has only one.
 */
package profilebinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caltavik.android.modules.profile.password.change.ChangePasswordFragmentViewModel;

public abstract class ChangePasswordFragmentBinding extends ViewDataBinding {

	public final TextInputEditText currentPasswordEditText;

	public final AppCompatImageView passwordVisibilityIcon;

	public final TextInputLayout currentPasswordLayout;

	public final TextInputEditText newPasswordEditText;

	public final TextInputLayout newPasswordLayout;

	public final TextInputEditText confirmPasswordEditText;

	public final TextInputLayout confirmPasswordLayout;

	/** The same fields under the layout's ids (oldPasswordEt, oldPasswordTil, ...), the names the fragment reads them by. */
	public final TextInputEditText oldPasswordEt;

	public final TextInputLayout oldPasswordTil;

	public final TextInputEditText newPasswordEt;

	public final TextInputLayout newPasswordTil;

	public final TextInputEditText confirmPasswordEt;

	public final TextInputLayout confirmPasswordTil;

	/**
	 * Not set by this constructor; it stays null until a subclass assigns it.
	 */
	protected ChangePasswordFragmentViewModel viewModel;

	protected ChangePasswordFragmentBinding(Object bindingComponent, View root, int localFieldCount,
			TextInputEditText currentPasswordEditText, AppCompatImageView passwordVisibilityIcon,
			TextInputLayout currentPasswordLayout, TextInputEditText newPasswordEditText,
			TextInputLayout newPasswordLayout, TextInputEditText confirmPasswordEditText,
			TextInputLayout confirmPasswordLayout) {
		// localFieldCount tells the base ViewDataBinding how many observable slots a subclass will
		// track.
		super(bindingComponent, root, localFieldCount);
		this.currentPasswordEditText = currentPasswordEditText;
		this.passwordVisibilityIcon = passwordVisibilityIcon;
		this.currentPasswordLayout = currentPasswordLayout;
		this.newPasswordEditText = newPasswordEditText;
		this.newPasswordLayout = newPasswordLayout;
		this.confirmPasswordEditText = confirmPasswordEditText;
		this.confirmPasswordLayout = confirmPasswordLayout;
		// Each alias copies the reference passed in above, so any edit that renames or replaces
		// one of these views must update both assignments.
		this.oldPasswordEt = currentPasswordEditText;
		this.oldPasswordTil = currentPasswordLayout;
		this.newPasswordEt = newPasswordEditText;
		this.newPasswordTil = newPasswordLayout;
		this.confirmPasswordEt = confirmPasswordEditText;
		this.confirmPasswordTil = confirmPasswordLayout;
	}
}
