/*
 * Presenter contract for the protected-properties list. It opens actions for an item, loads
 * properties with a pull-to-refresh flag, and exposes the current cursor. It also runs the
 * secured-screen access check with the activity, the progress dialog and a callback to run
 * afterwards.
 */
package pl.rennovel.msc.android.features.main.property;

import android.app.ProgressDialog;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;

public interface ProtectedPropertiesPresenter extends MvpPresenter<ProtectedPropertiesView> {

    void showActions(PropertyItem propertyItem);

    void loadProtectedProperties(boolean pullToRefresh);

    Cursor getCursor();

    void showDialogIfSecured(FragmentActivity activity, ProgressDialog mSecureProgressDialog, final SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView);

}
