/*
 * Describes the field tree of a user's program certificate as Apollo compiled selections. __root
 * asks for the status and two nested objects. The first is the certification definition, which
 * nests validity and, inside it, relativeExpiryTime. The second is the user's own certificate,
 * with its awarded details and recertification window. Each nested list is a private val that the
 * field above it attaches with selections(), so the tree is built from the leaves up.
 */
package com.caltavik.felix.readiness.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.caltavik.felix.readiness.type.Awarded
import com.caltavik.felix.readiness.type.CertificationState
import com.caltavik.felix.readiness.type.CertificationValidity
import com.caltavik.felix.readiness.type.CertificationValidityType
import com.caltavik.felix.readiness.type.DateRange
import com.caltavik.felix.readiness.type.DateTime
import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.GraphQLID
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.ProgramCertification
import com.caltavik.felix.readiness.type.TimeDuration
import com.caltavik.felix.readiness.type.TimeUnit
import com.caltavik.felix.readiness.type.UserCertificate
import com.caltavik.felix.readiness.type.UserCertificationStatus
import com.apollographql.apollo3.api.notNull

public object ProgramCertificateSelections {
  /**
   * Kotlin initializes object properties from top to bottom, so each private list has to be
   * declared before the list that uses it; this one must stay above __validity.
   */
  private val __relativeExpiryTime: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unit",
      type = TimeUnit.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * validityType is required, while relativeExpiryTime and absoluteExpiryTime are both nullable,
   * so a response can carry either expiry form, both, or neither.
   */
  private val __validity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "validityType",
      type = CertificationValidityType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "relativeExpiryTime",
      type = TimeDuration.type
    ).selections(__relativeExpiryTime).build(),
    CompiledField.Builder(
      name = "absoluteExpiryTime",
      type = DateTime.type
    ).build()
  )

  /**
   * Apart from id, the fields name, description, state, validity and recertificationEnabled are
   * non-null; ruleId and certificatePreviewUrl may be absent.
   */
  private val __certification: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = CertificationState.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "validity",
      type = CertificationValidity.type.notNull()
    ).selections(__validity).build(),
    CompiledField.Builder(
      name = "recertificationEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ruleId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "certificatePreviewUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * date and signedMediaUrl are both required whenever the awarded object itself is returned,
   * although awarded is nullable in __certificate.
   */
  private val __awarded: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "date",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "signedMediaUrl",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Both ends of the DateRange are required once recertificationPeriod is present.
   */
  private val __recertificationPeriod: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = DateTime.type.notNull()
    ).build()
  )

  /**
   * Every field in this list is nullable, so a certificate can come back with any mix of awarded,
   * expirationDate and recertificationPeriod missing.
   */
  private val __certificate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "awarded",
      type = Awarded.type
    ).selections(__awarded).build(),
    CompiledField.Builder(
      name = "expirationDate",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "recertificationPeriod",
      type = DateRange.type
    ).selections(__recertificationPeriod).build()
  )

  /**
   * certification is non-null while certificate is nullable, so a status with no certificate still
   * carries the full certification definition and its validity rules.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = UserCertificationStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "certification",
      type = ProgramCertification.type.notNull()
    ).selections(__certification).build(),
    CompiledField.Builder(
      name = "certificate",
      type = UserCertificate.type
    ).selections(__certificate).build()
  )
}
