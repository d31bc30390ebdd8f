/*
 * Tracked fragment that shows only a static expired-content layout, inflated from its own context
 * instead of the passed inflater, without attaching to the container.
 */
package content.expired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.harley_davidson.hdu.R
import ui.fragments.TrackedFragment

class ExpiredContentFragment : TrackedFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
    LayoutInflater.from(context)
      .inflate(R.layout.entity_expied_content_fragment, container, false)
}
