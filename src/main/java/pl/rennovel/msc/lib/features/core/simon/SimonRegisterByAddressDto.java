/*
 * Extends the registration DTO with an address and an Android flag. Both are stored exactly as
 * given, without the trimming or NotNull constraints the parent applies to its own fields.
 */
package pl.rennovel.msc.lib.features.core.simon;

public class SimonRegisterByAddressDto extends SimonRegisterDto {
    private String address;
 
    private boolean flagAndroid;
 
    public void setAddress(String address) {
        this.address = address;
    }
 
    public void setFlagAndroid(boolean flagAndroid) {
        this.flagAndroid = flagAndroid;
    }
 
    public SimonRegisterByAddressDto() {
    }
 
    public SimonRegisterByAddressDto(String address, boolean flagAndroid) {
        this.address = address;
        this.flagAndroid = flagAndroid;
    }
 
    public String getAddress() {
        return address;
    }
 
    public boolean isFlagAndroid() {
        return flagAndroid;
    }
}
