package app.savedstate.restore

import android.view.View
import android.view.ViewParent
import androidx.savedstate.R

/**
 * Returns a [SavedStateOwner] associated with this [View] or any of its ancestors.
 */
fun findViewTreeSavedStateOwner(view: View): SavedStateOwner? {
  // Starts at view itself and climbs through View parents, returning the nearest tagged owner.
  // Returns null if none is found.
  return generateSequence(view, ParentViewFinder).mapNotNull(TagOwnerFinder).firstOrNull()
}

/**
 * Set the [SavedStateOwner] associated with this [View]'s tree.
 */
fun setViewTreeSavedStateOwner(view: View, owner: SavedStateOwner?) {
  // Passing null clears the owner on this view only; ancestors keep their own tags.
  view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
}

private object ParentViewFinder: (View) -> View? {
  override fun invoke(view: View): View? {
    val parent: ViewParent? = view.parent
    // A parent that is not a View, such as the root's, ends the walk.
    return parent as? View
  }
}

private object TagOwnerFinder : (View) -> SavedStateOwner? {
  override fun invoke(view: View): SavedStateOwner? {
    // A tag of any other type counts as no owner, so the search moves on upward.
    return view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
  }
}
