/*
 * Three-valued relevance marker for a module: OPT, REQ or NONE.
 */
package com.caltavik.felix.beans.enums

enum class ModuleRelevance {
    OPT,
    REQ,
    NONE
}
