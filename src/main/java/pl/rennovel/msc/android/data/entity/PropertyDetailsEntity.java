/*
 * Sugar ORM record for one protected property: its server-side id, name, external id, postal
 * address fields, and two status flags, the armed flag and the convoys flag. Each field has a
 * plain getter and setter, with no checks or conversions, so the caller decides what gets stored.
 */
package pl.rennovel.msc.android.data.entity;

import com.orm.SugarRecord;

/**
 * Protected property of the signed-in user, kept for the alarm report and the properties list.
 * Table PROPERTY_DETAILS_ENTITY; the DAO looks properties up by PROPERTY_ID.
 */
public class PropertyDetailsEntity extends SugarRecord {
    /**
     * This is the server's id for the property, separate from the row id that SugarRecord assigns
     * on save.
     */
    private long propertyId;
    private String name;
    private String externalId;
    private String street;
    /**
     * This is stored as text, not as a number, so no numeric format is enforced.
     */
    private String number;
    private String postalCode;
    private String city;
    private String state;
    /**
     * These two flags are boxed Booleans, so null is a possible stored state distinct from false.
     */
    private Boolean armed;
    private Boolean convoysEnabled;

    /**
     * Sugar ORM needs a public no-argument constructor to build records when loading rows.
     */
    public PropertyDetailsEntity() {
    }

    public long getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * This can return null. Using it directly in a boolean condition unboxes it and throws a
     * NullPointerException.
     */
    public Boolean getArmed() {
        return armed;
    }

    public void setArmed(Boolean armed) {
        this.armed = armed;
    }

    /**
     * Like getArmed, this can return null, so check for null before unboxing.
     */
    public Boolean getConvoysEnabled() {
        return convoysEnabled;
    }

    public void setConvoysEnabled(Boolean convoysEnabled) {
        this.convoysEnabled = convoysEnabled;
    }
}
