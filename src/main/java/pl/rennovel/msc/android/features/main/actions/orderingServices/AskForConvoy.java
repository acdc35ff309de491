/*
 * Mutable result of a convoy check: whether a convoy request was already sent and, if so, when it
 * was created; both stay null until set.
 */
package pl.rennovel.msc.android.features.main.actions.orderingServices;

import java.util.Date;

public class AskForConvoy {

    private Boolean askForConvoyAlreadySent;
    private Date createTime;

    public Boolean getAskForConvoyAlreadySent() {
        return askForConvoyAlreadySent;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setAskForConvoyAlreadySent(Boolean askForConvoyAlreadySent) {
        this.askForConvoyAlreadySent = askForConvoyAlreadySent;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
