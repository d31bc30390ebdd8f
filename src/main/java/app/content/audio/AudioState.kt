/*
 * Holds an AudioVo plus entityId, welbeTraId and prevWelbeTraScore as an immutable data class
 * implementing ContentState.
 */
package app.content.audio

import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.media.AudioVo

data class AudioState(override val vo: AudioVo,
                      override val entityId: String,
                      override val welbeTraId: String,
                      override val prevWelbeTraScore: Int): ContentState<AudioVo>
