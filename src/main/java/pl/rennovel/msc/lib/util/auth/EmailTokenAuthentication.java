/*
 * Holds an email and token pair, built either from the constructor or by parsing an "email:token"
 * string, and maps to JSON under the names email and token while the authenticated flag stays out
 * of JSON. toString writes the same colon form that parse reads. equals and hashCode compare only
 * principal and credentials, treating two nulls as matching.
 */
package pl.rennovel.msc.lib.util.auth;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

public class EmailTokenAuthentication implements Authentication<String, String>{

    @JsonProperty("email")
    private String principal;
    @JsonProperty("token")
    private String credentials;
    @JsonIgnore
    private boolean authenticated;

    public EmailTokenAuthentication() {}

    public EmailTokenAuthentication(@NotNull String principal, @NotNull String credentials) {
        this.principal = principal;
        this.credentials = credentials;
    }

    public static EmailTokenAuthentication parse(String emailTokenPairString) throws EmailTokenPairParseException {
        if (emailTokenPairString != null) {
            String[] split = emailTokenPairString.split(":");
            if (split.length == 2) {
                return new EmailTokenAuthentication(split[0], split[1]);
            }
        }
        throw new EmailTokenPairParseException();
    }

    @Override
    public String getPrincipal() {
        return this.principal;
    }
    @Override
    public String getCredentials() {
        return this.credentials;
    }

    @Override
    public String toString() {
        // Parses back to an equal object only when neither part contains a colon; null parts print
        // as "null".
        return getPrincipal() + ":" + getCredentials();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmailTokenAuthentication)) return false;

        EmailTokenAuthentication emailTokenAuthentication = (EmailTokenAuthentication) o;

        boolean equals;
        // Null principals match only each other; the credentials then decide, again with two nulls
        // counted as equal.
        if (this.getPrincipal() != null) {
            equals = this.getPrincipal().equals(emailTokenAuthentication.getPrincipal())
                    && (this.getCredentials() != null ? this.getCredentials().equals(emailTokenAuthentication.getCredentials()) : emailTokenAuthentication.getCredentials() == null);
        } else if (emailTokenAuthentication.getPrincipal() != null) {
            equals = false;
        } else {
            equals = this.getCredentials() != null ? this.getCredentials().equals(emailTokenAuthentication.getCredentials()) : emailTokenAuthentication.getCredentials() == null;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        int result = this.getPrincipal() != null ? this.getPrincipal().hashCode() : 0;
        // Built from the same two fields as equals, so equal objects always hash alike.
        result = 31 * result + (this.getCredentials() != null ? this.getCredentials().hashCode() : 0);
        return result;
    }
}
