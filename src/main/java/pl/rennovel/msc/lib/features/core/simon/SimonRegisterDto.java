/*
 * Registration payload whose string fields carry Bean Validation NotNull constraints and are
 * normalized on the way in and on the way out. Setters and getters trim, and the client number is
 * also upper-cased. The phone loses plus signs and a leading 48. Phone is normalized only in its
 * setter, so getPhone returns whatever the setter stored.
 */
package pl.rennovel.msc.lib.features.core.simon;

import javax.validation.constraints.NotNull;

public class SimonRegisterDto {
    
    @NotNull
    private String clientNumber;
 
    @NotNull
    private String phone;
 
    @NotNull
    private String name;
 
    @NotNull
    private String surname;
 
    @NotNull
    private String email;

    /**
     * Defaults to COMMON, so the constraint holds unless a caller explicitly sets null, which the
     * setter keeps as null.
     */
    @NotNull
    private String clientType = "COMMON";
 
    public String getClientNumber() {
        return getTrimClientNumberObject(clientNumber);
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = getTrimClientNumberObject(clientNumber);
    }
    public String getPhone() {
        return phone;
    }
    
    public void setPhone(String phone) {
        this.phone = getTrimObjectPhone(phone);
    }
 
    public String getName() {
        return getTrimObject(name);
    }
 
    public void setName(String name) {
        this.name = getTrimObject(name);
    }
 
    public String getSurname() {
        return getTrimObject(surname);
    }
 
    public void setSurname(String surname) {
        this.surname = getTrimObject(surname);
    }
 
    public String getEmail() {
        return getTrimObject(email); 
    }
 
    public void setEmail(String email) {
        this.email = getTrimObject(email);
    }
 
    public String getClientType() {
        return getTrimObject(clientType);
    }
 
    public void setClientType(String clientType) {
        this.clientType = getTrimObject(clientType);
    }
 
    private String getTrimObject(String obj) {
        return obj != null ? obj.trim() : obj;
    }
 
    private String getTrimClientNumberObject(String obj) {
        return obj != null ? obj.trim().toUpperCase() : obj;
    }

    private String getTrimObjectPhone(String obj) {
        if(obj == null) return obj;
        // Example: "+48 600 700" becomes "48 600 700", then " 600 700", then "600 700" after
        // trimming; only a 48 at the very start, checked after plus removal, is dropped.
        String number = obj.replace("+",""); // get only number without plus
        if(number.startsWith("48")) number = number.substring(2); // with the 48 prefix, drop those two digits
        return number.trim();
    }
}
