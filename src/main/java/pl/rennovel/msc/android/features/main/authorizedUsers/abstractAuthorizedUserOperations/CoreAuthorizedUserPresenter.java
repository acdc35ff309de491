/*
 * Contract for the presenter of the authorized-user form: it loads role and phone-type choices for
 * an entity, clears, validates and reads the form, and runs a secured-view check that reports back
 * through a listener.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;

public interface CoreAuthorizedUserPresenter extends MvpPresenter<CoreAuthorizedUserView> {
    void initLayout(Context context, Long entityId);

    void clearData();

    boolean doValidateFields();

    RegisterAuthorizedUserMySolidEsimonDto doCreateUserFromForm();

    void showDialogIfSecured(FragmentActivity fragmentActivity, ProgressDialog progressDialog, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView);
}
