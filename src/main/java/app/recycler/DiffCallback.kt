/*
 * Tells DiffUtil how two row lists relate: rows are the same entry when their itemId values match,
 * and unchanged when the items are equal by equals.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil
import com.caltavik.android.vos.RecyclerRowItem

class DiffCallback<ID,T: RecyclerRowItem<ID>>(private val oldList: List<T>, private val newList: List<T>): DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].itemId == newList[newItemPosition].itemId
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
       return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * The base callback returns null, so changed rows are rebound without a payload.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
