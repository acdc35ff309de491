/*
 * Carries one day's schedule entry: account, transmitter and partition ids, a date and day name, a
 * special flag with its ranges, open and close times with four int values, a change target, and
 * who last changed it and when. It can be built three ways: the no-arg constructor followed by
 * setters, the all-arguments constructor, or builder(), whose build passes every collected value
 * to that constructor. Every field has a public setter, so instances stay mutable after
 * construction. Nothing is validated, so any field may be null or zero.
 */
package pl.rennovel.msc.android.features.main.actions.schedule;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleChangeTargetDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileSpecialScheduleRangeDto;
import pl.rennovel.msc.lib.features.core.schedule.enums.MobileScheduleDay;

/**
 * Schedule item
 */

public class ScheduleItem {
  /**
   * Primitive, so an item made without it holds 0, while the boxed transmitter and partition ids
   * hold null.
   */
  private long mAccountId;
  private Long mTransmitterId;
  private Long mPartitionNumber;
  private LocalDate mDayDate;
  /**
   * Defaults to false; the ranges list is set separately and may still be null when this is true.
   */
  private boolean mIsSpecial;
  private LocalTime mOpened;
  private LocalTime mClosed;
  /**
   * The four int values default to 0 when not supplied and are stored unchanged, with no range
   * check.
   */
  private int mEarlyOpen;
  private int mLateOpen;
  private int mEarlyClose;
  private int mLateClose;
  private MobileScheduleChangeTargetDto mTargetDto;
  private MobileScheduleDay mDayName;
  /**
   * The caller's list reference is stored as is, so later changes to that list show through
   * getSpecialRanges.
   */
  private List<MobileSpecialScheduleRangeDto> mSpecialRanges;
  private Long mModifiedByWebUserId;
  private String mModifiedByWebUserEmail;
  /**
   * Nothing ties the three modification fields together; each can be set or left null on its own.
   */
  private DateTime mModifiedDateTime;

  public void setAccountId(long accountId) {
    mAccountId = accountId;
  }

  public void setClosed(LocalTime closed) {
    mClosed = closed;
  }

  public void setDayDate(LocalDate dayDate) {
    mDayDate = dayDate;
  }

  public void setDayName(MobileScheduleDay dayName) {
    mDayName = dayName;
  }

  public void setEarlyClose(int earlyClose) {
    mEarlyClose = earlyClose;
  }

  public void setEarlyOpen(int earlyOpen) {
    mEarlyOpen = earlyOpen;
  }

  public void setLateClose(int lateClose) {
    mLateClose = lateClose;
  }

  public void setLateOpen(int lateOpen) {
    mLateOpen = lateOpen;
  }

  public void setModifiedByWebUserEmail(String modifiedByWebUserEmail) {
    mModifiedByWebUserEmail = modifiedByWebUserEmail;
  }

  public void setModifiedByWebUserId(Long modifiedByWebUserId) {
    mModifiedByWebUserId = modifiedByWebUserId;
  }

  public void setModifiedDateTime(DateTime modifiedDateTime) {
    mModifiedDateTime = modifiedDateTime;
  }

  public void setOpened(LocalTime opened) {
    mOpened = opened;
  }

  public void setPartitionNumber(Long partitionNumber) {
    mPartitionNumber = partitionNumber;
  }

  public void setSpecial(boolean special) {
    mIsSpecial = special;
  }

  public void setSpecialRanges(List<MobileSpecialScheduleRangeDto> specialRanges) {
    mSpecialRanges = specialRanges;
  }

  public void setTargetDto(MobileScheduleChangeTargetDto targetDto) {
    mTargetDto = targetDto;
  }

  public void setTransmitterId(Long transmitterId) {
    mTransmitterId = transmitterId;
  }

  /**
   * Leaves every reference field null, the ints and the account id at 0 and the flag false; fill
   * it through the setters.
   */
  public ScheduleItem() {
  }

  /**
   * Arguments are positional and several share a type, so two of the four ints or two of the Long
   * ids can be swapped without a compile error; the builder sets them by name.
   */
  public ScheduleItem(long accountId, Long transmitterId, Long partitionNumber, LocalDate dayDate, boolean isSpecial, LocalTime opened, LocalTime closed, int earlyOpen, int lateOpen, int earlyClose, int lateClose, MobileScheduleChangeTargetDto targetDto, MobileScheduleDay dayName, List<MobileSpecialScheduleRangeDto> specialRanges, Long modifiedByWebUserId, String modifiedByWebUserEmail, DateTime modifiedDateTime) {
    mAccountId = accountId;
    mTransmitterId = transmitterId;
    mPartitionNumber = partitionNumber;
    mDayDate = dayDate;
    mIsSpecial = isSpecial;
    mOpened = opened;
    mClosed = closed;
    mEarlyOpen = earlyOpen;
    mLateOpen = lateOpen;
    mEarlyClose = earlyClose;
    mLateClose = lateClose;
    mTargetDto = targetDto;
    mDayName = dayName;
    mSpecialRanges = specialRanges;
    mModifiedByWebUserId = modifiedByWebUserId;
    mModifiedByWebUserEmail = modifiedByWebUserEmail;
    mModifiedDateTime = modifiedDateTime;
  }

  /**
   * Starts an empty builder; the builder's constructor is package-private, so code outside this
   * package must come through here.
   */
  public static ScheduleItemBuilder builder() {
    return new ScheduleItemBuilder();
  }

  public long getAccountId() {
    return mAccountId;
  }

  public Long getTransmitterId() {
    return mTransmitterId;
  }

  public Long getPartitionNumber() {
    return mPartitionNumber;
  }

  public LocalDate getDayDate() {
    return mDayDate;
  }

  public boolean isSpecial() {
    return mIsSpecial;
  }

  public LocalTime getOpened() {
    return mOpened;
  }

  public LocalTime getClosed() {
    return mClosed;
  }

  public int getEarlyOpen() {
    return mEarlyOpen;
  }

  public int getLateOpen() {
    return mLateOpen;
  }

  public int getEarlyClose() {
    return mEarlyClose;
  }

  public int getLateClose() {
    return mLateClose;
  }

  public MobileScheduleChangeTargetDto getTargetDto() {
    return mTargetDto;
  }

  public MobileScheduleDay getDayName() {
    return mDayName;
  }

  /**
   * Returns the stored reference itself, not a copy.
   */
  public List<MobileSpecialScheduleRangeDto> getSpecialRanges() {
    return mSpecialRanges;
  }

  public Long getModifiedByWebUserId() {
    return mModifiedByWebUserId;
  }

  public String getModifiedByWebUserEmail() {
    return mModifiedByWebUserEmail;
  }

  public DateTime getModifiedDateTime() {
    return mModifiedDateTime;
  }

  /**
   * Collects values through chained setters that each return this; unset values keep Java
   * defaults. For example, builder().accountId(7).earlyOpen(15).build() gives accountId 7,
   * earlyOpen 15, lateOpen, earlyClose and lateClose 0, isSpecial false and every reference field
   * null. build can be called again, and each call yields a new item from the current values, with
   * the same list reference shared between them.
   */
  public static class ScheduleItemBuilder {
    private long accountId;
    private Long transmitterId;
    private Long partitionNumber;
    private LocalDate dayDate;
    private boolean isSpecial;
    private LocalTime opened;
    private LocalTime closed;
    private int earlyOpen;
    private int lateOpen;
    private int earlyClose;
    private int lateClose;
    private MobileScheduleChangeTargetDto targetDto;
    private MobileScheduleDay dayName;
    private List<MobileSpecialScheduleRangeDto> specialRanges;
    private Long modifiedByWebUserId;
    private String modifiedByWebUserEmail;
    private DateTime modifiedDateTime;

    ScheduleItemBuilder() {
    }

    public ScheduleItemBuilder accountId(long accountId) {
      this.accountId = accountId;
      return this;
    }

    public ScheduleItem build() {
      // Argument order must match the constructor exactly; the four ints sit next to each other,
      // so a slip here would compile and silently move values between fields.
      return new ScheduleItem(accountId, transmitterId, partitionNumber, dayDate, isSpecial, opened, closed, earlyOpen, lateOpen, earlyClose, lateClose, targetDto, dayName, specialRanges, modifiedByWebUserId, modifiedByWebUserEmail, modifiedDateTime);
    }

    public ScheduleItemBuilder closed(LocalTime closed) {
      this.closed = closed;
      return this;
    }

    public ScheduleItemBuilder dayDate(LocalDate dayDate) {
      this.dayDate = dayDate;
      return this;
    }

    public ScheduleItemBuilder dayName(MobileScheduleDay dayName) {
      this.dayName = dayName;
      return this;
    }

    public ScheduleItemBuilder earlyClose(int earlyClose) {
      this.earlyClose = earlyClose;
      return this;
    }

    public ScheduleItemBuilder earlyOpen(int earlyOpen) {
      this.earlyOpen = earlyOpen;
      return this;
    }

    public ScheduleItemBuilder isSpecial(boolean isSpecial) {
      this.isSpecial = isSpecial;
      return this;
    }

    public ScheduleItemBuilder lateClose(int lateClose) {
      this.lateClose = lateClose;
      return this;
    }

    public ScheduleItemBuilder lateOpen(int lateOpen) {
      this.lateOpen = lateOpen;
      return this;
    }

    public ScheduleItemBuilder modifiedByWebUserEmail(String modifiedByWebUserEmail) {
      this.modifiedByWebUserEmail = modifiedByWebUserEmail;
      return this;
    }

    public ScheduleItemBuilder modifiedByWebUserId(Long modifiedByWebUserId) {
      this.modifiedByWebUserId = modifiedByWebUserId;
      return this;
    }

    public ScheduleItemBuilder modifiedDateTime(DateTime modifiedDateTime) {
      this.modifiedDateTime = modifiedDateTime;
      return this;
    }

    public ScheduleItemBuilder opened(LocalTime opened) {
      this.opened = opened;
      return this;
    }

    public ScheduleItemBuilder partitionNumber(Long partitionNumber) {
      this.partitionNumber = partitionNumber;
      return this;
    }

    public ScheduleItemBuilder specialRanges(List<MobileSpecialScheduleRangeDto> specialRanges) {
      this.specialRanges = specialRanges;
      return this;
    }

    public ScheduleItemBuilder targetDto(MobileScheduleChangeTargetDto targetDto) {
      this.targetDto = targetDto;
      return this;
    }

    @Override
    public String toString() {
      // Lists every builder value in field order for debugging; ScheduleItem itself does not
      // override toString.
      return "ScheduleItem.ScheduleItemBuilder(accountId=" + this.accountId + ", transmitterId=" + this.transmitterId + ", partitionNumber=" + this.partitionNumber + ", dayDate=" + this.dayDate + ", isSpecial=" + this.isSpecial + ", opened=" + this.opened + ", closed=" + this.closed + ", earlyOpen=" + this.earlyOpen + ", lateOpen=" + this.lateOpen + ", earlyClose=" + this.earlyClose + ", lateClose=" + this.lateClose + ", targetDto=" + this.targetDto + ", dayName=" + this.dayName + ", specialRanges=" + this.specialRanges + ", modifiedByWebUserId=" + this.modifiedByWebUserId + ", modifiedByWebUserEmail=" + this.modifiedByWebUserEmail + ", modifiedDateTime=" + this.modifiedDateTime + ")";
    }

    public ScheduleItemBuilder transmitterId(Long transmitterId) {
      this.transmitterId = transmitterId;
      return this;
    }
  }
}
