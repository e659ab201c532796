package event;

/**
 * The one EventBus update event: message names what changed (HIS_UPDATE_CHANNELS,
 * VAULT_UPDATE_CHANNELS, SHOW_ADS).
 */
public final class ChannelUpdateEvent {
    public final String message;

    public ChannelUpdateEvent(String message) {
        this.message = message;
    }
}
