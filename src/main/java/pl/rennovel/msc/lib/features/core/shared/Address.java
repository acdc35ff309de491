/*
 * Postal address of street, number, code and city, plus a nested State that holds only a name;
 * both classes get getters, setters, toString and both constructors, but equality stays
 * identity-based.
 */
package pl.rennovel.msc.lib.features.core.shared;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Address {
    private String street;
    private String number;
    private String code;
    private String city;
    /**
     * The state is an object rather than a string, so a missing state is null and its name is read
     * through getState().getName().
     */
    private State state;

    @Getter
    @Setter
    @ToString
    @NoArgsConstructor
    @AllArgsConstructor
    public static class State {
        private String name;
    }
}
