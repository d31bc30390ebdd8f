/*
 * Wraps each entity in a ModulesSearchVO, keeping the list's order and size.
 */
package app.di.providers

import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.search.ModulesSearchVO

fun List<EntityVo>.toModulesSearch(): List<ModulesSearchVO> = map { ModulesSearchVO(it) }
