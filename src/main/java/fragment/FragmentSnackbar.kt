package fragment

import androidx.fragment.app.Fragment

/** Shows the snackbar laid out by [resId] over [fragment]'s view. */
fun showSnackbar(fragment: Fragment, resId: Int) = fragment.showSnackbar(resId)
