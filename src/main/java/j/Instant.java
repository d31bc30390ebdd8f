/*
 * Represents a point on the time line as whole seconds from the epoch plus a nano part, with
 * immutable results from every factory and arithmetic method. Every public factory and plus path
 * ends in create, which returns the shared EPOCH for zero and rejects seconds outside the MIN and
 * MAX bounds. The one-letter overrides form the temporal protocol: c reports support, f and o read
 * fields, and e sets a field. j adds an amount in a unit, k adjusts another temporal, and r
 * answers queries.
 */
package j$.time;

import j$.time.format.DateTimeFormatter;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.TemporalUnit;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;

import java.io.Serializable;

public final class Instant implements Temporal, TemporalAdjuster, Comparable<Instant>, Serializable {
    public static final Instant EPOCH = new Instant(0, 0);
    /**
     * These bounds use the same second limits that create enforces, so they are the extreme
     * seconds create accepts.
     */
    public static final Instant MIN = ofEpochSecond(-31557014167219200L, 0);
    public static final Instant MAX = ofEpochSecond(31556889864403199L, 999999999);
    private final long epochSecond;
    private final int nanos;

    private Instant(long epochSecond, int nanos) {
        this.epochSecond = epochSecond;
        this.nanos = nanos;
    }

    public static Instant ofEpochMilli(long epochMilli) {
        // The second and remainder parts come from a_2 helpers with divisor 1000. The remainder,
        // in milliseconds, is scaled by 1,000,000 to nanos before create.
        return create(a_2.h(epochMilli, 1000L), (int) a_2.f(epochMilli, 1000L) * 1000000);
    }

    public static Instant ofEpochSecond(long epochSecond, long nanoAdjustment) {
        return create(a_2.e(epochSecond, a_2.h(nanoAdjustment, 1000000000L)), (int) a_2.f(nanoAdjustment, 1000000000L));
    }

    private static Instant create(long seconds, int nanoOfSecond) {
        // Bitwise OR is zero only when both values are zero, so every zero instant shares the
        // EPOCH object.
        if ((nanoOfSecond | seconds) == 0) {
            return EPOCH;
        }
        if (seconds < -31557014167219200L || seconds > 31556889864403199L) {
            throw new DateTimeException("Instant exceeds minimum or maximum instant");
        }
        return new Instant(seconds, nanoOfSecond);
    }

    public static Instant from(TemporalAccessor temporal) {
        if (temporal instanceof Instant) {
            return (Instant) temporal;
        }
        if (temporal != null) {
            try {
                // Seconds are read with the long accessor o and nanos with the int accessor f. Any
                // DateTimeException is rethrown with the source's type name attached.
                return ofEpochSecond(temporal.o(ChronoField.INSTANT_SECONDS), temporal.f(ChronoField.NANO_OF_SECOND));
            } catch (DateTimeException e) {
                throw new DateTimeException("Unable to obtain Instant from TemporalAccessor: " + temporal + " of type " + temporal.getClass().getName(), e);
            }
        }
        throw new NullPointerException("temporal");
    }

    public static Instant ofEpochSecond(long epochSecond) {
        return create(epochSecond, 0);
    }

    private Instant plus(long secondsToAdd, long nanosToAdd) {
        // Adding nothing returns this instance instead of a new one.
        if ((secondsToAdd | nanosToAdd) == 0) {
            return this;
        }
        // Whole seconds in nanosToAdd are split off with plain division, and the remainder is
        // added to the current nanos before going through ofEpochSecond. For example, nanos
        // 800,000,000 plus 1,500,000,000 adds 1 second and hands an adjustment of 1,300,000,000 to
        // ofEpochSecond.
        return ofEpochSecond(a_2.e(a_2.e(this.epochSecond, secondsToAdd), nanosToAdd / 1000000000), this.nanos + (nanosToAdd % 1000000000));
    }

    public OffsetDateTime atOffset(ZoneOffset zoneOffset) {
        return OffsetDateTime.v(this, zoneOffset);
    }

    public ZonedDateTime atZone(ZoneId zoneId) {
        return ZonedDateTime.u(this, zoneId);
    }

    @Override
    public final boolean c(TemporalField field) {
        if (!(field instanceof ChronoField)) {
            if (field == null) {
                return false;
            }
            return field.e(this);
        }
        return field == ChronoField.INSTANT_SECONDS || field == ChronoField.NANO_OF_SECOND || field == ChronoField.MICRO_OF_SECOND || field == ChronoField.MILLI_OF_SECOND;
    }

    @Override
    public int compareTo(Instant instant) {
        int compare = Long.compare(this.epochSecond, instant.epochSecond);
        // Seconds decide the order, and nanos break ties by subtraction.
        return compare != 0 ? compare : this.nanos - instant.nanos;
    }

    @Override
    public final Temporal e(long newValue, TemporalField field) {
        int nanoOfSecond;
        if (!(field instanceof ChronoField)) {
            return (Instant) field.k(this, newValue);
        }
        ChronoField chronoField = (ChronoField) field;
        chronoField.r(newValue);
        // An unchanged value returns this. Setting MILLI_OF_SECOND to 250 replaces the whole nano
        // part with 250,000,000, so a previous 250,000,123 loses its sub-millisecond digits.
        // MICRO_OF_SECOND works the same way with a factor of 1000.
        switch (chronoField) {
            case NANO_OF_SECOND:
                if (newValue != this.nanos) {
                    return create(this.epochSecond, (int) newValue);
                }
                break;
            case MICRO_OF_SECOND:
                nanoOfSecond = ((int) newValue) * 1000;
                if (nanoOfSecond != this.nanos) {
                    return create(this.epochSecond, nanoOfSecond);
                }
                break;
            case MILLI_OF_SECOND:
                nanoOfSecond = ((int) newValue) * 1000000;
                if (nanoOfSecond != this.nanos) {
                    return create(this.epochSecond, nanoOfSecond);
                }
                break;
            case INSTANT_SECONDS:
                if (newValue != this.epochSecond) {
                    return create(newValue, this.nanos);
                }
                break;
            default:
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Instant) {
            Instant instant = (Instant) obj;
            if (this.epochSecond != instant.epochSecond || this.nanos != instant.nanos) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int f(TemporalField field) {
        if (!(field instanceof ChronoField)) {
            // Other fields are read through field.j, and the result goes through the value range
            // from n_2.c before being returned as an int.
            return j$.time.temporal.n_2.c(this, field).a(field.j(this), field);
        }
        switch ((ChronoField) field) {
            case NANO_OF_SECOND:
                return this.nanos;
            case MICRO_OF_SECOND:
                return this.nanos / 1000;
            case MILLI_OF_SECOND:
                return this.nanos / 1000000;
            case INSTANT_SECONDS:
                // The seconds are validated, but the field is still reported as unsupported below.
                ChronoField.INSTANT_SECONDS.o(this.epochSecond);
                break;
            default:
                break;
        }
        throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
    }

    public long getEpochSecond() {
        return this.epochSecond;
    }

    @Override
    public final Temporal h(LocalDate localDate) {
        // Delegates to the date's k with this instant as the target and casts the result back.
        return (Instant) localDate.k(this);
    }

    @Override
    public int hashCode() {
        long seconds = this.epochSecond;
        // Folds the 64-bit seconds into 32 bits by XORing the high and low halves, then adds nanos
        // times 51.
        return (this.nanos * 51) + ((int) (seconds ^ (seconds >>> 32)));
    }

    @Override
    public final ValueRange i(TemporalField field) {
        return j$.time.temporal.n_2.c(this, field);
    }

    public boolean isAfter(Instant instant) {
        // True only when strictly later; equal instants return false.
        return compareTo(instant) > 0;
    }

    @Override
    public final Temporal j(long amountToAdd, TemporalUnit unit) {
        if (!(unit instanceof ChronoUnit)) {
            return (Instant) unit.e(this, amountToAdd);
        }
        switch ((ChronoUnit) unit) {
            case NANOS:
                return plusNanos(amountToAdd);
            case MICROS:
                // MICROS and MILLIS are split into whole seconds and a nano remainder with plain
                // division. For example, 2,500 millis becomes plus(2, 500,000,000), and 2,500,000
                // micros gives the same call.
                return plus(amountToAdd / 1000000, (amountToAdd % 1000000) * 1000);
            case MILLIS:
                return plus(amountToAdd / 1000, (amountToAdd % 1000) * 1000000);
            case SECONDS:
                return plusSeconds(amountToAdd);
            case MINUTES:
                // Larger units become seconds through a_2.g with the unit length in seconds (60,
                // 3600, 43200 or 86400); units beyond DAYS throw.
                return plusSeconds(a_2.g(amountToAdd, 60L));
            case HOURS:
                return plusSeconds(a_2.g(amountToAdd, 3600L));
            case HALF_DAYS:
                return plusSeconds(a_2.g(amountToAdd, 43200L));
            case DAYS:
                return plusSeconds(a_2.g(amountToAdd, 86400L));
            default:
                throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
        }
    }

    @Override
    public final Temporal k(Temporal temporal) {
        // Seconds are set on the target first and nanos on that result, so the target ends up
        // carrying both parts of this instant.
        return temporal.e(this.epochSecond, ChronoField.INSTANT_SECONDS).e(this.nanos, ChronoField.NANO_OF_SECOND);
    }

    @Override
    public final long o(TemporalField field) {
        int value;
        if (!(field instanceof ChronoField)) {
            return field.j(this);
        }
        switch ((ChronoField) field) {
            case NANO_OF_SECOND:
                value = this.nanos;
                break;
            case MICRO_OF_SECOND:
                value = this.nanos / 1000;
                break;
            case MILLI_OF_SECOND:
                value = this.nanos / 1000000;
                break;
            case INSTANT_SECONDS:
                // The long return type lets seconds be read here, whereas f cannot return them.
                return this.epochSecond;
            default:
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return value;
    }

    public Instant plusNanos(long nanosToAdd) {
        return plus(0L, nanosToAdd);
    }

    public Instant plusSeconds(long secondsToAdd) {
        return plus(secondsToAdd, 0L);
    }

    @Override
    public final Object r(TemporalQuery query) {
        // Precision queries get NANOS, and the six queries matched next return null. Any other
        // query is evaluated by the query itself against this instant.
        if (query == j$.time.temporal.n_2.h()) {
            return ChronoUnit.NANOS;
        }
        if (query == j$.time.temporal.n_2.d() || query == j$.time.temporal.n_2.j() || query == j$.time.temporal.n_2.i() || query == j$.time.temporal.n_2.g() || query == j$.time.temporal.n_2.e() || query == j$.time.temporal.n_2.f()) {
            return null;
        }
        return query.d(this);
    }

    public long toEpochMilli() {
        long secondsAsMillis;
        long seconds = this.epochSecond;
        int fraction = this.nanos;
        // For negative seconds with a nano part, shift one second up to keep the multiplication in range.
        if (seconds < 0 && fraction > 0) {
            secondsAsMillis = a_2.g(seconds + 1, 1000L);
            // For example, nanos 250,000,000 give a fraction of 250 - 1000 = -750, which is paired
            // with seconds + 1 instead of seconds.
            fraction = (fraction / 1000000) - 1000;
        } else {
            secondsAsMillis = a_2.g(seconds, 1000L);
            // Otherwise the nano part is cut to whole milliseconds; for example, 250,999,999
            // becomes 250.
            fraction /= 1000000;
        }
        return a_2.e(secondsAsMillis, fraction);
    }

    @Override
    public String toString() {
        return DateTimeFormatter.j.a(this);
    }

    public final int getNano() {
        return this.nanos;
    }
}
