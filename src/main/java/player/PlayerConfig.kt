package player

/** The content player's event bus, under the name the voice-over screen hands its draft's player. */
typealias PlayerConfig = app.provider.ContentEventBus
