/*
 * Renders the drawer's header row for DrawerEntityDetail items and forwards taps on its close
 * button into the subject that ContentDrawerFragment owns. That fragment subscribes to the subject
 * and toggles the drawer, so this delegate needs no reference to the fragment or the view model.
 */
package app.contentdrawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawer.DrawerEntityDetail
import com.caltavik.android.vos.RecyclerRowItem
import app.assessment.ui.ContentDrawerEntityDetailBaseBinding
import io.reactivex.subjects.PublishSubject
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class EntityDetailDelegate(private val closeDrawerSubject: PublishSubject<Boolean>) : BaseRowAdapter<String, RecyclerRowItem<String>>() {
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int)= item is DrawerEntityDetail

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        vararg payload: Any?
    ) {
        super.bind(item, position, viewHolder, *payload)
        // Assumes the holder came from createViewHolder below; any other holder or binding type
        // fails the casts.
        with((viewHolder as BindingViewHolder).binding as ContentDrawerEntityDetailBaseBinding) {
            closeButton.setOnClickListener(::onCloseClicked)
        }
    }

    private fun onCloseClicked(view: View) {
        closeDrawerSubject.onNext(true)
    }

    /**
     * Each row inflates its own binding, and it is not attached to the parent because RecyclerView
     * attaches it later.
     */
    override fun createViewHolder(parent: ViewGroup, itemType: Int)= BindingViewHolder(ContentDrawerEntityDetailBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
