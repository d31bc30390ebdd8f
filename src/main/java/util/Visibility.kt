package util

import android.view.View

/** VISIBLE when true, else GONE. */
fun Boolean.gone(): Int = if (this) View.VISIBLE else View.GONE
