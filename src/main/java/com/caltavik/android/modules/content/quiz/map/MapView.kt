/*
 * Hosts an inflated map widget in a FrameLayout. loadMap registers one detail level for a tile URL
 * and size, then sets a same-sized tile bitmap provider and a grey background. clearMarkers
 * empties the marker layout and resets the detail levels.
 */
package com.caltavik.android.modules.content.quiz.map

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding3.MapViewBinding
import map.quiz.PicassoTileBitmapProvider

class MapView(context: Context) : FrameLayout(context) {
    val binding: MapViewBinding = MapViewBinding.inflate(LayoutInflater.from(context), this, true)
    fun loadMap(url: String, width: Int, height: Int) {
        binding.mapView.addDetailLevel(1f, url, width, height)
        binding.mapView.bitmapProvider = PicassoTileBitmapProvider(width, height)
        binding.mapView.setSize(width, height)
        binding.mapView.setBackgroundColor(0xFFE7E7E7.toInt())
    }

    fun clearMarkers() {
        binding.mapView.markerLayout.removeAllViews()
        binding.mapView.detailLevelManager.resetDetailLevels()
    }
}
