/*
 * Stores and reads coaching evaluation parameters in the mt_coaching_mission_eval_param table
 * through Room. Each CoachingMissionEvalParam is flattened into 28 columns: its id, a user section
 * and a static section. The converter fields turn nested lists and maps into strings. When a
 * section is missing, its whole block of columns is stored as NULL. Every write method runs its
 * adapter inside a transaction that commits only if the adapter returns without throwing.
 * getLearnerFormItems joins the table with mt_coaching_mission_eval_param_user and returns a
 * Flowable that re-runs the query whenever either table changes, rebuilding each row into a
 * LearnerFormItemVO.
 */
package app.coaching.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.coaching.nodes.evalparam.CoachingMissionEvalParam;
import com.caltavik.android.database.enums.FormItemType;
import com.caltavik.android.parser.dwo.coaching.EvalParamOption;
import com.caltavik.android.parser.dwo.coaching.Remediation;
import com.caltavik.android.parser.dwo.coaching.StaticEvalParam;
import com.caltavik.android.parser.dwo.coaching.UserEvalParam;
import com.caltavik.android.parser.dwo.coaching.session.ReviewerEvaluationVo;
import com.caltavik.android.vos.coaching.RatingGuide;
import com.caltavik.android.vos.coaching.SessionInfo;
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import androidx.room.RxRoom;

import app.converters.ChildrenListConverter2;
import app.converters.EvalParamOptionListConverter;
import app.converters.FormItemTypeConverter;
import app.converters.GsonProviderHolder;
import app.converters.RatingGuideMapConverter;
import app.converters.RemediationListConverter;
import app.converters.ReviewerEvaluationVoConverter;
import app.converters.StaticNodeConverter;
import app.converters.StringListConverter;
import app.converters.StringMapJsonConverter;

/**
 * The constructor builds every adapter and shared statement once against the same RoomDatabase,
 * and all methods reuse them.
 */
public final class EvalParamDaoImpl implements CoachingEvalParamDao {

	/**
	 * Returns an immutable empty list of classes on each call.
	 */
	public static java.util.List<java.lang.Class<?>> emptyClassList() {
		return Collections.emptyList();
	}

	/**
	 * The database that owns every adapter, statement and transaction below; it is set once in the
	 * constructor.
	 */
	private final RoomDatabase database;

	/**
	 * Each converter is one instance, used by every bind or read that touches its column, to turn
	 * a nested value into a stored string and back.
	 */
	private final ChildrenListConverter2 childrenConverter = new ChildrenListConverter2();

	private final EvalParamOptionListConverter optionsConverter = new EvalParamOptionListConverter();

	private final StaticNodeConverter staticNodeConverter = new StaticNodeConverter();

	private final StringListConverter keywordsConverter = new StringListConverter();

	private final StringMapJsonConverter guidanceConverter = new StringMapJsonConverter();

	private final RemediationListConverter remediationsConverter = new RemediationListConverter();

	private final GsonProviderHolder evalParamConverter = new GsonProviderHolder();

	private final ReviewerEvaluationVoConverter reviewerEvaluationConverter = new ReviewerEvaluationVoConverter();

	/**
	 * Turns the guidance map read from static_guidance into the RatingGuide list that a form item
	 * carries; it is used only on reads.
	 */
	private final RatingGuideMapConverter ratingGuideConverter = new RatingGuideMapConverter();

	/**
	 * Maps the integer static_type column to a FormItemType on reads.
	 */
	private final FormItemTypeConverter formItemTypeConverter = new FormItemTypeConverter();

	/**
	 * Writes with INSERT OR REPLACE, so a row whose id is already stored is replaced by the new
	 * one; insertIds and insertListIds use it.
	 */
	private final EntityInsertionAdapter<CoachingMissionEvalParam> __insertAdapterOfCoachingMissionEvalParam;

	/**
	 * Uses the same columns and binding as the adapter above but with INSERT OR IGNORE, so an
	 * existing id keeps its stored row and its insert reports -1; insertRx and upsertIds use it.
	 */
	private final EntityInsertionAdapter<CoachingMissionEvalParam> __insertionAdapterOfCoachingMissionEvalParam;

	/**
	 * Deletes by id alone; delete uses it.
	 */
	private final EntityDeletionOrUpdateAdapter<CoachingMissionEvalParam> __deletionAdapterOfCoachingMissionEvalParam;

	/**
	 * Rewrites all 28 columns of the row that matches the entity's id.
	 */
	private final EntityDeletionOrUpdateAdapter<CoachingMissionEvalParam> __updateAdapterOfCoachingMissionEvalParam;

	/**
	 * Clears the whole table in one statement.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	/**
	 * Sets reviewerEvaluationVo for one id in mt_coaching_mission_eval_param_user, the table that
	 * getLearnerFormItems joins; argument 1 is the value and argument 2 is the id.
	 */
	private final SharedSQLiteStatement __preparedStmtOfUpdateUser;

	/**
	 * Only builds the adapters and statements; no SQL runs here.
	 */
	public EvalParamDaoImpl(final RoomDatabase database) {
		this.database = database;
		this.__insertAdapterOfCoachingMissionEvalParam = new EntityInsertionAdapter<CoachingMissionEvalParam>(
			database) {
			@Override
			public String createQuery() {
				// The 28 column names fix the bind positions: id is 1, the user_* columns are 2 to
				// 15 and the static_* columns are 16 to 28, so a column added here needs a
				// matching bind at the same position in bind.
				return "INSERT OR REPLACE INTO `mt_coaching_mission_eval_param` (`id`,`user_type`,`user_id`,`user_low`,`user_high`,`user_children`,`user_gameId`,`user_mandatory`,`user_allowNA`,`user_maxScore`,`user_parentId`,`user_order`,`user_options`,`user_staticNode`,`user_isScoring`,`static_type`,`static_id`,`static_name`,`static_desc`,`static_staticVersion`,`static_allowRemediations`,`static_allowComments`,`static_guidanceEnabled`,`static_guidanceDesc`,`static_keywords`,`static_guidance`,`static_remediations`,`static_allowNA`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement,
				final CoachingMissionEvalParam entity) {
				// A null id binds NULL instead of going to bindString, which needs a non-null
				// value.
				if (entity.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getId());
				}
				// When a user section is present, its fields go to positions 2 to 15; nullable
				// strings and the Integer low and high bind NULL when absent.
				final UserEvalParam _tmpUserSection = entity.getUserSection();
				if (_tmpUserSection != null) {
					statement.bindLong(2, _tmpUserSection.getType());
					if (_tmpUserSection.getId() == null) {
						statement.bindNull(3);
					} else {
						statement.bindString(3, _tmpUserSection.getId());
					}
					if (_tmpUserSection.getLow() == null) {
						statement.bindNull(4);
					} else {
						statement.bindLong(4, _tmpUserSection.getLow());
					}
					if (_tmpUserSection.getHigh() == null) {
						statement.bindNull(5);
					} else {
						statement.bindLong(5, _tmpUserSection.getHigh());
					}
					// Children, options and the static node are stored as strings made by their
					// converters; a null string from a converter is stored as NULL.
					final String _tmp = childrenConverter.formatChildrenList(_tmpUserSection.getChildren());
					if (_tmp == null) {
						statement.bindNull(6);
					} else {
						statement.bindString(6, _tmp);
					}
					if (_tmpUserSection.getGameId() == null) {
						statement.bindNull(7);
					} else {
						statement.bindString(7, _tmpUserSection.getGameId());
					}
					// Booleans are stored as 1 or 0. For example, mandatory true binds 1 at
					// position 8, and getLearnerFormItems reads any nonzero value back as true.
					final int _tmp_1 = _tmpUserSection.getMandatory() ? 1 : 0;
					statement.bindLong(8, (long)_tmp_1);
					final int _tmp_2 = _tmpUserSection.getAllowNA() ? 1 : 0;
					statement.bindLong(9, (long)_tmp_2);
					// maxScore and order are bound directly as numbers, with no null check.
					statement.bindLong(10, _tmpUserSection.getMaxScore());
					if (_tmpUserSection.getParentId() == null) {
						statement.bindNull(11);
					} else {
						statement.bindString(11, _tmpUserSection.getParentId());
					}
					statement.bindLong(12, _tmpUserSection.getOrder());
					final String _tmp_3 = optionsConverter.formatEvalParamOptions(_tmpUserSection.getOptions());
					if (_tmp_3 == null) {
						statement.bindNull(13);
					} else {
						statement.bindString(13, _tmp_3);
					}
					final String _tmp_4 = staticNodeConverter.formatStaticNode(_tmpUserSection.getStaticNode());
					if (_tmp_4 == null) {
						statement.bindNull(14);
					} else {
						statement.bindString(14, _tmp_4);
					}
					final int _tmp_6 = _tmpUserSection.isScoring() ? 1 : 0;
					statement.bindLong(15, (long)_tmp_6);
				} else {
					// With no user section, positions 2 to 15 all bind NULL. On read,
					// user_allowNA, user_low and user_high then come back null, while int columns
					// such as user_order read as 0.
					statement.bindNull(2);
					statement.bindNull(3);
					statement.bindNull(4);
					statement.bindNull(5);
					statement.bindNull(6);
					statement.bindNull(7);
					statement.bindNull(8);
					statement.bindNull(9);
					statement.bindNull(10);
					statement.bindNull(11);
					statement.bindNull(12);
					statement.bindNull(13);
					statement.bindNull(14);
					statement.bindNull(15);
				}
				// The static section fills positions 16 to 28 in the same way and is independent
				// of the user section: either one may be present without the other.
				final StaticEvalParam _tmpStaticSection = entity.getStaticSection();
				if (_tmpStaticSection != null) {
					statement.bindLong(16, _tmpStaticSection.getType());
					if (_tmpStaticSection.getId() == null) {
						statement.bindNull(17);
					} else {
						statement.bindString(17, _tmpStaticSection.getId());
					}
					if (_tmpStaticSection.getName() == null) {
						statement.bindNull(18);
					} else {
						statement.bindString(18, _tmpStaticSection.getName());
					}
					if (_tmpStaticSection.getDesc() == null) {
						statement.bindNull(19);
					} else {
						statement.bindString(19, _tmpStaticSection.getDesc());
					}
					statement.bindLong(20, _tmpStaticSection.getStaticVersion());
					final int _tmp_7 = _tmpStaticSection.getAllowRemediations() ? 1 : 0;
					statement.bindLong(21, (long)_tmp_7);
					final int _tmp_8 = _tmpStaticSection.getAllowComments() ? 1 : 0;
					statement.bindLong(22, (long)_tmp_8);
					final int _tmp_9 = _tmpStaticSection.getGuidanceEnabled() ? 1 : 0;
					statement.bindLong(23, (long)_tmp_9);
					if (_tmpStaticSection.getGuidanceDesc() == null) {
						statement.bindNull(24);
					} else {
						statement.bindString(24, _tmpStaticSection.getGuidanceDesc());
					}
					// Keywords, the guidance map and remediations are each serialized by their own
					// converter into columns 25, 26 and 27.
					final String _tmp_10 = keywordsConverter.formatStringList(_tmpStaticSection.getKeywords());
					if (_tmp_10 == null) {
						statement.bindNull(25);
					} else {
						statement.bindString(25, _tmp_10);
					}
					final String _tmp_11 = guidanceConverter.encodeStringMap(_tmpStaticSection.getGuidance());
					if (_tmp_11 == null) {
						statement.bindNull(26);
					} else {
						statement.bindString(26, _tmp_11);
					}
					final String _tmp_13 = remediationsConverter.encodeRemediations(_tmpStaticSection.getRemediations());
					if (_tmp_13 == null) {
						statement.bindNull(27);
					} else {
						statement.bindString(27, _tmp_13);
					}
					final int _tmp_15 = _tmpStaticSection.getAllowNA() ? 1 : 0;
					statement.bindLong(28, (long)_tmp_15);
				} else {
					// With no static section, positions 16 to 28 bind NULL; a later read of
					// static_type then hands 0 to the FormItemType converter.
					statement.bindNull(16);
					statement.bindNull(17);
					statement.bindNull(18);
					statement.bindNull(19);
					statement.bindNull(20);
					statement.bindNull(21);
					statement.bindNull(22);
					statement.bindNull(23);
					statement.bindNull(24);
					statement.bindNull(25);
					statement.bindNull(26);
					statement.bindNull(27);
					statement.bindNull(28);
				}
			}
		};
		// Binds exactly as the REPLACE adapter does; only the conflict clause in the query
		// differs.
		this.__insertionAdapterOfCoachingMissionEvalParam = new EntityInsertionAdapter<CoachingMissionEvalParam>(
			database) {
			@Override
			public String createQuery() {
				// OR IGNORE skips, without error, a row whose id already exists; the insert then
				// reports -1 for that row.
				return "INSERT OR IGNORE INTO `mt_coaching_mission_eval_param` (`id`,`user_type`,`user_id`,`user_low`,`user_high`,`user_children`,`user_gameId`,`user_mandatory`,`user_allowNA`,`user_maxScore`,`user_parentId`,`user_order`,`user_options`,`user_staticNode`,`user_isScoring`,`static_type`,`static_id`,`static_name`,`static_desc`,`static_staticVersion`,`static_allowRemediations`,`static_allowComments`,`static_guidanceEnabled`,`static_guidanceDesc`,`static_keywords`,`static_guidance`,`static_remediations`,`static_allowNA`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement,
				final CoachingMissionEvalParam entity) {
				if (entity.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getId());
				}
				final UserEvalParam _tmpUserSection = entity.getUserSection();
				if (_tmpUserSection != null) {
					statement.bindLong(2, _tmpUserSection.getType());
					if (_tmpUserSection.getId() == null) {
						statement.bindNull(3);
					} else {
						statement.bindString(3, _tmpUserSection.getId());
					}
					if (_tmpUserSection.getLow() == null) {
						statement.bindNull(4);
					} else {
						statement.bindLong(4, _tmpUserSection.getLow());
					}
					if (_tmpUserSection.getHigh() == null) {
						statement.bindNull(5);
					} else {
						statement.bindLong(5, _tmpUserSection.getHigh());
					}
					final String _tmp = childrenConverter.formatChildrenList(_tmpUserSection.getChildren());
					if (_tmp == null) {
						statement.bindNull(6);
					} else {
						statement.bindString(6, _tmp);
					}
					if (_tmpUserSection.getGameId() == null) {
						statement.bindNull(7);
					} else {
						statement.bindString(7, _tmpUserSection.getGameId());
					}
					final int _tmp_1 = _tmpUserSection.getMandatory() ? 1 : 0;
					statement.bindLong(8, (long)_tmp_1);
					final int _tmp_2 = _tmpUserSection.getAllowNA() ? 1 : 0;
					statement.bindLong(9, (long)_tmp_2);
					statement.bindLong(10, _tmpUserSection.getMaxScore());
					if (_tmpUserSection.getParentId() == null) {
						statement.bindNull(11);
					} else {
						statement.bindString(11, _tmpUserSection.getParentId());
					}
					statement.bindLong(12, _tmpUserSection.getOrder());
					final String _tmp_3 = optionsConverter.formatEvalParamOptions(_tmpUserSection.getOptions());
					if (_tmp_3 == null) {
						statement.bindNull(13);
					} else {
						statement.bindString(13, _tmp_3);
					}
					final String _tmp_4 = staticNodeConverter.formatStaticNode(_tmpUserSection.getStaticNode());
					if (_tmp_4 == null) {
						statement.bindNull(14);
					} else {
						statement.bindString(14, _tmp_4);
					}
					final int _tmp_6 = _tmpUserSection.isScoring() ? 1 : 0;
					statement.bindLong(15, (long)_tmp_6);
				} else {
					statement.bindNull(2);
					statement.bindNull(3);
					statement.bindNull(4);
					statement.bindNull(5);
					statement.bindNull(6);
					statement.bindNull(7);
					statement.bindNull(8);
					statement.bindNull(9);
					statement.bindNull(10);
					statement.bindNull(11);
					statement.bindNull(12);
					statement.bindNull(13);
					statement.bindNull(14);
					statement.bindNull(15);
				}
				final StaticEvalParam _tmpStaticSection = entity.getStaticSection();
				if (_tmpStaticSection != null) {
					statement.bindLong(16, _tmpStaticSection.getType());
					if (_tmpStaticSection.getId() == null) {
						statement.bindNull(17);
					} else {
						statement.bindString(17, _tmpStaticSection.getId());
					}
					if (_tmpStaticSection.getName() == null) {
						statement.bindNull(18);
					} else {
						statement.bindString(18, _tmpStaticSection.getName());
					}
					if (_tmpStaticSection.getDesc() == null) {
						statement.bindNull(19);
					} else {
						statement.bindString(19, _tmpStaticSection.getDesc());
					}
					statement.bindLong(20, _tmpStaticSection.getStaticVersion());
					final int _tmp_7 = _tmpStaticSection.getAllowRemediations() ? 1 : 0;
					statement.bindLong(21, (long)_tmp_7);
					final int _tmp_8 = _tmpStaticSection.getAllowComments() ? 1 : 0;
					statement.bindLong(22, (long)_tmp_8);
					final int _tmp_9 = _tmpStaticSection.getGuidanceEnabled() ? 1 : 0;
					statement.bindLong(23, (long)_tmp_9);
					if (_tmpStaticSection.getGuidanceDesc() == null) {
						statement.bindNull(24);
					} else {
						statement.bindString(24, _tmpStaticSection.getGuidanceDesc());
					}
					final String _tmp_10 = keywordsConverter.formatStringList(_tmpStaticSection.getKeywords());
					if (_tmp_10 == null) {
						statement.bindNull(25);
					} else {
						statement.bindString(25, _tmp_10);
					}
					final String _tmp_11 = guidanceConverter.encodeStringMap(_tmpStaticSection.getGuidance());
					if (_tmp_11 == null) {
						statement.bindNull(26);
					} else {
						statement.bindString(26, _tmp_11);
					}
					final String _tmp_13 = remediationsConverter.encodeRemediations(_tmpStaticSection.getRemediations());
					if (_tmp_13 == null) {
						statement.bindNull(27);
					} else {
						statement.bindString(27, _tmp_13);
					}
					final int _tmp_15 = _tmpStaticSection.getAllowNA() ? 1 : 0;
					statement.bindLong(28, (long)_tmp_15);
				} else {
					statement.bindNull(16);
					statement.bindNull(17);
					statement.bindNull(18);
					statement.bindNull(19);
					statement.bindNull(20);
					statement.bindNull(21);
					statement.bindNull(22);
					statement.bindNull(23);
					statement.bindNull(24);
					statement.bindNull(25);
					statement.bindNull(26);
					statement.bindNull(27);
					statement.bindNull(28);
				}
			}
		};
		this.__deletionAdapterOfCoachingMissionEvalParam = new EntityDeletionOrUpdateAdapter<CoachingMissionEvalParam>(
			database) {
			@Override
			public String createQuery() {
				// Only the id is bound, so the other fields of the passed entity play no part.
				return "DELETE FROM `mt_coaching_mission_eval_param` WHERE `id` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement,
				final CoachingMissionEvalParam entity) {
				// A null id binds NULL, and id = NULL matches no row, so nothing is deleted for
				// that entity.
				if (entity.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getId());
				}
			}
		};
		this.__updateAdapterOfCoachingMissionEvalParam = new EntityDeletionOrUpdateAdapter<CoachingMissionEvalParam>(
			database) {
			@Override
			public String createQuery() {
				// There are 29 placeholders: 28 new values in the same order as the insert
				// columns, then the id in the WHERE clause. OR ABORT makes a constraint failure
				// end the statement with an error.
				return "UPDATE OR ABORT `mt_coaching_mission_eval_param` SET `id` = ?,`user_type` = ?,`user_id` = ?,`user_low` = ?,`user_high` = ?,`user_children` = ?,`user_gameId` = ?,`user_mandatory` = ?,`user_allowNA` = ?,`user_maxScore` = ?,`user_parentId` = ?,`user_order` = ?,`user_options` = ?,`user_staticNode` = ?,`user_isScoring` = ?,`static_type` = ?,`static_id` = ?,`static_name` = ?,`static_desc` = ?,`static_staticVersion` = ?,`static_allowRemediations` = ?,`static_allowComments` = ?,`static_guidanceEnabled` = ?,`static_guidanceDesc` = ?,`static_keywords` = ?,`static_guidance` = ?,`static_remediations` = ?,`static_allowNA` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement,
				final CoachingMissionEvalParam entity) {
				if (entity.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getId());
				}
				final UserEvalParam _tmpUserSection = entity.getUserSection();
				if (_tmpUserSection != null) {
					statement.bindLong(2, _tmpUserSection.getType());
					if (_tmpUserSection.getId() == null) {
						statement.bindNull(3);
					} else {
						statement.bindString(3, _tmpUserSection.getId());
					}
					if (_tmpUserSection.getLow() == null) {
						statement.bindNull(4);
					} else {
						statement.bindLong(4, _tmpUserSection.getLow());
					}
					if (_tmpUserSection.getHigh() == null) {
						statement.bindNull(5);
					} else {
						statement.bindLong(5, _tmpUserSection.getHigh());
					}
					final String _tmp = childrenConverter.formatChildrenList(_tmpUserSection.getChildren());
					if (_tmp == null) {
						statement.bindNull(6);
					} else {
						statement.bindString(6, _tmp);
					}
					if (_tmpUserSection.getGameId() == null) {
						statement.bindNull(7);
					} else {
						statement.bindString(7, _tmpUserSection.getGameId());
					}
					final int _tmp_1 = _tmpUserSection.getMandatory() ? 1 : 0;
					statement.bindLong(8, (long)_tmp_1);
					final int _tmp_2 = _tmpUserSection.getAllowNA() ? 1 : 0;
					statement.bindLong(9, (long)_tmp_2);
					statement.bindLong(10, _tmpUserSection.getMaxScore());
					if (_tmpUserSection.getParentId() == null) {
						statement.bindNull(11);
					} else {
						statement.bindString(11, _tmpUserSection.getParentId());
					}
					statement.bindLong(12, _tmpUserSection.getOrder());
					final String _tmp_3 = optionsConverter.formatEvalParamOptions(_tmpUserSection.getOptions());
					if (_tmp_3 == null) {
						statement.bindNull(13);
					} else {
						statement.bindString(13, _tmp_3);
					}
					final String _tmp_4 = staticNodeConverter.formatStaticNode(_tmpUserSection.getStaticNode());
					if (_tmp_4 == null) {
						statement.bindNull(14);
					} else {
						statement.bindString(14, _tmp_4);
					}
					final int _tmp_6 = _tmpUserSection.isScoring() ? 1 : 0;
					statement.bindLong(15, (long)_tmp_6);
				} else {
					statement.bindNull(2);
					statement.bindNull(3);
					statement.bindNull(4);
					statement.bindNull(5);
					statement.bindNull(6);
					statement.bindNull(7);
					statement.bindNull(8);
					statement.bindNull(9);
					statement.bindNull(10);
					statement.bindNull(11);
					statement.bindNull(12);
					statement.bindNull(13);
					statement.bindNull(14);
					statement.bindNull(15);
				}
				final StaticEvalParam _tmpStaticSection = entity.getStaticSection();
				if (_tmpStaticSection != null) {
					statement.bindLong(16, _tmpStaticSection.getType());
					if (_tmpStaticSection.getId() == null) {
						statement.bindNull(17);
					} else {
						statement.bindString(17, _tmpStaticSection.getId());
					}
					if (_tmpStaticSection.getName() == null) {
						statement.bindNull(18);
					} else {
						statement.bindString(18, _tmpStaticSection.getName());
					}
					if (_tmpStaticSection.getDesc() == null) {
						statement.bindNull(19);
					} else {
						statement.bindString(19, _tmpStaticSection.getDesc());
					}
					statement.bindLong(20, _tmpStaticSection.getStaticVersion());
					final int _tmp_7 = _tmpStaticSection.getAllowRemediations() ? 1 : 0;
					statement.bindLong(21, (long)_tmp_7);
					final int _tmp_8 = _tmpStaticSection.getAllowComments() ? 1 : 0;
					statement.bindLong(22, (long)_tmp_8);
					final int _tmp_9 = _tmpStaticSection.getGuidanceEnabled() ? 1 : 0;
					statement.bindLong(23, (long)_tmp_9);
					if (_tmpStaticSection.getGuidanceDesc() == null) {
						statement.bindNull(24);
					} else {
						statement.bindString(24, _tmpStaticSection.getGuidanceDesc());
					}
					final String _tmp_10 = keywordsConverter.formatStringList(_tmpStaticSection.getKeywords());
					if (_tmp_10 == null) {
						statement.bindNull(25);
					} else {
						statement.bindString(25, _tmp_10);
					}
					final String _tmp_11 = guidanceConverter.encodeStringMap(_tmpStaticSection.getGuidance());
					if (_tmp_11 == null) {
						statement.bindNull(26);
					} else {
						statement.bindString(26, _tmp_11);
					}
					final String _tmp_13 = remediationsConverter.encodeRemediations(_tmpStaticSection.getRemediations());
					if (_tmp_13 == null) {
						statement.bindNull(27);
					} else {
						statement.bindString(27, _tmp_13);
					}
					final int _tmp_15 = _tmpStaticSection.getAllowNA() ? 1 : 0;
					statement.bindLong(28, (long)_tmp_15);
				} else {
					statement.bindNull(16);
					statement.bindNull(17);
					statement.bindNull(18);
					statement.bindNull(19);
					statement.bindNull(20);
					statement.bindNull(21);
					statement.bindNull(22);
					statement.bindNull(23);
					statement.bindNull(24);
					statement.bindNull(25);
					statement.bindNull(26);
					statement.bindNull(27);
					statement.bindNull(28);
				}
				// Position 29 is the id that selects the row. It comes from the same entity as
				// position 1, so this update writes the id back unchanged.
				if (entity.getId() == null) {
					statement.bindNull(29);
				} else {
					statement.bindString(29, entity.getId());
				}
			}
		};
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM mt_coaching_mission_eval_param";
				return _query;
			}
		};
		this.__preparedStmtOfUpdateUser = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				final String _query = " UPDATE mt_coaching_mission_eval_param_user  SET reviewerEvaluationVo = ?  WHERE  id = ?";
				return _query;
			}
		};
	}

	/**
	 * Inserts all entities in one transaction with the REPLACE adapter and returns one row id per
	 * entity, in argument order.
	 */
	@Override
	public List<Long> insertIds(final CoachingMissionEvalParam... param) {
		// Room checks here that no suspending transaction is active before this blocking
		// transaction begins.
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			final List<Long> _result = this.__insertAdapterOfCoachingMissionEvalParam.insertAndReturnIdsList(param);
			this.database.setTransactionSuccessful();
			return _result;
		} finally {
			// endTransaction commits only if setTransactionSuccessful ran. An exception from the
			// adapter skips that call, so the whole batch rolls back.
			this.database.endTransaction();
		}
	}

	/**
	 * Room's default ABORT: a row whose id is already stored fails the Completable, and the rows of
	 * the call are rolled back.
	 */
	@Override
	public Completable insertRx(final CoachingMissionEvalParam... content) {
		// Nothing runs until the Completable is subscribed; the work then runs on the subscribing
		// thread and completes without a value.
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				database.beginTransaction();
				try {
					// Uses the IGNORE adapter and turns any -1 into an error. For three entities
					// whose ids come back as [7, -1, 9], the loop throws at the second, and
					// setTransactionSuccessful is never reached.
					for (final Long _id : __insertionAdapterOfCoachingMissionEvalParam.insertAndReturnIdsList(content)) {
						if (_id == -1L) {
							throw new SQLiteConstraintException("UNIQUE constraint failed: mt_coaching_mission_eval_param.id");
						}
					}
					database.setTransactionSuccessful();
					return null;
				} finally {
					database.endTransaction();
				}
			}
		});
	}

	/**
	 * Deletes every passed entity by id in one transaction; an id with no stored row simply
	 * matches nothing.
	 */
	@Override
	public void delete(final CoachingMissionEvalParam... content) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			// handleMultiple runs the DELETE once per entity, binding each id in turn.
			__deletionAdapterOfCoachingMissionEvalParam.handleMultiple(content);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/** IGNORE: stored rows stay as they are and get -1 in the returned list. */
	@Override
	public List<Long> upsertIds(final CoachingMissionEvalParam... content) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			// Follows the same transaction pattern as insertIds but uses the IGNORE adapter. The
			// transaction still commits when some entries are -1, for example [12, -1]; only an
			// exception rolls the batch back.
			final List<Long> _result = __insertionAdapterOfCoachingMissionEvalParam.insertAndReturnIdsList(content);
			database.setTransactionSuccessful();
			return _result;
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * List form of insertIds: the same REPLACE adapter and transaction, giving one row id per
	 * element in list order.
	 */
	@Override
	public List<Long> insertListIds(final List<? extends CoachingMissionEvalParam> uploadParts) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			final List<Long> _result = __insertAdapterOfCoachingMissionEvalParam.insertAndReturnIdsList(uploadParts);
			database.setTransactionSuccessful();
			return _result;
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * The IN clause is sized and bound from ids during this call, before the Flowable exists, so
	 * later changes to the list do not affect the query.
	 */
	@Override
	public Flowable<List<LearnerFormItemVO>> getLearnerFormItems(final
	List<String> ids) {
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		// The LEFT JOIN keeps each matching eval param row even when it has no user row; the
		// epUser columns are then NULL. The column order here fixes the cursor indices 0 to 21
		// below.
		_stringBuilder.append("SELECT  ep.id ,  ep.static_name,  ep.user_order,  ep.user_allowNA,  ep.user_maxScore,  ep.user_low,  ep.user_high,  ep.user_isScoring,  ep.static_desc,  ep.static_allowComments,  ep.static_allowRemediations,  ep.static_guidanceDesc,  ep.user_options,  epUser.reviewerEvaluationVo,  epUser.draftReviewerEvaluationVo,  epUser.reviewerId,  epUser.userId,  epUser.sessionNo,  ep.static_guidance,  ep.user_mandatory,  ep.static_remediations,  ep.static_type FROM mt_coaching_mission_eval_param ep LEFT JOIN mt_coaching_mission_eval_param_user epUser  ON  epUser.id = ep.id  WHERE ep.id IN (");
		final int _inputSize = ids.size();
		// Appends one placeholder per id. For example, three ids give "?,?,?", so the SQL ends in
		// IN (?,?,?).
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(") ");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Ids bind from position 1 upward in list order; a null id binds NULL, which IN never
		// matches.
		for (final String _item : ids) {
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex++;
		}
		// The Flowable re-runs the callable whenever either named table changes, so any write to
		// the param table or the user table pushes a fresh list. The false argument means the
		// query is not wrapped in a transaction.
		return RxRoom.createFlowable(database, false, new String[] {"mt_coaching_mission_eval_param",
				"mt_coaching_mission_eval_param_user"}, new Callable<List<LearnerFormItemVO>>() {
			@Override
			public List<LearnerFormItemVO> call() throws Exception {
				// Each run queries the same bound statement; the cursor is closed in finally even
				// if a converter throws.
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					// Indices follow the SELECT list; for example, index 13 is
					// epUser.reviewerEvaluationVo, and index 21 is ep.static_type.
					final int _cursorIndexOfId = 0;
					final int _cursorIndexOfStaticName = 1;
					final int _cursorIndexOfUserOrder = 2;
					final int _cursorIndexOfUserAllowNA = 3;
					final int _cursorIndexOfUserMaxScore = 4;
					final int _cursorIndexOfUserLow = 5;
					final int _cursorIndexOfUserHigh = 6;
					final int _cursorIndexOfUserIsScoring = 7;
					final int _cursorIndexOfStaticDesc = 8;
					final int _cursorIndexOfStaticAllowComments = 9;
					final int _cursorIndexOfStaticAllowRemediations = 10;
					final int _cursorIndexOfStaticGuidanceDesc = 11;
					final int _cursorIndexOfUserOptions = 12;
					final int _cursorIndexOfReviewerEvaluationVo = 13;
					final int _cursorIndexOfDraftReviewerEvaluationVo = 14;
					final int _cursorIndexOfReviewerId = 15;
					final int _cursorIndexOfUserId = 16;
					final int _cursorIndexOfSessionNo = 17;
					final int _cursorIndexOfStaticGuidance = 18;
					final int _cursorIndexOfUserMandatory = 19;
					final int _cursorIndexOfStaticRemediations = 20;
					final int _cursorIndexOfStaticType = 21;
					// Builds one LearnerFormItemVO per cursor row. An id with no stored row adds
					// nothing, so the result can be shorter than ids, and with no ORDER BY it need
					// not follow the order of ids.
					final List<LearnerFormItemVO> _result = new ArrayList<LearnerFormItemVO>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final String _tmpId;
						if (_cursor.isNull(_cursorIndexOfId)) {
							_tmpId = null;
						} else {
							_tmpId = _cursor.getString(_cursorIndexOfId);
						}
						final String _tmpStaticName;
						if (_cursor.isNull(_cursorIndexOfStaticName)) {
							_tmpStaticName = null;
						} else {
							_tmpStaticName = _cursor.getString(_cursorIndexOfStaticName);
						}
						// Non-null int columns use getInt without a null check; a NULL there reads
						// as 0.
						final int _tmpOrder;
						_tmpOrder = _cursor.getInt(_cursorIndexOfUserOrder);
						// allowNA keeps three states: NULL gives null, 0 gives false and any other
						// value gives true. A row stored without a user section therefore yields
						// null rather than false.
						final Boolean _tmpAllowNA;
						final Integer _tmp;
						if (_cursor.isNull(_cursorIndexOfUserAllowNA)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getInt(_cursorIndexOfUserAllowNA);
						}
						_tmpAllowNA = _tmp == null ? null : _tmp != 0;
						final int _tmpMaxScore;
						_tmpMaxScore = _cursor.getInt(_cursorIndexOfUserMaxScore);
						final Integer _tmpLow;
						if (_cursor.isNull(_cursorIndexOfUserLow)) {
							_tmpLow = null;
						} else {
							_tmpLow = _cursor.getInt(_cursorIndexOfUserLow);
						}
						final Integer _tmpHigh;
						if (_cursor.isNull(_cursorIndexOfUserHigh)) {
							_tmpHigh = null;
						} else {
							_tmpHigh = _cursor.getInt(_cursorIndexOfUserHigh);
						}
						final boolean _tmpIsScoring;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfUserIsScoring);
						// isScoring, allowComments, allowRemediations and mandatory become plain
						// booleans: any nonzero value is true, and NULL reads as 0 and so as
						// false.
						_tmpIsScoring = _tmp_1 != 0;
						final String _tmpDescription;
						if (_cursor.isNull(_cursorIndexOfStaticDesc)) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfStaticDesc);
						}
						final boolean _tmpAllowComments;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfStaticAllowComments);
						_tmpAllowComments = _tmp_2 != 0;
						final boolean _tmpAllowRemediations;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfStaticAllowRemediations);
						_tmpAllowRemediations = _tmp_3 != 0;
						final String _tmpGuidanceDesc;
						if (_cursor.isNull(_cursorIndexOfStaticGuidanceDesc)) {
							_tmpGuidanceDesc = null;
						} else {
							_tmpGuidanceDesc = _cursor.getString(_cursorIndexOfStaticGuidanceDesc);
						}
						final String _tmp_4;
						if (_cursor.isNull(_cursorIndexOfUserOptions)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getString(_cursorIndexOfUserOptions);
						}
						final List<EvalParamOption> _tmpOptions;
						// Options, both evaluations, guidance and remediations are parsed from
						// their stored strings. A NULL column hands null to its converter, and the
						// converter decides what comes back.
						_tmpOptions = optionsConverter.parseEvalParamOptions(_tmp_4);
						final String _tmp_5;
						if (_cursor.isNull(_cursorIndexOfReviewerEvaluationVo)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getString(_cursorIndexOfReviewerEvaluationVo);
						}
						final ReviewerEvaluationVo _tmpReviewerEvaluationVo;
						// reviewerEvaluationVo and draftReviewerEvaluationVo come from the joined
						// user row, so both are parsed from null when no user row matched.
						_tmpReviewerEvaluationVo = reviewerEvaluationConverter.parseReviewerEvaluationVo(_tmp_5);
						final String _tmp_6;
						if (_cursor.isNull(_cursorIndexOfDraftReviewerEvaluationVo)) {
							_tmp_6 = null;
						} else {
							_tmp_6 = _cursor.getString(_cursorIndexOfDraftReviewerEvaluationVo);
						}
						final ReviewerEvaluationVo _tmpDraftReviewerEvaluationVo;
						_tmpDraftReviewerEvaluationVo = reviewerEvaluationConverter.parseReviewerEvaluationVo(_tmp_6);
						final String _tmp_7;
						if (_cursor.isNull(_cursorIndexOfStaticGuidance)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getString(_cursorIndexOfStaticGuidance);
						}
						final Map<String, String> _tmpGuidance;
						_tmpGuidance = guidanceConverter.parseStringMap(_tmp_7);
						final List<RatingGuide> _tmpRatingGuide;
						// The guidance map is parsed first and then handed to the rating guide
						// converter; only the resulting RatingGuide list reaches the item.
						_tmpRatingGuide = ratingGuideConverter.toRatingGuides(_tmpGuidance);
						final boolean _tmpMandatory_1;
						final int _tmp_8;
						_tmp_8 = _cursor.getInt(_cursorIndexOfUserMandatory);
						_tmpMandatory_1 = _tmp_8 != 0;
						final String _tmp_9;
						if (_cursor.isNull(_cursorIndexOfStaticRemediations)) {
							_tmp_9 = null;
						} else {
							_tmp_9 = _cursor.getString(_cursorIndexOfStaticRemediations);
						}
						final List<Remediation> _tmpRemediations;
						_tmpRemediations = remediationsConverter.parseRemediations(_tmp_9);
						final FormItemType _tmpFormItemType;
						final int _tmp_10;
						// static_type is read as an int and mapped to a FormItemType; a NULL
						// column reaches the converter as 0.
						_tmp_10 = _cursor.getInt(_cursorIndexOfStaticType);
						_tmpFormItemType = formItemTypeConverter.toFormItemType(_tmp_10);
						final SessionInfo _tmpSessionInfo;
						final boolean _tmp_11;
						// SessionInfo is null only when reviewerId, userId and sessionNo are all
						// NULL, for example when the LEFT JOIN found no user row.
						_tmp_11 = _cursor.isNull(_cursorIndexOfReviewerId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSessionNo);
						if (_tmp_11) {
							_tmpSessionInfo = null;
						} else {
							final String _tmpReviewerId;
							if (_cursor.isNull(_cursorIndexOfReviewerId)) {
								_tmpReviewerId = null;
							} else {
								_tmpReviewerId = _cursor.getString(_cursorIndexOfReviewerId);
							}
							final String _tmpUserId;
							if (_cursor.isNull(_cursorIndexOfUserId)) {
								_tmpUserId = null;
							} else {
								_tmpUserId = _cursor.getString(_cursorIndexOfUserId);
							}
							final int _tmpSessionNo;
							// If reviewerId or userId is present but sessionNo is NULL, sessionNo
							// reads as 0.
							_tmpSessionNo = _cursor.getInt(_cursorIndexOfSessionNo);
							_tmpSessionInfo = new SessionInfo(_tmpReviewerId,_tmpUserId,_tmpSessionNo);
						}
						// Constructor arguments are positional, and their order differs from the
						// SELECT order, so a change to either side must be checked against the
						// LearnerFormItemVO constructor.
						_result.add(new LearnerFormItemVO(_tmpId,_tmpStaticName,_tmpOrder,_tmpMaxScore,_tmpLow,_tmpHigh,_tmpDescription,_tmpOptions,_tmpReviewerEvaluationVo,_tmpDraftReviewerEvaluationVo,_tmpRatingGuide,_tmpMandatory_1,_tmpFormItemType,_tmpRemediations,_tmpAllowRemediations,_tmpAllowComments,_tmpSessionInfo,_tmpGuidanceDesc,_tmpAllowNA,_tmpIsScoring));
					}
					return _result;
				} finally {
					// Closing here frees the cursor on every run, including runs that end in an
					// exception.
					_cursor.close();
				}
			}

			// The shared query statement is released only when this callable is garbage collected,
			// because every re-run of the Flowable binds and queries it again.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

  /**
   * Returns an immutable empty list, the same as emptyClassList.
   */
  public static List<Class<?>> getRequiredConverters() {
     return Collections.emptyList();
  }
}
