/*
 * Splits a user evaluation parameter response into database rows and users, stamping every row
 * with the syncTime passed to the constructor.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser
import com.caltavik.felix.datasource.dto.UserDto
import com.caltavik.felix.datasource.dto.entity.form.evalparam.mapToDBO
import com.caltavik.felix.datasource.mappers.Mapper

class UserEvalParamDtoResponseMapper(val syncTime: Long) : Mapper<
        UserEvalParamDtoResponse,
        Pair<
                List<FormEvalParmaUser>,
                List<UserDto>>> {
    override fun map(data: UserEvalParamDtoResponse):
            Pair<List<FormEvalParmaUser>, List<UserDto>> {
        Logger.i("ReviewerSessionSummaryResponse", "--> Parsing ReviewerSessionSummaryResponse starts")
        // Keys are dropped; only the parameter values go on, in the map's iteration order.
        val userEvalParamList = data.userEvalParamMap.map {
            it.value
        }
        // A missing userMap gives an empty user list rather than null.
        val userList = data.metaDTO.userMap?.values?.toList().orEmpty()
        Logger.i("ReviewerSessionSummaryResponse", "<-- Parsing ReviewerSessionSummaryResponse Ends")
        // First holds the converted rows, second the users as received.
        return Pair(
            userEvalParamList.mapToDBO(syncTime),
            userList
        )
    }
}
