/*
 * Which dashboard items to show: active, completed, or both.
 */
package com.caltavik.felix.beans.enums

enum class DashboardType{
    ACTIVE,
    COMPLETED,
    BOTH
}
