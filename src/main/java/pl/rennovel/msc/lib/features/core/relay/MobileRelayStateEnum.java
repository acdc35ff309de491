/*
 * States a mobile relay can report, each with a Polish display label that the Lombok all-args
 * constructor sets and getName returns.
 */
package pl.rennovel.msc.lib.features.core.relay;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum MobileRelayStateEnum {
    ON("Włączony"),
    OFF("Wyłączony"),
    ARM("Uzrojony"),
    DISARM("Rozbrojony"),
    PARTIAL_ARM("Częściowo uzbrojony"),
    UNDEFINED("Nieznany");

    private String name;

    public String getName() {
        return name;
    }
}
