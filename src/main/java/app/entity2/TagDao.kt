/*
 * Declares no members of its own, so only what BaseDao declares is available for Tag.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.vos.tag.Tag

interface TagDao : BaseDao<Tag>
