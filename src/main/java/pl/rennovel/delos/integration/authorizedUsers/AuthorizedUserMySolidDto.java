/*
 * Serializable carrier for one authorized user, holding identity, role, validity dates, status
 * flags, a comment, an order value and phone and email lists. Lombok generates setters, a builder,
 * both constructors and field-based equals/hashCode; getters are hand-written and return the
 * stored objects as they are.
 */
package pl.rennovel.delos.integration.authorizedUsers;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.rennovel.delos.integration.shared.dto.EmailDto;
import pl.rennovel.delos.integration.shared.dto.PhoneDto;

@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class AuthorizedUserMySolidDto implements Serializable {
	private Long id;
	private String authorizedUserRoleName;
	private Long authorizedUserRoleId;
	private String name;
	private String surname;
	/**
	 * Wrapper Booleans stay null unless set, so unboxing an unset flag throws
	 * NullPointerException.
	 */
	private Boolean temporary;
	private Date activeFrom;
	private Date activeTo;
	private Boolean confirmed;
	private Boolean expireSoon;
	private String comment;
	private Long order;
	/**
	 * The builder and no-args constructor leave both lists null unless they are supplied.
	 */
	private List<PhoneDto> phonesList;
	private List<EmailDto> emailsList;

	public Long getId() {
		return id;
	}

	public String getAuthorizedUserRoleName() {
		return authorizedUserRoleName;
	}

	public Long getAuthorizedUserRoleId() {
		return authorizedUserRoleId;
	}

	public String getName() {
		return name;
	}

	public String getSurname() {
		return surname;
	}

	public Boolean getTemporary() {
		return temporary;
	}

	public Date getActiveFrom() {
		return activeFrom;
	}

	public Date getActiveTo() {
		return activeTo;
	}

	public Boolean getConfirmed() {
		return confirmed;
	}

	public Boolean getExpireSoon() {
		return expireSoon;
	}

	public String getComment() {
		return comment;
	}

	public Long getOrder() {
		return order;
	}

	public List<PhoneDto> getPhonesList() {
		return phonesList;
	}

	public List<EmailDto> getEmailsList() {
		return emailsList;
	}
}
