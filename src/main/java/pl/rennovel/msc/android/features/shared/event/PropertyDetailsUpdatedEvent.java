package pl.rennovel.msc.android.features.shared.event;

/**
 * Event sent when property details are updated.
 */
public class PropertyDetailsUpdatedEvent {
}
