/*
 * Sort orders for a dashboard: by review recency or alphabetically.
 */
package com.caltavik.felix.beans.enums

enum class DashboardSortOrder {
  OLDEST_REVIEW,
  RECENT_REVIEW,
  A_Z,
  Z_A
}
