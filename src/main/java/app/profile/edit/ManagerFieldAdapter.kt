/*
 * Renders manager fields as tappable rows in a RecyclerView and publishes a tapped field through
 * the adapter's subject. Any ManagerField row is routed here through isViewType, and
 * createViewHolder inflates the manager-field layout into a BindingViewHolder. bind then sets the
 * underline tint, the colours, the shown manager and the error line, and attaches the click
 * listener. Choosing a manager is left to the subscriber.
 */
package app.profile.edit

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.database.entities.user.ManagerField
import com.caltavik.android.database.entities.user.ProfileViewState
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.setErrorWithPadding
import com.caltavik.core.ui.R
import profilebinding.ProfileEditManagerFieldBinding
import app.media.displayNameWithEmail
import ui.recycler.BaseRowAdapter
import io.reactivex.subjects.PublishSubject
import viewholder.BindingViewHolder

class ManagerFieldAdapter : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    /**
     * Emits each tapped manager field; as a PublishSubject it replays nothing to later
     * subscribers.
     */
    val subject: PublishSubject<ManagerField> = PublishSubject.create()

    /** The clicked manager fields, under the name the profile editor reads them by. */
    val itemClickSubject: PublishSubject<ManagerField>
        get() = subject

    private fun onFieldClicked(item: ManagerField, view: android.view.View) {
        subject.onNext(item)
    }

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        // Unlike the dropdown adapter, the display type is not checked: every ManagerField row is
        // handled here.
        return item is ManagerField
    }

    override fun bind(
        item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)

        // Cast before the item check, so the holder must be a BindingViewHolder holding this
        // layout's binding, or a ClassCastException is thrown.
        val binder = (holder as BindingViewHolder).binding as ProfileEditManagerFieldBinding

        if (item is ManagerField) {

            val context = binder.managerFieldTIL.context
            if (item.viewType == ProfileViewState.VIEW) {
                binder.editText.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )
            } else {
                binder.editText.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.edit_text_border))
            }

            // Parsed as (learnersCanEdit && EDIT) || VIEW, so VIEW rows always get the normal hint
            // and text colours.
            if (item.learnersCanEdit && item.viewType == ProfileViewState.EDIT || item.viewType == ProfileViewState.VIEW) {
                binder.managerFieldTIL.defaultHintTextColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context, R.color.edit_text_hint
                        )
                    )
                binder.editText.setTextColor(ContextCompat.getColor(context, R.color.edit_text_value))

            } else {
                binder.managerFieldTIL.defaultHintTextColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context, R.color.edit_text_hint_disabled
                        )
                    )
                binder.editText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.edit_text_value_disabled
                    )
                )
            }

            // A null manager shows an empty string; otherwise the name-and-email form is shown,
            // with the same text in enabled and disabled states.
            binder.editText.text = item.value?.let { it.displayNameWithEmail() } ?: ""

            // The error is set or cleared on every bind, so a recycled row never keeps an earlier
            // item's error.
            if (!item.errorMessage.isNullOrBlank()) {
                setErrorWithPadding(binder.managerFieldTIL, item.errorMessage!!)
            } else {
                binder.managerFieldTIL.isErrorEnabled = false
            }

            // Rebound on each bind so the click reports the item currently shown by this holder.
            binder.editText.setOnClickListener { view -> onFieldClicked(item, view) }
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ProfileEditManagerFieldBinding>(
            LayoutInflater.from(parent.context),
            com.caltavik.profile.R.layout.profile_edit_manager_field,
            parent, false
        )
        return BindingViewHolder(binding)
    }
}
