/*
 * Serializable data holder for the fields of an authorized-user registration, with Lombok
 * generating accessors, constructors and a builder.
 */
package pl.rennovel.delos.integration.authorizedUsers;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.rennovel.delos.integration.shared.dto.PhoneDto;

/**
 * Equality and hash code cover every field, including id, so records differing only in id are
 * unequal.
 */
@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class RegisterAuthorizedUserMySolidDto implements Serializable {
    /**
     * All fields are reference types, so any may stay null when unset.
     */
    private Long id;

    private Long addedByWebUserId;
    private Long accountId;
    private Long roleId;
    private String name;
    private String surname;
    private String number;
    private String comment;
    private List<PhoneDto> phonesList;

    private String email;
    private Boolean temporary;
    private Date activeFrom;
    private Date activeTo;
    private Integer soonToExpire;
    private String pin;
}
