/*
 * Common contract by which both label processors turn one LabelVo into another.
 */
package app.content.label

import com.caltavik.android.vos.content.quiz.label.LabelVo

interface LabelProcessor {
    fun process(label: LabelVo, shuffleItem: Boolean): LabelVo
}
