/*
 * Holds one authorized user shown in the list as plain mutable fields. The fields are filled
 * through the constructor or the setters and read back through the getters. It does no validation
 * or conversion. Dates stay as strings. It has no equals or hashCode, so two items with the same
 * data are still different objects.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList;

public class AuthorizedUsersListItem {
    /**
     * Every field uses a wrapper or String type, so any of them may be null.
     */
    private Long mId;
    private String mUser;
    private String mRole;
    private String mRoleId;
    /**
     * Position value for the user; it is set only through the constructor or setOrder and never
     * recalculated here.
     */
    private Long mOrder;
    private String mFirstPhone;
    private String mSecondPhone;
    private String mEmail;
    private String mDescription;
    /**
     * Boolean wrappers: unboxing a null value into a boolean throws NullPointerException.
     */
    private Boolean mConfirmed;
    private Boolean mTemporary;
    private String mActiveFromDate;
    private String mActiveToDate;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public AuthorizedUsersListItem(){}

    public AuthorizedUsersListItem(Long id, String user, String role, String roleId, Long order, String firstPhone,
                                   String secondPhone, String email, String description, Boolean confirmed,
                                   Boolean temporary, String activeFromDate, String activeToDate) {
        mId = id;
        mUser = user;
        mRole = role;
        mRoleId = roleId;
        mOrder = order;
        mFirstPhone = firstPhone;
        mSecondPhone = secondPhone;
        mEmail = email;
        mDescription = description;
        mConfirmed = confirmed;
        mTemporary = temporary;
        mActiveFromDate = activeFromDate;
        mActiveToDate = activeToDate;
    }

    public Long getId() {
        return mId;
    }

    public String getUser() {
        return mUser;
    }

    public String getRole() {
        return mRole;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public Long getOrder() {
        return mOrder;
    }

    public String getFirstPhone() {
        return mFirstPhone;
    }

    public String getSecondPhone() {
        return mSecondPhone;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getDescription() {
        return mDescription;
    }

    public Boolean getConfirmed() {
        return mConfirmed;
    }

    public Boolean getTemporary() {
        return mTemporary;
    }

    public String getActiveFromDate() {
        return mActiveFromDate;
    }

    public String getActiveToDate() {
        return mActiveToDate;
    }

    /**
     * Setter parameters share the field names, so this. is needed to assign the field rather than
     * the parameter.
     */
    public void setId(Long mId) {
        this.mId = mId;
    }

    public void setUser(String mUser) {
        this.mUser = mUser;
    }

    public void setRole(String mRole) {
        this.mRole = mRole;
    }

    public void setRoleId(String mRoleId) {
        this.mRoleId = mRoleId;
    }

    public void setOrder(Long mOrder) {
        this.mOrder = mOrder;
    }

    public void setFirstPhone(String mFirstPhone) {
        this.mFirstPhone = mFirstPhone;
    }

    public void setSecondPhone(String mSecondPhone) {
        this.mSecondPhone = mSecondPhone;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setConfirmed(Boolean mConfirmed) {
        this.mConfirmed = mConfirmed;
    }

    public void setTemporary(Boolean mTemporary) {
        this.mTemporary = mTemporary;
    }

    public void setActiveFromDate(String mActiveFromDate) {
        this.mActiveFromDate = mActiveFromDate;
    }

    public void setActiveToDate(String mActiveToDate) {
        this.mActiveToDate = mActiveToDate;
    }
}
