package pl.rennovel.msc.android.features.shared.event;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Event sent when the server announces a version of the application that must be installed.
 */
@AllArgsConstructor
@Getter
@ToString
public final class ApplicationUpdateRequiredEvent {
    /**
     * Version code of the last available version of the application.
     */
    private final int versionCode;
}
