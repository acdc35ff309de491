package pl.rennovel.msc.android.features.shared.event;

/**
 * Event sent from MySolidFirebaseMessagingServiceImpl to refresh alarms view
 */
public class UpdateAlarmsViewEvent {
}
