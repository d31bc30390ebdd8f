/*
 * Declares the Room data-access interface for the mt_coaching_mission_activity table: two reactive
 * queries that re-emit when their tables change, one blocking lookup and a replacing bulk insert,
 * added to the operations inherited from BaseDao.
 */
package app.database.coaching;

import androidx.room.Dao;
import basedao.BaseDao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.caltavik.android.database.entities.coaching.activities.LearnerActivity;

import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.Observable;


@Dao
public interface LearnerActivityDao extends BaseDao<LearnerActivity> {

    /**
     * Emits the linked media docUrl; the LEFT JOIN keeps an activity even when no media row
     * matches.
     */
    @Query("SELECT me.docUrl FROM mt_coaching_mission_activity learnerActivity " +
            " LEFT JOIN mt_media me ON me.id = learnerActivity.pptMediaId " +
            " WHERE learnerActivity.gameId = :missionId ")
    Observable<String> observeActivityState(String missionId);

    @Query("SELECT pptMediaId FROM mt_coaching_mission_activity " +
            " WHERE gameId = :gameId " +
            " AND version = :version")
    String findLearnerActivityId(String gameId, int version);

    @Query("SELECT * FROM mt_coaching_mission_activity WHERE gameId = :missionId AND version = :version")
    Flowable<List<LearnerActivity>> observeLearnerActivities(String missionId, int version);

    /**
     * An existing row with the same key is replaced; one row ID is returned per argument.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(LearnerActivity... activities);
}
