/*
 * Drives the alarm-report screen as the view half of a Mosby MVP pair: lifecycle callbacks and
 * user input go to ReportAlarmPresenter, and the presenter calls back through the ReportAlarmView
 * methods here to update the screen. onStart and onResume ask the presenter to initialise, restore
 * the remembered property and refresh details. The presenter then pushes either one property
 * (showSelectedProperty) or the empty state (showLackOfPropertiesInformation), and the buttons
 * switch roles to match. Dropping an item on the circular menu reports an alarm or an amber, with
 * progress dialogs, toasts or a PIN dialog shown on the presenter's request. Property choice runs
 * through a dialog that shares one list adapter with this fragment.
 */
package pl.rennovel.msc.android.features.main.alarm.report;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.canelmas.let.Let;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.Duration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.dialog.PinInputDialogFragment;
import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.dialog.SelectPropertyDialog;
import pl.rennovel.msc.android.dialog.SelectPropertyListAdapter;
import pl.rennovel.msc.android.dto.PropertyDetailsItem;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.main.amber.AmberTimerActivity;
import pl.rennovel.msc.android.features.shared.NoOpDialogInterfaceOnClickListener;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.ui.widget.CircularMenu;
import pl.rennovel.msc.android.ui.widget.CircularMenuListener;
import pl.rennovel.msc.android.ui.widget.DroppableCircularMenuItem;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.android.utility.support.v4.FragmentManagerUtils;

public class ReportAlarmFragment extends MvpFragment<ReportAlarmView, ReportAlarmPresenter> implements ReportAlarmView, SelectPropertyListAdapter.PropertySelectionListener, CircularMenuListener {
    private static final Logger log = LoggerFactory.getLogger(ReportAlarmFragment.class);

    /**
     * Tags are used to look up already-shown dialogs in the fragment manager.
     */
    private static final String TAG_SELECT_PROPERTY_DIALOG = SelectPropertyDialog.class.getSimpleName();
    private static final String TAG_INPUT_DIALOG = PinInputDialogFragment.class.getSimpleName();

    @BindView(R.id.invokeAlarmMenu)
    protected CircularMenu mCircularMenu;
    @BindView(R.id.button_change_property)
    protected Button mSelectPropertyButton;
    @BindView(R.id.button_show_actions)
    protected Button mShowActionsButton;
    @BindView(R.id.card_change_property)
    protected CardView mPropertyCard;
    @BindView(R.id.text_property_name)
    protected TextView mPropertyNameTextView;
    @BindView(R.id.text_property_address_first_row)
    protected TextView mPropertyAddressFirstRowTextView;
    @BindView(R.id.text_property_address_second_row)
    protected TextView mPropertyAddressSecondRowTextView;
    @BindView(R.id.ll_armed_colour_bar)
    protected LinearLayout mArmedColourBar;
    @BindView(R.id.imageView_armed)
    protected ImageView mArmedIconImageView;

    /**
     * Created once per view in onCreateView and reused, so showSelectPropertyDialog must check the
     * fragment manager before showing it again.
     */
    private SelectPropertyDialog mSelectPropertyDialog;
    private ProgressDialog mSynchronizationProgress;
    private ProgressDialog mAlarmReportProgress;
    /**
     * Shared with mSelectPropertyDialog: setPropertyDetails fills its items and
     * showSelectedProperty marks the current one, so the dialog always reflects the latest
     * presenter data.
     */
    private SelectPropertyListAdapter mSelectPropertyListAdapter;

    /**
     * Last property passed to showSelectedProperty; null until then, and read by showActions to
     * build the actions intent.
     */
    private PropertyDetailsItem selectedPropertyDetails;

    @Inject
    protected SettingsManager mSettingsManager;

    private Unbinder mUnbinder;

    @Override
    public ReportAlarmPresenter createPresenter() {
        // The cast requires the host application to be MySolidApp; the presenter comes from its
        // component rather than being built here.
        return ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().reportAlarmPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any dialog still showing when the fragment pauses, so none stays attached across
        // the pause.
        FragmentManagerUtils.dismissAllDialogs(getFragmentManager());
    }

    @Override
    public void synchronizationFailed() {
        hideSynchronizationProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_report_alarm, container, false);
        mUnbinder = ButterKnife.bind(this, root);

        // A TextView scrolls marquee-ellipsized text only while selected, so the three property
        // labels are marked selected once here.
        mPropertyAddressFirstRowTextView.setSelected(true);
        mPropertyAddressSecondRowTextView.setSelected(true);
        mPropertyNameTextView.setSelected(true);

        // The title view belongs to the host activity's toolbar, so this requires the activity
        // layout to contain R.id.toolbar_title.
        TextView title = getActivity().findViewById(R.id.toolbar_title);
        title.setText(R.string.alarm_header);

        mSynchronizationProgress = new ProgressDialog(getContext());
        // Both progress dialogs are non-cancelable, so only the matching hide method can close
        // them.
        mSynchronizationProgress.setCancelable(false);
        mSynchronizationProgress.setMessage(getString(R.string.properties_are_synchronizing));

        mAlarmReportProgress = new ProgressDialog(getContext());
        mAlarmReportProgress.setCancelable(false);
        mAlarmReportProgress.setMessage(getString(R.string.label_sending_alarm));

        mSelectPropertyListAdapter = new SelectPropertyListAdapter(getContext(), this);
        mSelectPropertyDialog = SelectPropertyDialog.newInstance(mSelectPropertyListAdapter);

        createCircularMenuWidget();

        return root;
    }

    @Override
    public void onDestroyView() {
        // Progress dialogs are dismissed before the view goes away so no dialog window outlives
        // the screen; unbinding comes last and nulls the bound view fields.
        mAlarmReportProgress.dismiss();
        mSynchronizationProgress.dismiss();
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Initialization runs before the remembered property is restored, and both repeat on every
        // start.
        getPresenter().doInitialization();
        getPresenter().doSelectRememberedProperty();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().refreshPropertyDetails();
    }

    @Override
    public void onStop() {
        FragmentManagerUtils.dismissAllDialogs(getFragmentManager());
        super.onStop();
    }

    @Override
    public void setPrimaryAmberDuration(Duration primaryAmberDuration) {
        // The badge shows whole minutes only: a Duration of 90 seconds gives getStandardMinutes()
        // of 1, formatted through label_minute_short.
        String badgeText = getString(R.string.label_minute_short, primaryAmberDuration.getStandardMinutes());
        mCircularMenu.setItemBadgeText(DroppableCircularMenuItem.Type.BOTTOM_LEFT, badgeText);
    }

    @Override
    public void setSecondaryAmberDuration(Duration secondaryAmberDuration) {
        String badgeText = getString(R.string.label_minute_short, secondaryAmberDuration.getStandardMinutes());
        mCircularMenu.setItemBadgeText(DroppableCircularMenuItem.Type.BOTTOM_RIGHT, badgeText);
    }

    private void createCircularMenuWidget() {
        mCircularMenu.addCircularMenuWidgetListener(this);
    }

    @Override
    public void showSelectedProperty(PropertyDetailsItem propertyDetails) {
        selectedPropertyDetails = propertyDetails;

        String addressFirstRow = selectedPropertyDetails.getPropertyAddressFirstRow();
        String addressSecondRow = selectedPropertyDetails.getPropertyAddressSecondRow();

        mPropertyNameTextView.setText(selectedPropertyDetails.getPropertyName());
        mPropertyAddressFirstRowTextView.setText(addressFirstRow);
        mPropertyAddressSecondRowTextView.setText(addressSecondRow);

        // getArmed() is a nullable Boolean with three states: null shows grey with a help icon,
        // true red with a closed lock, false green with an open lock. The null test must come
        // first, or unboxing null in the next branch would throw.
        if (propertyDetails.getArmed() == null) {
            mArmedColourBar.setBackgroundColor(getResources().getColor(R.color.grey600));
            mArmedIconImageView.setImageResource(R.drawable.ic_help_outline_black_24dp);
        } else if (propertyDetails.getArmed()) {
            mArmedColourBar.setBackgroundColor(getResources().getColor(R.color.red600));
            mArmedIconImageView.setImageResource(R.drawable.ic_lock);
        } else {
            mArmedColourBar.setBackgroundColor(getResources().getColor(R.color.green));
            mArmedIconImageView.setImageResource(R.drawable.ic_lock_open);
        }

        mSelectPropertyListAdapter.setSelectedPropertyId(propertyDetails.getPropertyId());

        // Restores the buttons that showLackOfPropertiesInformation may have switched off.
        enableSelectPropertyBtn();
        enableShowMoreBtn();
    }

    @Override
    public void setSelectPropertyButtonVisibility(boolean visible) {
        if (visible) {
            mSelectPropertyButton.setVisibility(View.VISIBLE);
        } else {
            mSelectPropertyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the property button into a refresh button that reloads property details instead of
     * opening the selection dialog.
     */
    private void disableSelectPropertyBtn() {
        mSelectPropertyButton.setText(R.string.button_refresh_properties);
        mSelectPropertyButton.setOnClickListener(view -> getPresenter().refreshPropertyDetails());

        changeSelectPropertyButtonImage(R.drawable.ic_refresh_black_24dp);
    }

    /**
     * Turns the same button back into the property picker, which calls doSelectProperty.
     */
    private void enableSelectPropertyBtn() {
        mSelectPropertyButton.setText(R.string.button_change_property);
        mSelectPropertyButton.setOnClickListener(view -> getPresenter().doSelectProperty());

        changeSelectPropertyButtonImage(R.drawable.ic_home_dark);
    }

    private void disableShowMoreBtn() {
        // With no listener the actions button does nothing, so showActions cannot be reached
        // before a property has been shown.
        mShowActionsButton.setOnClickListener(null);
    }

    private void enableShowMoreBtn() {
        mShowActionsButton.setOnClickListener(view -> getPresenter().doShowActions());
    }

    private void changeSelectPropertyButtonImage(int drawable) {
        Drawable drawableLeft = getContext().getResources().getDrawable(drawable);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
        // intrinsic size first; with empty bounds the icon would not appear.
        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
        mSelectPropertyButton.setCompoundDrawables(drawableLeft, null, null, null);
    }

    @Override
    public void showActions() {
        // Relies on selectedPropertyDetails being set, which holds because the actions button only
        // gets its listener in showSelectedProperty. The intent carries the property id and name,
        // a skip-protected-properties flag set to true, and getConvoysEnabled() under the armed
        // extra key.
        Intent intent = new Intent(getContext(), PropertyActionsActivity.class);
        intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ID", selectedPropertyDetails.getPropertyId());
        intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ACTIONS_TITLE", selectedPropertyDetails.getPropertyName());
        intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_SKIP_PROTECTED_PROPERTIES", true);
        intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ARMED", selectedPropertyDetails.getConvoysEnabled());
        startActivityForResult(intent, 0);
    }

    @Override
    public void showLackOfPropertiesInformation() {
        // Shows the empty state, clears the second address row, then swaps the property button to
        // refresh and switches off the actions button.
        mPropertyNameTextView.setText(R.string.label_no_properties);
        mPropertyAddressFirstRowTextView.setText(R.string.label_waiting_for_synchronization);
        mPropertyAddressSecondRowTextView.setText("");
        mPropertyCard.setSelected(true);

        disableSelectPropertyBtn();
        disableShowMoreBtn();
    }

    @Override
    public void setPropertyDetails(List<PropertyDetailsItem> propertyDetails) {
        mSelectPropertyListAdapter.setPropertyDetailsItems(propertyDetails);
    }

    @Override
    public void showSynchronizationProgress() {
        mSynchronizationProgress.show();
    }

    @Override
    public void hideSynchronizationProgress() {
        // Only dismisses while the fragment is attached, since the presenter may report after the
        // view is gone; onDestroyView has already dismissed the dialog by then.
        if (isAdded()) {
            mSynchronizationProgress.dismiss();
        }
    }

    @Override
    public void showSelectPropertyDialog() {
        // Showing the same dialog instance a second time would add an already-added fragment, so a
        // dialog already under this tag blocks a new show.
        if (getFragmentManager().findFragmentByTag(TAG_SELECT_PROPERTY_DIALOG) == null) {
            mSelectPropertyDialog.show(getFragmentManager(), TAG_SELECT_PROPERTY_DIALOG);
        }
    }

    @Override
    public void showNoInternetConnectionError() {
        BigToast.makeText(getContext(), R.string.label_no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAmberView() {
        // Opens the amber timer with a fade transition and finishes the host activity, so Back
        // does not return to this screen.
        final Intent intent = new Intent(getContext(), AmberTimerActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        getActivity().finish();
    }

    @Override
    public void showPinInput(PinInputListener pinInputListener) {
        // A new PIN dialog is built on each call, and the presenter's listener receives the
        // entered PIN.
        final PinInputDialogFragment inputDialog = new PinInputDialogFragment();
        inputDialog.setPinInputListener(pinInputListener);
        inputDialog.show(getFragmentManager(), TAG_INPUT_DIALOG);
    }

    @Override
    public void showPinAccepted() {
        BigToast.makeText(getContext(), R.string.pin_has_been_accepted, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPinRejected() {
        BigToast.makeText(getContext(), R.string.pin_has_been_rejected, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAlarmReportProgress() {
        mAlarmReportProgress.show();
    }

    @Override
    public void hideAlarmReportProgress() {
        if (isAdded()) {
            mAlarmReportProgress.dismiss();
        }
    }

    @Override
    public void showAlarmReportFailureServerCommunicationError() {
        BigToast.makeText(getContext(), R.string.error_server_communication_failure_alarm_has_not_been_reported, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlarmReportSuccess(PropertyDetailsItem propertyDetails) {
        final String dialogTitle = getString(R.string.title_dialog_alarm_report_success);
        final String dialogMessage = getString(R.string.label_invoke_alarm_message_success, propertyDetails.getPropertyName());
        new AlertDialog.Builder(getContext())
                .setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setPositiveButton(R.string.button_ok, new NoOpDialogInterfaceOnClickListener())
                .show();
    }

    @Override
    public void showAlarmReportFailure() {
        BigToast.makeText(getContext(), R.string.error_server_communication_failure_alarm_has_not_been_reported, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPropertySelected(DialogInterface dialog, PropertyDetailsItem propertyDetails) {
        // The dialog argument is not used; the presenter decides what to show next and calls back
        // through showSelectedProperty.
        getPresenter().selectProperty(propertyDetails);
    }

    @Override
    public void onCancel() {
        // do nothing
    }

    @Override
    public void onItemSelected(DroppableCircularMenuItem item) {
        // Each drop target maps to one presenter action: TOP reports an alarm, BOTTOM_LEFT the
        // primary amber and BOTTOM_RIGHT the secondary amber, matching the badges set above. Any
        // other type does nothing.
        switch (item.getType()) {
            case TOP:
                getPresenter().doReportAlarm();
                break;
            case BOTTOM_LEFT:
                getPresenter().doReportPrimaryAmber();
                break;
            case BOTTOM_RIGHT:
                getPresenter().doReportSecondaryAmber();
                break;
        }
    }

    @Override
    public void onItemHover(DroppableCircularMenuItem item) {
        // do nothing
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Forwards the permission result unchanged to Let, which handles runtime permission
        // requests for this fragment.
        Let.handle(this, requestCode, permissions, grantResults);
    }

}
