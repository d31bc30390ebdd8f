/*
 * An enum of two constants, OLD and NEW, with no fields or methods.
 */
package com.caltavik.android.beans.responses.login

enum class DashboardViewType {
    OLD, NEW
}
