package pl.rennovel.msc.android.features.shared.event;

/**
 * Event requesting property details to be synchronized again.
 */
public class SynchronizePropertyDetailsEvent {
}
