/*
 * Lets the user pick one of two external camera apps and launches it, or sends the user to its
 * store page when it is not installed. On start the presenter asks the fragment to show a
 * non-cancelable chooser dialog. Each chooser button goes back through the presenter, which calls
 * showCameras only while the view is attached. On resume the whole view is disabled and a progress
 * dialog is shown while the presenter runs the PIN-secured access check, whose callback re-enables
 * the views. The chooser dialog sits in a field shared by onStart, onResume, onStop and
 * onDestroyView.
 */
package pl.rennovel.msc.android.features.main.cameras;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.android.utility.support.v4.FragmentManagerUtils;

public class CamerasFragment extends MvpFragment<CamerasView, CamerasPresenter> implements CamerasView {
    /**
     * Non-cancelable progress dialog built in onCreateView, so it exists before onResume hands it
     * to the secure-view check.
     */
    private ProgressDialog mSecureProgressDialog;
    public static final String BCS_VIEW_PACKAGE_NAME = "com.mcu.bcsv";
    public static final String BCS_MANAGER_PACKAGE_NAME = "pl.bcscctv";
    private Unbinder mUnbinder;
    /**
     * Set by showAlertDialog. onStop, onDestroyView and onResume call it directly, relying on
     * onStart having created it through the presenter.
     */
    private AlertDialog alertDialog;

    @Override
    public CamerasPresenter createPresenter() {
        // The presenter comes from the application's component, so getActivity() must be non-null;
        // this runs only while the fragment is attached.
        return ((MySolidApp) getActivity().getApplication())
                .getMySolidAppComponent().camerasPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cameras, container, false);

        mUnbinder = ButterKnife.bind(this, view);

        // The toolbar title lives in the host activity's layout, not in this fragment's inflated
        // view.
        TextView title = getActivity().findViewById(R.id.toolbar_title);
        title.setText(R.string.menu_cameras);

        mSecureProgressDialog = new ProgressDialog(getContext());
        mSecureProgressDialog.setMessage(getContext().getString(R.string.checking_secure_view));
        mSecureProgressDialog.setCancelable(false);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Goes through the presenter, which forwards to showAlertDialog only while a view is
        // attached.
        getPresenter().doShowAlertDialog();
    }

    @Override
    public void onStop() {
        // Dismisses dialogs held by the fragment manager and then the chooser, so no dialog window
        // stays up while the fragment is stopped.
        FragmentManagerUtils.dismissAllDialogs(getFragmentManager());
        alertDialog.dismiss();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        alertDialog.dismiss();
    }

    @Override
    public void showAlertDialog() {

        // With setCancelable(false), back or an outside touch cannot close the chooser, so the
        // user must press a button. Positive opens the manager app, negative opens the view app,
        // and neutral triggers the activity's back handling.
        alertDialog = new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setCancelable(false)
                .setPositiveButton(R.string.bcs_manager, (dialog, whichButton) -> {
                    getPresenter().doShowCameras(BCS_MANAGER_PACKAGE_NAME, getString(R.string.bcs_manager));
                })
                .setNegativeButton(R.string.bcs_view, (dialog, whichButton) -> {
                    getPresenter().doShowCameras(BCS_VIEW_PACKAGE_NAME, getString(R.string.bcs_view));
                })
                .setNeutralButton(R.string.button_cancel, (di, i) -> getActivity().onBackPressed()
                ).setMessage(getString(R.string.cameras_choose_app)).create();
        alertDialog.show();

        // A dialog's buttons exist only after show(), so these lookups must come after
        // alertDialog.show().
        Button bManager = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancel = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        Button bView = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        // One params object is shared by all three buttons so each is centered. The cast assumes
        // the button bar lays its buttons out in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bManager.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;

        bManager.setLayoutParams(layoutParams);
        cancel.setLayoutParams(layoutParams);
        bView.setLayoutParams(layoutParams);
    }

    @Override
    public void showCameras(String packageName, String appName) {
        PackageManager pm = getContext().getPackageManager();
        Intent launchViewCameraIntent = pm.getLaunchIntentForPackage(packageName);
        // null when the app is not installed
        if (launchViewCameraIntent != null) {
            // NEW_TASK starts the camera app's launcher activity in a task of its own.
            launchViewCameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchViewCameraIntent);
        } else {
            String info = getString(R.string.cameras_app_not_installed);
            // The toast text is the "not installed" string with the app label appended directly
            // after it, with nothing in between.
            BigToast.makeText(getActivity().getApplicationContext(), info + appName, Toast.LENGTH_LONG).show();
            try {
                // Tries the store's market: scheme first. If no installed activity handles it, the
                // code falls back to the web store page for the same package id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    /**
     * Depth-first: a ViewGroup gets the flag itself, then each child is visited recursively, so
     * every descendant ends up with the same enabled state.
     */
    protected void enableAllButtons(View v, boolean enable) {
        if (v instanceof ViewGroup) {
            v.setEnabled(enable);
            ViewGroup vg = ((ViewGroup) v);

            for (int i = 0; i < vg.getChildCount(); i++) {
                enableAllButtons(vg.getChildAt(i), enable);
            }
        } else {
            v.setEnabled(enable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Views stay disabled until the secure check's callback re-enables them. The progress
        // dialog is shown before the check starts.
        enableAllButtons(getView(), false);

        mSecureProgressDialog.show();

        // onStart has normally just shown the chooser, so this guard avoids stacking a second one.
        // It rebuilds the chooser only when none is on screen.
        if (!alertDialog.isShowing()) {
            showAlertDialog();
        }

        // The progress dialog is passed along so the check can control it. The lambda runs only if
        // and when SecureViewUtils invokes it.
        getPresenter().showDialogIfSecured(getActivity(), mSecureProgressDialog, () -> {
            enableAllButtons(getView(), true);
        });
    }
}
