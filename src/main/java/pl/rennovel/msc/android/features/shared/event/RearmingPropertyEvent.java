package pl.rennovel.msc.android.features.shared.event;

/**
 * Event sent from MySolidFirebaseMessagingServiceImpl on rearming or relay push notifications.
 */
public class RearmingPropertyEvent {
}
