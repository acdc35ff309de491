/*
 * Screen contract that the report-alarm presenter drives through Mosby's MvpView: paired show and
 * hide calls for report and synchronization progress, separate failure callbacks for a generic
 * failure, a server communication error and missing connectivity, and setters that feed the
 * property list and the primary and secondary amber durations.
 */
package pl.rennovel.msc.android.features.main.alarm.report;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import org.joda.time.Duration;

import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.dto.PropertyDetailsItem;

public interface ReportAlarmView extends MvpView {

    void showAlarmReportProgress();

    void hideAlarmReportProgress();

    void showAlarmReportSuccess(PropertyDetailsItem item);

    void showAlarmReportFailure();

    void showAlarmReportFailureServerCommunicationError();

    void showNoInternetConnectionError();

    void showActions();

    /**
     * The view only displays the PIN prompt; the entered PIN or a dismissal reaches the caller
     * through the listener passed in here.
     */
    void showPinInput(PinInputListener listener);

    void showPinAccepted();

    void showPinRejected();

    void showAmberView();

    void showSelectedProperty(PropertyDetailsItem item);

    void showSelectPropertyDialog();

    void setPropertyDetails(final List<PropertyDetailsItem> propertyDetails);

    void setSecondaryAmberDuration(final Duration duration);

    void setPrimaryAmberDuration(final Duration duration);

    void showSynchronizationProgress();

    void hideSynchronizationProgress();

    void setSelectPropertyButtonVisibility(boolean buttonVisible);

    void showLackOfPropertiesInformation();

    void synchronizationFailed();
}
