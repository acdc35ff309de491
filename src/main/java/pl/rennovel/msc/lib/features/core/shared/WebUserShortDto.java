/*
 * Lombok data holder for a user's id and email; deepCopy returns a new instance with the same two
 * values.
 */
package pl.rennovel.msc.lib.features.core.shared;

import lombok.Data;

@Data
public class WebUserShortDto {
    private Long id;
    private String email;

    public WebUserShortDto deepCopy() {
        WebUserShortDto newDto = new WebUserShortDto();
        newDto.setId(this.id);
        newDto.setEmail(this.email);
        return newDto;
    }
}
