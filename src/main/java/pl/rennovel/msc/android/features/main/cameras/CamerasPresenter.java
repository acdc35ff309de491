/*
 * Connects the cameras screen to the PIN check. It forwards view calls only while a view is
 * attached, and it delegates the access check to SecureViewUtils with the cameras action. It keeps
 * no state beyond the injected utility.
 */
package pl.rennovel.msc.android.features.main.cameras;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.features.shared.EventAwareBasePresenter;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

public class CamerasPresenter extends EventAwareBasePresenter<CamerasView> {

    private final SecureViewUtils mSecureViewUtils;

    @Inject
    public CamerasPresenter(EventBus eventBus, SecureViewUtils secureViewUtils) {
        super(eventBus);
        mSecureViewUtils = secureViewUtils;
    }

    /**
     * Runs the check for VIEW_CAMERAS. Whether viewAfterCheck is invoked, and what happens to
     * progressDialog, is decided inside SecureViewUtils.
     */
    public void showDialogIfSecured(FragmentActivity activity, ProgressDialog progressDialog, SecureViewPinInputListener.AfterCheckAccessToView viewAfterCheck) {
        mSecureViewUtils.goToViewIfAllowed(PinSecuredActionsEnumV1.VIEW_CAMERAS, activity, progressDialog, viewAfterCheck);
    }

    public void doShowAlertDialog() {
        // When no view is attached, the call is dropped without any effect.
        if (isViewAttached()) {
            getView().showAlertDialog();
        }
    }

    /**
     * Same guard. The fragment's chooser buttons call this with a package name and its display
     * label.
     */
    public void doShowCameras(String packageName, String appName) {
        if (isViewAttached()) {
            getView().showCameras(packageName, appName);
        }
    }
}
