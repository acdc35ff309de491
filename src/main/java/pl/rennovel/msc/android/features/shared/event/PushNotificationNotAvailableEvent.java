package pl.rennovel.msc.android.features.shared.event;

/**
 * Event signalling that push notifications are not available.
 */
public class PushNotificationNotAvailableEvent {
}
