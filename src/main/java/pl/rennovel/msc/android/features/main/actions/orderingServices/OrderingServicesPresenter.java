package pl.rennovel.msc.android.features.main.actions.orderingServices;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;

/**
 * Presenter for ordering additional services for one property.
 */
public interface OrderingServicesPresenter extends MvpPresenter<OrderingServicesView> {

    /**
     * Called from createPresenter before the view attaches.
     */
    void setPropertyId(long propertyId);

    /**
     * Set view property name.
     *
     * @param propertyName name of property in current view.
     */
    void setPropertyName(String propertyName);

    /**
     * Downloads the types of services available for ordering.
     *
     * @param propertyId ID of the property whose services are to be listed
     */
    void onDownloadTypes(long propertyId);

    void doShowServicesHistory();

    /**
     * Checks access to the view. The callback runs once access has been confirmed, and the
     * fragment re-enables its buttons there.
     */
    void showDialogIfSecured(FragmentActivity mActivity, ProgressDialog mSecureProgressDialog, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView);

    OrderingServicesRecyclerViewAdapter getOrderingServicesRecyclerViewAdapter();
}
