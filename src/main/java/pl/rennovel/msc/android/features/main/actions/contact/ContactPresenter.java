/*
 * Contract the contact fragment uses to drive its presenter: getting the list adapter, filling it,
 * setting the property id, running the secured-view check before the screen is usable, and asking
 * for the contact history.
 */
package pl.rennovel.msc.android.features.main.actions.contact;

import android.app.Application;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;

public interface ContactPresenter extends MvpPresenter<ContactView> {
    ContactRecyclerViewAdapter getContactViewAdapter();

    void onInitContactType();

    void setPropertyId(long propertyId);

    Application getApplication();

    void showDialogIfSecured(FragmentActivity activity,
                             ProgressDialog progressDialog,
                             SecureViewPinInputListener.AfterCheckAccessToView afterCheck);

    void doShowContactHistory();
}
