/*
 * Models an action's outcome as loading, success, failure with a FelixError, or no data affected
 * for an ActionId.
 */
package com.caltavik.felix.beans.enums

import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.beans.exceptions.FelixError

sealed class ActionResult {
  object Loading : ActionResult()
  object Success : ActionResult()
  data class Failure(val felixError: FelixError) : ActionResult()
  data class NoDataAffected(val actionId: ActionId) : ActionResult()
}
