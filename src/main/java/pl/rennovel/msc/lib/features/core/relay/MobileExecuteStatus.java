/*
 * Two-valued outcome of a mobile execution, each constant carrying a Polish label returned by the
 * generated getName.
 */
package pl.rennovel.msc.lib.features.core.relay;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public enum MobileExecuteStatus {
    ERROR("Niepoprawna"),
    SUCCESS("Poprawna");

    private String name;

    MobileExecuteStatus() {
    }

    MobileExecuteStatus(String name) {
        this.name = name;
    }
}
