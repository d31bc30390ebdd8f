package app.database.coaching;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.caltavik.android.database.entities.coaching.activities.LearnerActivity;

import java.util.List;

import t60.h_2;
import t60.o_2;

@Dao
interface LearnerActivityDao {

    /**
     * Null when no row matches or when the LEFT JOIN finds no mt_media row.
     */
    @Query("SELECT me.docUrl FROM mt_coaching_mission_activity learnerActivity " +
            " LEFT JOIN mt_media me ON me.id = learnerActivity.pptMediaId " +
            " WHERE learnerActivity.gameId = :missionId ")
    o_2<String> observeActivityState(String missionId);

    /**
     * Returns the pptMediaId column of the first matching row.
     */
    @Query("SELECT pptMediaId FROM mt_coaching_mission_activity " +
            " WHERE gameId = :gameId " +
            " AND version = :version")
    String findLearnerActivityId(String gameId, int version);

    @Query("SELECT * FROM mt_coaching_mission_activity WHERE gameId = :missionId AND version = :version")
    h_2<List<LearnerActivity>> observeLearnerActivities(String missionId, int version);

    /**
     * A row with a conflicting key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(LearnerActivity... activities);
}
