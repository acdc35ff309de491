/*
 * Contract between the schedule order screen and its presenter: the presenter supplies the list
 * adapter, checks whether the property already has an order, fills the order form, and runs the
 * PIN access check before the screen is enabled.
 */
package pl.rennovel.msc.android.features.main.actions.scheduleOrder;

import android.app.Application;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;

public interface ScheduleOrderPresenter extends MvpPresenter<ScheduleOrderView> {
    ScheduleOrderRecyclerViewAdapter getScheduleOrderRecyclerViewAdapter();

    void onInitScheduleOrder(String propertyName, long propertyId);

    void checkIfAlreadyOrdered(long propertyId);

    void setPropertyId(long propertyId);

    Application getApplication();

    void showDialogIfSecured(FragmentActivity activity, ProgressDialog progressDialog, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView);
}
