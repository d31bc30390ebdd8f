package pelmevio

import app.coaching.form2.toDbEntityState
import com.caltavik.android.database.enums.toEntityStatus
import com.caltavik.felix.lapps.upsync.LOUpSync

/** The first learning object's entry of an up-sync's response, if any. */
fun Map<String, LOUpSync.ResponseData>.firstOrNull(): LOUpSync.ResponseData? = values.firstOrNull()

fun firstResponseData(updatedData: Map<String, LOUpSync.ResponseData>): LOUpSync.ResponseData? = updatedData.firstOrNull()

/** The server's state of a module as the app's database stores it on the module's row (its EntityStatus). */
fun toDbEntityState(state: com.caltavik.felix.beans.enums.EntityState) = state.toDbEntityState().toEntityStatus()
