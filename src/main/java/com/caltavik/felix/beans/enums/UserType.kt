/*
 * Two user roles with lowercase constant names, so valueOf needs lowercase input.
 */
package com.caltavik.felix.beans.enums

enum class UserType {
    learner,
    coach
}
