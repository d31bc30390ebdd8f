/*
 * Contract for giving a list of WelbeTraVo items their titles.
 */
package app.util

import com.caltavik.android.vos.content.learningobjects.WelbeTraVo

interface WelbeTraProcessor {
    fun assignTitles(welbeTraList: List<WelbeTraVo>): List<WelbeTraVo>
}
