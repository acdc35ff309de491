/*
 * Serializable, mutable record for registering an authorized user, with Lombok-generated
 * accessors, builder, constructors and equality over every field.
 */
package pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Getter
public class RegisterAuthorizedUserMySolidEsimonDto implements Serializable {
    private Long id;
    private Long accountId;
    private Long roleId;
    private String name;
    private String surname;
    private String number;
    private String comment;
    /**
     * The builder stores the given list reference, and equality compares the list element by
     * element.
     */
    private List<AuthorizedUserPhoneEsimonDto> phonesList;
    private String email;
    private Boolean temporary;
    private Date activeFrom;
    private Date activeTo;
    private Integer soonToExpire;
    private String pin;
}
