// Stand-in for com.datadog.android.rum.tracking.ActivityViewTrackingStrategy (Datadog SDK 1.x RUM view tracking by activity).
package com.datadog.android.rum.tracking

class ActivityViewTrackingStrategy(val trackExtras: Boolean)
