/*
 * Pairs a WelbeTraDetailVo with the PlayerPanel given as its source.
 */
package app.contentplayer

import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo

data class BrowseDirectoryAction(val welbeTraDetailVo: WelbeTraDetailVo, val source: PlayerPanel)
