package event;

/**
 * A plain message through EventBus; "go_sp" takes the tabs back to the first one.
 */
public final class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
