/*
 * Binds profile-edit rows whose displayType is EMAIL to the profile_edit_email layout in a
 * row-based RecyclerView adapter. Each bind styles the field from the row's view state and edit
 * permission, fills in the value, and swaps in a fresh text watcher that clears the error while
 * the user types. It then shows or hides the row's error message. The watcher is kept in the
 * EditText's tag, so each rebind removes the watcher left by the one before.
 */
package app.profile.edit

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import profile.BR
import profilebinding.ProfileEditEmailBinding
import com.caltavik.android.database.entities.user.ProfileFields
import com.caltavik.android.database.entities.user.ProfileViewState
import com.caltavik.android.modules.profile.edit.ProfileEditFragmentViewModel
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.setErrorWithPadding
import com.caltavik.profile.R
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

class EmailFieldAdapter(private val viewModel: ProfileEditFragmentViewModel) :
    BaseRowAdapter<String, RecyclerRowItem<String>>() {


    /**
     * Keeps the binding of the holder it was attached to and clears its TextInputLayout error on
     * every text change, including changes made by setText during a later bind; the other two
     * callbacks do nothing.
     */
    private class EmailTextWatcher(private val binding : ProfileEditEmailBinding) : TextWatcher{
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            binding.profileNameValueTil.error = null
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }
    /**
     * Acts only on EMAIL rows; a null or blank message turns error display off, and any other
     * message is shown through setErrorWithPadding.
     */
    private fun showEmailError(item: ProfileFields, binding: ProfileEditEmailBinding) {
        if ("EMAIL" == item.displayType) {
            val errorMessage = item.errorMessage

            if (errorMessage == null || errorMessage.isBlank()) {
                binding.profileNameValueTil.isErrorEnabled = false
            } else {
                binding.profileNameValueTil.setErrorWithPadding(errorMessage)
            }
        }
    }
    /**
     * Claims a row only when it is a ProfileFields with displayType EMAIL.
     */
    override fun matchesItem(item: RecyclerRowItem<String>, position: Int): Boolean {
        return item is ProfileFields && item.displayType=="EMAIL"
    }

    override fun bindViewHolder(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any
    ) {
        super.bindViewHolder(item, position, holder, *payloads)
        // When the holder is not a BindingViewHolder or the row is not a ProfileFields, only
        // super.bindViewHolder has run.
        if (holder is BindingViewHolder && item is ProfileFields) {
            holder.binding.setVariable(BR.viewModel, viewModel)
            val binding = holder.binding as ProfileEditEmailBinding

            val context = binding.profileNameValueTil.context
            // VIEW rows get a transparent background tint; EDIT and any other state get the
            // edit_text_border tint.
            if (item.viewType == ProfileViewState.VIEW) {
                binding.profileNameValue.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        android.R.color.transparent
                    )
                )
            } else {
                binding.profileNameValue.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        com.caltavik.core.ui.R.color.edit_text_border
                    )
                )

            }

            // Normal colours apply to VIEW rows and to EDIT rows that learners may edit; every
            // other case, such as EDIT with learnersCanEdit false, gets the disabled colours.
            if ((item.learnersCanEdit && item.viewType == ProfileViewState.EDIT) || item.viewType == ProfileViewState.VIEW) {
                binding.profileNameValueTil.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            com.caltavik.core.ui.R.color.edit_text_hint
                        )
                    )
                )

                binding.profileNameValue.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.caltavik.core.ui.R.color.edit_text_value
                    )
                )
                binding.profileNameValue.setText(item.value)
            } else {
                binding.profileNameValueTil.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            com.caltavik.core.ui.R.color.edit_text_hint_disabled
                        )
                    )
                )

                binding.profileNameValue.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.caltavik.core.ui.R.color.edit_text_value_disabled
                    )
                )
                binding.profileNameValue.setText(if (item.value.isBlank()) " " else item.value)
            }

            // The watcher of a previous bind is kept in the tag so it can be removed before adding a new one
            val oldWatcher: Any? = binding.profileNameValue.getTag()
            // This runs after setText, so the previous watcher still fires for that text change
            // and clears the error; the new watcher is added only once the text is in place.
            if (oldWatcher != null && (oldWatcher is TextWatcher)) {
                binding.profileNameValue.removeTextChangedListener(oldWatcher)
            }
            val watcher: TextWatcher = EmailTextWatcher(binding)
            binding.profileNameValue.addTextChangedListener(watcher)
            binding.profileNameValue.setTag(watcher)

            // Must stay last, because an error applied before setText would be cleared again by
            // the old watcher firing on that text change.
            showEmailError(item, binding)
        }
    }

    /**
     * viewType is ignored because this adapter has one layout; attachToRoot is false because the
     * RecyclerView adds the row view itself.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.profile_edit_email, parent, false
            ) as ViewDataBinding
        )
    }

}
