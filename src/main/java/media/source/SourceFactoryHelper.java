package media.source;

import androidx.annotation.Nullable;

import media.upstream.CmcdConfiguration;

public final class SourceFactoryHelper {

    /**
     * Returns the given factory unchanged; the CMCD configuration factory is not applied.
     *
     * @param factory                  The {@link MediaSource.MediaSourceFactory}.
     * @param cmcdConfigurationFactory The {@link CmcdConfiguration.Factory}, not used.
     * @return The same {@code factory}.
     */
    public static MediaSource.MediaSourceFactory selectFactory(
            MediaSource.MediaSourceFactory factory, @Nullable CmcdConfiguration.Factory cmcdConfigurationFactory) {
        // The CMCD factory is ignored whether or not it is null. The very same instance comes
        // back.
        return factory;
    }

}
