/*
 * Row items for the dashboard, keyed by String ids and Serializable.
 */
package coaching.dashboard.widgets

import java.io.Serializable
import reviewer.dashboard.DashboardRowItem

interface RowItem : DashboardRowItem<String>, Serializable
