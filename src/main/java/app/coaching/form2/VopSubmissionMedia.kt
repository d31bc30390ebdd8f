/*
 * Bundles three nullable media references: one content Media, plus pptMedia and audioMedia.
 */
package app.coaching.form2

import com.caltavik.android.database.entities.content.Media

data class VOPSubmissionMedia(
  val media: Media?,
  val pptMedia: com.caltavik.felix.database.media.Media?,
  val audioMedia: com.caltavik.felix.database.media.Media?,
)
