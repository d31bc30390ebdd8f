/*
 * Renders profile fields whose display type is "DROPDOWN" as tappable text rows in a RecyclerView,
 * and reports taps to whoever subscribes to the adapter's subject. The base adapter picks this
 * adapter through isViewType and builds holders with createViewHolder. It then calls bind, which
 * sets the underline tint, the hint and text colours, the shown value and the error line. The
 * colours depend on the field's view state and whether learners can edit it. Picking a value is
 * left to the subscriber, which receives the clicked ProfileFields item.
 */
package app.profile.edit

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.database.entities.user.ProfileFields
import com.caltavik.android.database.entities.user.ProfileViewState
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.setErrorWithPadding
import com.caltavik.core.ui.R
import profilebinding.ProfileEditDropdownBinding
import ui.recycler.BaseRowAdapter
import io.reactivex.subjects.PublishSubject
import viewholder.BindingViewHolder

class DropdownFieldAdapter : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    /**
     * Emits each clicked field; a PublishSubject keeps no history, so only subscribers attached at
     * the moment of the tap receive it.
     */
    val subject: PublishSubject<ProfileFields> = PublishSubject.create()

    /** The clicked fields, under the name the profile editor reads them by. */
    val itemClickSubject: PublishSubject<ProfileFields>
        get() = subject

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        // Only ProfileFields rows whose displayType is exactly "DROPDOWN" are handled here, so
        // other field rows go to other adapters.
        return item is ProfileFields && item.displayType == "DROPDOWN"
    }

    private fun showErrorMessage(
        item: ProfileFields,
        dropDownEditTextBinding: ProfileEditDropdownBinding
    ) {
        // For any other display type the error state is left untouched, keeping whatever the
        // recycled view last showed.
        if (item.displayType == "TEXT" || item.displayType == "DROPDOWN") {
            if (!item.errorMessage.isNullOrBlank()) {
                setErrorWithPadding(
                    dropDownEditTextBinding.profileNameValueTil,
                    item.errorMessage!!
                )
            } else {
                // Turning the error off clears an error left on a recycled holder by an earlier
                // item.
                dropDownEditTextBinding.profileNameValueTil.isErrorEnabled = false
            }
        }
    }

    override fun bind(
        item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        // If the holder is not a BindingViewHolder or the item not a ProfileFields, nothing beyond
        // the base binding happens.
        if (holder is BindingViewHolder && item is ProfileFields) {
            val dropDownEditTextBinding: ProfileEditDropdownBinding =
                holder.binding as ProfileEditDropdownBinding
            val context = dropDownEditTextBinding.profileNameValueTil.context
            // Without a movement method the text has no cursor navigation, so the row serves only
            // as a tap target.
            dropDownEditTextBinding.editText.movementMethod = null
            // The listener is set again on every bind so a recycled holder emits the item it now
            // shows, not an earlier one.
            dropDownEditTextBinding.editText.setOnClickListener { v -> onFieldClicked(item, v) }
            // In VIEW state the underline is tinted transparent; in any other state it takes the
            // border colour.
            if (item.viewType == ProfileViewState.VIEW) {
                dropDownEditTextBinding.editText.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )
            } else {
                dropDownEditTextBinding.editText.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.edit_text_border
                        )
                    )
            }
            // && binds tighter than ||, so this reads (learnersCanEdit && EDIT) || VIEW: a VIEW
            // row with learnersCanEdit false gets normal colours, while an EDIT row with
            // learnersCanEdit false gets the disabled ones.
            if (item.learnersCanEdit && item.viewType == ProfileViewState.EDIT || item.viewType == ProfileViewState.VIEW) {
                dropDownEditTextBinding.profileNameValueTil.defaultHintTextColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.edit_text_hint
                        )
                    )
                dropDownEditTextBinding.editText.setTextColor(ContextCompat.getColor(context, R.color.edit_text_value))
                dropDownEditTextBinding.editText.text = item.value
            } else {
                dropDownEditTextBinding.profileNameValueTil.defaultHintTextColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.edit_text_hint_disabled
                        )
                    )
                dropDownEditTextBinding.editText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.edit_text_value_disabled
                    )
                )
                // A blank value is replaced by one space, so the field is never empty and
                // TextInputLayout keeps its hint floated; the enabled branch shows a blank value
                // as is.
                dropDownEditTextBinding.editText.text = if(item.value.isBlank()) " " else item.value
            }
            // Runs after the colours so the error line is set from the current item on every bind.
            showErrorMessage(item, dropDownEditTextBinding)
        }
    }

    private fun onFieldClicked(item: ProfileFields, view: View?) {
        subject.onNext(item)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return BindingViewHolder(
            DataBindingUtil.inflate<ProfileEditDropdownBinding>(
                LayoutInflater.from(
                    parent.context
                ),
                com.caltavik.profile.R.layout.profile_edit_dropdown,
                parent,
                false
            )
        )
    }
}
