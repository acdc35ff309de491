/*
 * Carries the signed-in email and whether sign-in was automatic; the email-only constructor leaves
 * automatic at its default false.
 */
package pl.rennovel.msc.android.features.shared.event;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Event sent when user is logged in.
 */
@AllArgsConstructor
@Getter
@ToString
public final class SignedInEvent {
    private final String email;
    private boolean automatic;

    public SignedInEvent(String email) {
        this.email = email;
    }
}
