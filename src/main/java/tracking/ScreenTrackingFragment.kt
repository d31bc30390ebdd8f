package tracking

/** A fragment whose page name and data are tracked, the files lists among them. */
typealias ScreenTrackingFragment = app.tracking2.TrackingPageSource
