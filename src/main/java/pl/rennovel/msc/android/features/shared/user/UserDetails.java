/*
 * Immutable holder of the signed-in user's email, with Lombok-generated constructor, getter and
 * toString.
 */
package pl.rennovel.msc.android.features.shared.user;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Details of the signed-in user.
 */
@AllArgsConstructor
@Getter
@ToString
public final class UserDetails {
    private final String mEmail;
}
