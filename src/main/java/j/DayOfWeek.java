/*
 * Represents the seven days Monday to Sunday, numbered 1 to 7 by declaration order, and answers
 * temporal field queries about itself. Among ChronoField values only DAY_OF_WEEK is supported.
 * Other fields are handed to the field itself or to n_2 helpers, and k writes this day's number
 * into another temporal.
 */
package j$.time;

import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;

public enum DayOfWeek implements TemporalAccessor, TemporalAdjuster {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    /**
     * Cached once because values() returns a new array on every call; of indexes this array
     * directly.
     */
    private static final DayOfWeek[] CACHED_VALUES = values();

    /**
     * For example, of(1) gives MONDAY and of(7) gives SUNDAY, while 0 or 8 throw DateTimeException
     * before the array is touched.
     */
    public static DayOfWeek of(int dayOfWeek) {
        if (dayOfWeek < 1 || dayOfWeek > 7) {
            throw new DateTimeException("Invalid value for DayOfWeek: " + dayOfWeek);
        }
        return CACHED_VALUES[dayOfWeek - 1];
    }

    @Override
    public final boolean c(TemporalField field) {
        if (!(field instanceof ChronoField)) {
            if (field == null) {
                return false;
            }
            return field.e(this);
        }
        return field == ChronoField.DAY_OF_WEEK;
    }

    @Override
    public final int f(TemporalField field) {
        return field == ChronoField.DAY_OF_WEEK ? getValue() : j$.time.temporal.n_2.a(this, field);
    }

    @Override
    public final ValueRange i(TemporalField field) {
        return field == ChronoField.DAY_OF_WEEK ? field.h() : j$.time.temporal.n_2.c(this, field);
    }

    @Override
    public final Temporal k(Temporal temporal) {
        return temporal.e(getValue(), ChronoField.DAY_OF_WEEK);
    }

    /**
     * Unlike f, an unsupported ChronoField is rejected here directly instead of being passed to a
     * helper.
     */
    @Override
    public final long o(TemporalField field) {
        if (field == ChronoField.DAY_OF_WEEK) {
            return getValue();
        }
        if (field instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.j(this);
    }

    @Override
    public final Object r(TemporalQuery query) {
        if (query == j$.time.temporal.n_2.h()) {
            return ChronoUnit.DAYS;
        }
        return j$.time.temporal.n_2.b(this, query);
    }

    /**
     * MONDAY has ordinal 0, so it reports 1; reordering the constants would change every day's
     * number.
     */
    public final int getValue() {
        return ordinal() + 1;
    }
}
