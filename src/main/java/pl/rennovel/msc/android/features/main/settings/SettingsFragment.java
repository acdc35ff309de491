/*
 * Shows the settings screen through a Mosby presenter. The screen holds two discrete seek bars for
 * the primary and secondary amber durations in minutes, a PIN settings button, a version label, a
 * notification sound button and a switch for sending location with an alarm. On each resume the
 * whole view is disabled and a secure-view progress dialog is shown until the presenter's PIN
 * access check calls back to re-enable it. Seek bar and switch listeners are attached in onStart,
 * and the seek bar listeners are removed in onStop. User changes go to the presenter, which pushes
 * ranges, values, GPS prompts and permission requests back through the SettingsView methods.
 */
package pl.rennovel.msc.android.features.main.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.pinSettings.PinSettingsActivity;
import pl.rennovel.msc.android.features.shared.AlertDialogActionInterface;
import pl.rennovel.msc.android.ui.widget.Switch;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.android.utility.support.v4.FragmentManagerUtils;

public class SettingsFragment extends MvpFragment<SettingsView, SettingsPresenter> implements SettingsView {

	private static final Logger log = LoggerFactory.getLogger( SettingsFragment.class );
	/**
	 * Progress values that the duration setters step the seek bar through before applying the real
	 * value; the bar's range itself comes from the presenter.
	 */
	private static final int MIN_MINUTES_PROGRESS_BAR_VALUE = 1;
	private static final int MAX_MINUTES_PROGRESS_BAR_VALUE = 10;
	/**
	 * Request code that routes permission results to the location case in
	 * onRequestPermissionsResult; fine and coarse location are requested together.
	 */
	private static final int LOCATION_PERMISSIONS_REQUEST = 0;
	private static final String[] LOCATION_PERMISSIONS = new String[]{
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION};
	@BindView( R.id.text_first_amber )
	protected TextView mPrimaryAmberLabel;
	@BindView( R.id.text_second_amber )
	protected TextView mSecondaryAmberLabel;
	@BindView( R.id.seekbar_first_amber )
	protected DiscreteSeekBar mPrimaryAmberSeekBar;
	@BindView( R.id.seekbar_second_amber )
	protected DiscreteSeekBar mSecondaryAmberSeekBar;
	@BindView( R.id.button_pin_settings )
	protected Button mPinSettingsButton;
	@BindView (R.id.button_version)
	protected Button mVersionButton;
	@BindView( R.id.button_notification_sound)
	protected Button mNotificationSoundButton;
	@BindView( R.id.switch_send_location_with_alarm )
	protected Switch mSendLocationWithAlarmSwitch;

	/**
	 * Created once per fragment instance and reused across view recreations, unlike
	 * mSecureProgressDialog, which is rebuilt in every onCreateView.
	 */
	private ProgressDialog mProcessingDialog;
	private ProgressDialog mSecureProgressDialog;

	/**
	 * Last GPS dialog shown, kept so that a new one can dismiss it first.
	 */
	private AlertDialog enableGpsDialog;

	private Unbinder mUnbinder;

	/**
	 * Caches child fragments by class so repeated navigation reuses one instance.
	 */
	private Map<Class<? extends Fragment>, Fragment> mFragments = new HashMap<>();

	/**
	 * Fetches the presenter from the application's Dagger component; this needs an attached
	 * activity whose application is MySolidApp.
	 */
	@Override
	public SettingsPresenter createPresenter() {
		return ((MySolidApp) getActivity()
				.getApplication()).getMySolidAppComponent()
				.settingsPresenter();
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

		View view = inflater.inflate( R.layout.fragment_settings, container, false );
		// Binds the @BindView fields to the inflated layout; they stay valid until the unbinder
		// runs in onDestroyView.
		mUnbinder = ButterKnife.bind( this, view );

		if (mProcessingDialog == null) {
			mProcessingDialog = new ProgressDialog( getContext() );
			mProcessingDialog.setCancelable( false );
			mProcessingDialog.setMessage( getString( R.string.label_processing ) );
		}

		// set the toolbar title
		TextView headerTitle = getActivity().findViewById( R.id.toolbar_title );
		headerTitle.setText( R.string.settings_header );

		// Not cancelable, so the user cannot dismiss it while the access check runs.
		mSecureProgressDialog = new ProgressDialog( getContext() );
		mSecureProgressDialog.setMessage( getContext().getString( R.string.checking_secure_view ) );
		mSecureProgressDialog.setCancelable( false );

		return view;
	}

	/**
	 * Recursively sets the enabled flag on the view and every descendant, depth-first, so one call
	 * on the root disables or enables the whole screen, nested groups included.
	 */
	private void enableAllButtons( View view, boolean enable ) {
		view.setEnabled( enable );
		if (view instanceof ViewGroup) {
			ViewGroup group = ( (ViewGroup) view );
			for (int idx = 0; idx < group.getChildCount(); idx++) {
				enableAllButtons( group.getChildAt( idx ), enable );
			}
		}
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );

		// Both bars use the short minute string as their indicator formatter.
		mPrimaryAmberSeekBar.setIndicatorFormatter( getString( R.string.label_minute_short ) );
		mSecondaryAmberSeekBar.setIndicatorFormatter( getString( R.string.label_minute_short ) );
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mUnbinder.unbind();
	}

	@Override
	public void onStart() {

		super.onStart();

		// The label follows every progress change while dragging, but the presenter hears only the
		// final value when the touch ends, so one drag from 3 to 7 sends a single change of 7.
		mPrimaryAmberSeekBar.setOnProgressChangeListener( new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged( DiscreteSeekBar seekBar, int value, boolean fromUser ) {
				mPrimaryAmberLabel.setText( getString( R.string.time_for_first_amber_cancellation_settings_item_label,
						value ) );
			}

			@Override
			public void onStartTrackingTouch( DiscreteSeekBar seekBar ) {
			}

			@Override
			public void onStopTrackingTouch( DiscreteSeekBar seekBar ) {
				getPresenter().onPrimaryAmberMinutesChanged( seekBar.getProgress() );
			}
		} );

		mSecondaryAmberSeekBar.setOnProgressChangeListener( new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged( DiscreteSeekBar seekBar, int value, boolean fromUser ) {
				mSecondaryAmberLabel.setText( getString( R.string.time_for_second_amber_cancellation_settings_item_label,
						value ) );
			}

			@Override
			public void onStartTrackingTouch( DiscreteSeekBar seekBar ) {
			}

			@Override
			public void onStopTrackingTouch( DiscreteSeekBar seekBar ) {
				getPresenter().onSecondaryAmberMinutesChanged( seekBar.getProgress() );
			}
		} );

		mPinSettingsButton.setOnClickListener( v -> {
			log.debug( "KEY_SHOW_PIN_SETTINGS" );
			getPresenter().doShowPinSettings();
		} );

		mSendLocationWithAlarmSwitch.setSelected( true );

		mNotificationSoundButton.setOnClickListener( view-> openListNotificationSettings());

		// Sends the new checked state of the location switch to the presenter.
		mSendLocationWithAlarmSwitch.setOnCheckedChangeListener( ( buttonView, isChecked ) -> {
			getPresenter().onSendLocationWithAlarmChange( isChecked );
		} );
	}

	/**
	 * Creates the sounds list fragment on first use and gives it this fragment's presenter, then
	 * replaces the main container with the cached instance on this click and later ones; no back
	 * stack entry is added.
	 */
	private void openListNotificationSettings() {
		if ( mFragments.get( SoundsListFragment.class ) == null ) {
			SoundsListFragment soundsListFragment = new SoundsListFragment();
			soundsListFragment.setSettingPresenter( getPresenter() );
			mFragments.put( SoundsListFragment.class, soundsListFragment );
		}
		getFragmentManager().beginTransaction()
				.replace( R.id.fragment_main, mFragments.get(SoundsListFragment.class))
				.commit();
	}

	/**
	 * Listeners are removed before stopping so that progress set from code while stopped does not
	 * update the labels; onStart attaches new ones. Any dialog fragments in the fragment manager
	 * are dismissed as well.
	 */
	@Override
	public void onStop() {
		mPrimaryAmberSeekBar.setOnProgressChangeListener( null );
		mSecondaryAmberSeekBar.setOnProgressChangeListener( null );
		FragmentManagerUtils.dismissAllDialogs( getFragmentManager() );
		super.onStop();
	}

	@Override
	public void hideProcessing() {
		mProcessingDialog.dismiss();
	}

	/**
	 * The range comes from the presenter; the min and max constants above do not limit it.
	 */
	@Override
	public void setPrimaryAmberDurationRange( int min, int max ) {
		mPrimaryAmberSeekBar.setMin( min );
		mPrimaryAmberSeekBar.setMax( max );
	}

	@Override
	public void setSecondaryAmberDurationRange( int min, int max ) {
		mSecondaryAmberSeekBar.setMin( min );
		mSecondaryAmberSeekBar.setMax( max );
	}

	/**
	 * Steps the bar to 10, then to 1, then to the requested value, so the bar always changes at
	 * least once before the final value; e.g. from 5 to 5 it still moves 5, 10, 1, 5. The label is
	 * set here from getProgress() because the listener may be absent, as between onStop and
	 * onStart.
	 */
	@Override
	public void setPrimaryAmberDuration( int amber ) {
		mPrimaryAmberSeekBar.setProgress( MAX_MINUTES_PROGRESS_BAR_VALUE );
		mPrimaryAmberSeekBar.setProgress( MIN_MINUTES_PROGRESS_BAR_VALUE );
		mPrimaryAmberSeekBar.setProgress( amber );
		mPrimaryAmberLabel.setText( getString( R.string.time_for_first_amber_cancellation_settings_item_label,
				mPrimaryAmberSeekBar.getProgress() ) );
	}

	/**
	 * Same three-step update and label read-back as the primary bar.
	 */
	@Override
	public void setSecondaryAmberDuration( int amber ) {
		mSecondaryAmberSeekBar.setProgress( MAX_MINUTES_PROGRESS_BAR_VALUE );
		mSecondaryAmberSeekBar.setProgress( MIN_MINUTES_PROGRESS_BAR_VALUE );
		mSecondaryAmberSeekBar.setProgress( amber );
		mSecondaryAmberLabel.setText( getString( R.string.time_for_second_amber_cancellation_settings_item_label,
				mSecondaryAmberSeekBar.getProgress() ) );
	}

	@Override
	public void showNoInternetConnectionError() {
		// Closes the processing dialog before the toast appears, so the dialog of a pending
		// operation does not stay up.
		hideProcessing();
		BigToast
				.makeText( getContext(), R.string.label_no_internet_connection, Toast.LENGTH_SHORT )
				.show();
	}

	@Override
	public void setVersionName(String nameOfVersion) {
		mVersionButton.setText(getString(R.string.label_version_name, nameOfVersion));
	}

	@Override
	public void onResume() {
		super.onResume();
		// the view stays disabled until the secure view check lets the user in
		enableAllButtons( getView(), false );
		mSecureProgressDialog.show();

		// Initialization runs before the access check starts; the lambda calls getView() when it
		// fires, so it acts on the view that exists at that time.
		getPresenter().doInitialize();
		getPresenter().showDialogIfSecured( getActivity(), mSecureProgressDialog,
				() -> enableAllButtons( getView(), true ) );

		// Re-evaluated on each resume, after the access check has been started.
		hideSoundsButtonForAndroidBelowApi26();
	}

	@Override
	public void showEnableGpsDialog( AlertDialogActionInterface alertDialogAction ) {
		//Check does alert dialog with GPS permissions is shown if yes, then dismiss it
		if (enableGpsDialog != null && enableGpsDialog.isShowing()) {
			enableGpsDialog.dismiss();
		}
		//Do not close dialog when press outside or press back button
		AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
		builder.setCancelable( false );
		builder.setTitle( R.string.alert_gps_settings_title );
		builder.setMessage( R.string.alert_gps_settings_content );
		// OK reports true to the caller before opening the system location settings screen.
		builder.setPositiveButton( R.string.button_ok, ( dialog, id ) -> {
			alertDialogAction.onDialogActionButtonClick( true );
			startActivity( new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS ) );
			dialog.dismiss();
		} );
		// Cancel reports false and cancels the dialog.
		builder.setNegativeButton( R.string.button_cancel, ( dialog, id ) -> {
			alertDialogAction.onDialogActionButtonClick( false );
			dialog.cancel();
		} );
		// builder.show() returns the shown dialog, which is stored so the next call can dismiss
		// it.
		enableGpsDialog = builder.show();
	}

	@Override
	public void setEnableGpsValue( Boolean enabledGps ) {
		mSendLocationWithAlarmSwitch.setChecked( (boolean) enabledGps, false );
	}

	@Override
	public void showPinSettings() {
		startActivity( new Intent( getContext(), PinSettingsActivity.class ) );
	}

	@Override
	public void requestLocationPermissions(){
		// Results arrive in onRequestPermissionsResult with LOCATION_PERMISSIONS_REQUEST as the
		// code.
		requestPermissions( LOCATION_PERMISSIONS, LOCATION_PERMISSIONS_REQUEST );
	}

	@Override
	public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
		// Only the location request code is handled; other codes do nothing.
		switch (requestCode) {
			case LOCATION_PERMISSIONS_REQUEST: {
				boolean permissionGranted = false;
				List<String> permissionList = Arrays.asList( LOCATION_PERMISSIONS );
				// Stops at the first granted location permission, so the presenter is told only
				// once even if both are granted; e.g. fine denied and coarse granted still counts
				// as granted. Empty result arrays, which Android returns when the request is
				// interrupted, leave the flag false and show the denied toast.
				for (int i = 0; i < permissions.length; i++) {
					if (permissionList.contains( permissions[ i ] )) {
						if (grantResults[ i ] == PackageManager.PERMISSION_GRANTED) {
							getPresenter().onLocationPermissionsGranted();
							permissionGranted = true;
							break;
						}
					}
				}

				if (!permissionGranted) {
					BigToast
							.makeText( getContext(), R.string.alert_gps_permissions_denied, Toast.LENGTH_LONG )
							.show();
				}
			}
			break;
		}
	}

	/**
	 * The notification sound button is shown only on Android 8.0 (API 26) and above; the null
	 * check skips the update once ButterKnife has cleared the bound views.
	 */
	private void hideSoundsButtonForAndroidBelowApi26(){
		if ( mNotificationSoundButton == null )
			return;

		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mNotificationSoundButton.setVisibility( View.VISIBLE );
		} else {
			mNotificationSoundButton.setVisibility( View.GONE );
		}
	}
}
