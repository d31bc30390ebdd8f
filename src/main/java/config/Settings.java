/*
 * Holds an immutable set of three values (limit, concurrency, enabled) that only its Builder can
 * create. Equality and hashing compare all three values.
 */
package config;

public class Settings {
    /**
     * Built from the Builder's starting values: limit 10, concurrency 1, enabled false.
     */
    public static final Settings DEFAULT = new Builder().build();

    private final int limit;
    private final int concurrency;
    private final boolean enabled;

    private Settings(int cacheLimit, int cacheConcurrency, boolean enabled) {
        this.limit = cacheLimit;
        this.concurrency = cacheConcurrency;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Settings)) return false;

        Settings settings = (Settings) o;
        return limit == settings.limit
                && concurrency == settings.concurrency
                && enabled == settings.enabled;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal settings always share a hash
        // code.
        return com.google.android.gms.common.internal.Objects.hashCode(limit, concurrency, enabled);
    }

    public static class Builder {
        private int limit;
        private int concurrency;
        private boolean enabled;

        public Builder() {
            limit = 10;
            concurrency = 1;
            enabled = false;
        }

        /**
         * Constructs a {@link Settings} from the builder's values.
         */
        public Settings build() {
            return new Settings(
                    limit,
                    concurrency,
                    enabled
            );
        }
    }
}
