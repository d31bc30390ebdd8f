/*
 * Inflates a fixed layout with no further logic and supplies page tracking data built from the
 * entity passed in its arguments.
 */
package app.entity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.harley_davidson.hdu.R

import com.caltavik.android.vos.entity.EntityVo

import analytics.ModuleEventTracker

import app.tracking2.TrackingPageSource

import ui.fragments.TrackedFragment

class MissionUnsupportedFragment : TrackedFragment(), TrackingPageSource {
  override fun getTrackingPageData(): Map<String, String>
    {
      // A missing argument, or one that is not an EntityVo, yields no tracking parameters.
      val vo = arguments?.get("com.caltavik:ARG:Course:ENTITY") as? EntityVo ?: return emptyMap()
      return buildMap {
        putAll(ModuleEventTracker.trackModuleViewed(vo).eventParams)
        // Put after putAll, so this replaces any stream value from the tracker parameters.
        put("stream", "Learning Apps")
      }
    }

  override fun getTrackingPageName(): String
    = "do_not_track_me"

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.mission_unsupported_fragment, container, false)
  }
}
