/*
 * Extension that writes a hub's download status locally and always reports success; status comes
 * before hubId, so positional calls resolve by argument type.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.utils.ActionId

internal suspend fun QuaraNexRepository.updateHubDownloadStatus(
  status: MediaDownloadStatus,
  hubId: String,
  actionId: ActionId
): Result<Boolean> {
  Logger.e("SAVEHUB", "FELIX DONWLOAD COUNT value: $status")
  localDatasource.updateDownloadStatus(hubId,status, actionId)
  return Result.success(true)
}
