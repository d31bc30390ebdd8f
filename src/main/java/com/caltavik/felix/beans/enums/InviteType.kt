/*
 * Two invite types, ADMIN and SELF, with no extra data.
 */
package com.caltavik.felix.beans.enums

enum class InviteType{
    ADMIN,SELF
}
