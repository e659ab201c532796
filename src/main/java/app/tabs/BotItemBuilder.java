package app.tabs;

/**
 * Handed to setBotItems; the tab map is built by the subclass itself.
 */
public final class BotItemBuilder {
}
