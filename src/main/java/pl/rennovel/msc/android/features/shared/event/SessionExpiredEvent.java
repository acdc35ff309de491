package pl.rennovel.msc.android.features.shared.event;

/**
 * Event sent when user session has expired.
 */
public class SessionExpiredEvent {
}
