/*
 * Holds one row of service history: ids, the type name, and description and creation-time strings
 * that the presenter has already formatted. It can be built empty and filled through setters, as
 * the presenter does, or set in one step through the full constructor.
 */
package pl.rennovel.msc.android.features.main.actions.servicesHistory;

public class ServiceHistoryItem {

    /**
     * The ids are boxed, so an unset id reads as null rather than zero.
     */
    private Long mId;
    private String mCreateTime;
    private String mDescription;
    private Long mAccountId;
    private String mType;

    public ServiceHistoryItem() {
    }

    public ServiceHistoryItem(Long mId, String mCreateTime, String mDescription, Long mAccountId, String mType) {
        this.mId = mId;
        this.mCreateTime = mCreateTime;
        this.mDescription = mDescription;
        this.mAccountId = mAccountId;
        this.mType = mType;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public void setCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setAccountId(Long mAccountId) {
        this.mAccountId = mAccountId;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public Long getId() {
        return mId;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getDescription() {
        return mDescription;
    }

    public Long getAccountId() {
        return mAccountId;
    }

    public String getType() {
        return mType;
    }
}
