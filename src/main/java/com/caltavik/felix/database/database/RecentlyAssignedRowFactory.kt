/*
 * Produces a ProgramDBO from 26 row values, either as typed arguments or as an untyped array,
 * which lets it serve as the FunctionN mapper the cursor mappers take. The vararg entry checks the
 * length, casts each position and hands off to the typed overload. The typed overload fills the
 * ProgramDBO constructor in order.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView
import com.caltavik.felix.database.program.ProgramDBO
import kotlin.jvm.functions.FunctionN

internal object RecentlyAssignedRowFactory : FunctionN<ProgramDBO> {
  /**
   * Must match the number of values the vararg invoke requires.
   */
  override val arity: Int = 26

  /**
   * Forwarding is positional, so reordering these parameters would misassign ProgramDBO fields
   * unless its constructor and the cursor mappers change too.
   */
  fun invoke(
    programId: String,
    name: String,
    desc: String,
    column3: String?,
    visibility: ProgramVisibility,
    sectionsDefaultView: SectionsDefaultView?,
    column6: Boolean,
    inviteType: ProgramInviteType?,
    accessType: ProgramAccessType?,
    column9: Long?,
    column10: Boolean,
    column11: Int,
    column12: Int,
    column13: Int,
    column14: Double?,
    column15: Long?,
    column16: Int?,
    column17: Boolean,
    column18: Int,
    column19: Boolean,
    column20: Long,
    column21: Long,
    column22: Long,
    column23: Long,
    column24: String?,
    column25: Int?
  ): ProgramDBO = ProgramDBO(programId, name, desc, column3, visibility, sectionsDefaultView, column6, inviteType,
      accessType, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18,
      column19, column20, column21, column22, column23, column24, column25)

  // Unpacks the 26 row values and hands them to the typed overload.
  override operator fun invoke(vararg parameters: Any?): ProgramDBO {
    // Guards against a wrong-length array before the casts index into it.
    if (parameters.size != 26) throw IllegalArgumentException("Expected 26 arguments")
    // This call binds to the typed overload because it supplies 26 fixed arguments. Number-cast
    // slots tolerate Int or Long: 9L at slot 18 becomes 9. Every other slot needs its exact boxed
    // type, and a null cast to a non-null type throws.
    return RecentlyAssignedRowFactory.invoke(parameters[0] as String,
        parameters[1] as String,
        parameters[2] as String,
        parameters[3] as String?,
        parameters[4] as ProgramVisibility,
        parameters[5] as SectionsDefaultView?,
        parameters[6] as Boolean,
        parameters[7] as ProgramInviteType?,
        parameters[8] as ProgramAccessType?,
        parameters[9] as Long?,
        parameters[10] as Boolean,
        (parameters[11] as Number).toInt(),
        (parameters[12] as Number).toInt(),
        (parameters[13] as Number).toInt(),
      parameters[14] as Double?,
      parameters[15] as Long?,
      parameters[16] as Int?,
      parameters[17] as Boolean,
      (parameters[18] as Number).toInt(),
        parameters[19] as Boolean,
        (parameters[20] as Number).toLong(),
        (parameters[21] as Number).toLong(),
        (parameters[22] as Number).toLong(),
        (parameters[23] as Number).toLong(),
      parameters[24] as String?,
      parameters[25] as Int?
    )
  }
}
