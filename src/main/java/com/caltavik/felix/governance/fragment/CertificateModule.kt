/*
 * Immutable value holding a module's id, type and name, built by the response adapter.
 */
package com.caltavik.felix.governance.fragment

import com.caltavik.felix.governance.type.ModuleType

data class CertificateModule(
  val id: String,
  val type: ModuleType,
  val name: String
)
