/*
 * Supplies a stream of list states holding session rows of type DATA.
 */
package coaching.dashboard.sessionlist

import coaching.dashboard.widgets.RowItem
import com.caltavik.felix.BaseModel
import kotlinx.coroutines.flow.Flow

interface SessionRowSource<DATA : RowItem, MODEL : BaseModel> {
    fun observeRows(): Flow<ListState<DATA>>
}
