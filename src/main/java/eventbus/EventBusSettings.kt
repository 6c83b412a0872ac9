package eventbus

/**
 * Settings the app's default EventBus is built with.
 */
class EventBusSettings {
    /** Whether posting an event that has no subscriber is logged. */
    var logNoSubscriberMessages: Boolean = true
}
