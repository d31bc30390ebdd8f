package config;

public class Settings2 {
    /**
     * Built from the builder defaults: limit 10, concurrency 1, disabled.
     */
    public static final Settings2 DEFAULT = new Builder().build();

    private final int limit;
    private final int concurrency;
    private final boolean enabled;

    private Settings2(int cacheLimit, int cacheConcurrency, boolean enabled) {
        this.limit = cacheLimit;
        this.concurrency = cacheConcurrency;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Settings2)) return false;

        Settings2 settings2 = (Settings2) o;
        // Equality uses the same three fields as hashCode, so equal settings hash alike.
        return limit == settings2.limit
                && concurrency == settings2.concurrency
                && enabled == settings2.enabled;
    }

    @Override
    public int hashCode() {
        return com.google.android.gms.common.internal.Objects.hashCode(limit, concurrency, enabled);
    }

    public static class Builder {
        private int limit;
        private int concurrency;
        private boolean enabled;

        /**
         * These defaults are the only values any builder can produce, since no setters are
         * declared.
         */
        public Builder() {
            limit = 10;
            concurrency = 1;
            enabled = false;
        }

        /**
         * Constructs a {@link Settings2} from the builder's values.
         */
        public Settings2 build() {
            return new Settings2(
                    limit,
                    concurrency,
                    enabled
            );
        }
    }
}
