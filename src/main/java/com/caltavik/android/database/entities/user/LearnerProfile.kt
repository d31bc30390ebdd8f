package com.caltavik.android.database.entities.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.caltavik.android.beans.responses.login.DashboardPageSettings

/**
 * The signed-in learner's profile, one row of learner_profile keyed by the same learnerId as
 * learner_account. The lists and the dashboard settings are stored as JSON text.
 */
@Entity(tableName = "learner_profile")
data class LearnerProfile(
    @PrimaryKey
    var learnerId: String = "",
    var name: String? = null,
    var profilePic: String? = null,
    var profileFields: List<ProfileFields> = listOf(),
    @ColumnInfo(defaultValue = "[]")
    var certifications: List<Certification> = listOf(),
    @ColumnInfo(defaultValue = "[]")
    var managerFields: List<ManagerField> = listOf(),
    @ColumnInfo(defaultValue = "")
    var dashboardPageSettings: DashboardPageSettings = DashboardPageSettings.getDefaultSettings()
)
