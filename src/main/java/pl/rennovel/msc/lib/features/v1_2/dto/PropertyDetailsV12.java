/*
 * Describes one property of a client: id, name, external id, address, and two flags for whether it
 * is armed and whether convoys are enabled. Objects are built either with the six-argument
 * constructor or with the no-argument constructor followed by the setters, and no field is
 * validated.
 */
package pl.rennovel.msc.lib.features.v1_2.dto;

public class PropertyDetailsV12 {

    private Long id;
    private String name;
    private String externalId;
    private AddressV12 address;
    /**
     * Boolean wrappers rather than primitives let each flag hold true, false or null, where null
     * leaves the state unset.
     */
    private Boolean armed;
    private Boolean convoysEnabled;

    public void setAddress(AddressV12 address) {
        this.address = address;
    }

    public void setArmed(Boolean armed) {
        this.armed = armed;
    }

    public void setConvoysEnabled(Boolean convoysEnabled) {
        this.convoysEnabled = convoysEnabled;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PropertyDetailsV12() {
    }

    /**
     * Parameters follow field order; name and externalId are both Strings, so swapping them at a
     * call site still compiles but stores them in the wrong fields.
     */
    public PropertyDetailsV12(Long id, String name, String externalId, AddressV12 address, Boolean armed, Boolean convoysEnabled) {
        this.id = id;
        this.name = name;
        this.externalId = externalId;
        this.address = address;
        this.armed = armed;
        this.convoysEnabled = convoysEnabled;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExternalId() {
        return externalId;
    }

    public AddressV12 getAddress() {
        return address;
    }

    /**
     * Returns the wrapper as stored; unboxing the result directly into a boolean throws
     * NullPointerException when the flag was never set.
     */
    public Boolean getArmed() {
        return armed;
    }

    public Boolean getConvoysEnabled() {
        return convoysEnabled;
    }
}
