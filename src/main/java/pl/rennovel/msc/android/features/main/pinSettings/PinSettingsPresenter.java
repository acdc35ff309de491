/*
 * Runs the PIN settings screen: it loads stored values from SettingsManager into the view, reacts
 * to switch and button events, and sends the user's PIN to the remote API for checking before a
 * protection is turned off. Each request is queued through Retrofit, and the callbacks check
 * isViewAttached before touching the view, since a response can arrive after the view is gone.
 * doInitialize must run before the reset and action-PIN flows, because it stores the Context given
 * to several callbacks and builds the listeners those flows hand to the view. Local settings are
 * written next to server calls, so the screen can fall back to them when offline.
 */
package pl.rennovel.msc.android.features.main.pinSettings;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.callbacks.ChangePinCallback;
import pl.rennovel.msc.android.callbacks.ResetPinCallback;
import pl.rennovel.msc.android.callbacks.SecureViewListCallback;
import pl.rennovel.msc.android.callbacks.SetSecureViewCallback;
import pl.rennovel.msc.android.dialog.PinChangeDialogListener;
import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.dialog.PinResetDialogListener;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.EventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.PinCodeService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsListDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.settings.UserPinSecuredActionsChecksSettingsDto;
import pl.rennovel.msc.lib.features.core.rest.pin.ChangePinRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getView() is only usable while isViewAttached() is true, which is why nearly every view call
 * below is guarded.
 */
public class PinSettingsPresenter extends EventAwareBasePresenter<PinSettingsView> {

	private static final Logger log = LoggerFactory.getLogger(PinSettingsPresenter.class);

	private final NetworkService mNetworkService;
	private final SettingsManager mSettingsManager;
	private final MySolidServiceApiInterface mMySolidServiceApiInterface;
	private final DebugModeService mDebugModeService;
	private final PinCodeService mPinCodeService;

	/**
	 * Built once in the constructor, so the same instance goes to every change dialog and is
	 * returned by getPinChangeDialogListener; the three listeners below stay null until
	 * doInitialize runs with a view attached.
	 */
	private final PinChangeDialogListener mPinChangeDialogListener;
	private PinResetDialogListener mPinResetDialogListener;
	private PinInputListener mReportActionPinInputListener;
	private PinInputListener mCancelActionPinInputListener;
	/**
	 * Set only in doInitialize and passed to the change, reset and secure-view callbacks; it stays
	 * null if initialization ran without an attached view.
	 */
	private Context mContext;

	@Inject
	public PinSettingsPresenter(EventBus eventBus, SettingsManager settingsManager, NetworkService networkService,
	                            MySolidServiceApiInterface mySolidServiceApiInterface, DebugModeService debugModeService, PinCodeService pinCodeService) {
		super(eventBus);
		this.mSettingsManager = settingsManager;
		this.mNetworkService = networkService;
		this.mMySolidServiceApiInterface = mySolidServiceApiInterface;
		this.mDebugModeService = debugModeService;
		this.mPinCodeService = pinCodeService;

		mPinChangeDialogListener = createPinChangeDialogListener();
	}

	private PinChangeDialogListener createPinChangeDialogListener() {
		return new PinChangeDialogListener() {
			@Override
			public void onPinChange(String oldPin, String newPin, String repeatedPin) {
				// A mismatch is caught locally and no request is sent; for example a new PIN 1234
				// repeated as 1243 only shows the mismatch error.
				if (!newPin.equals(repeatedPin)) {
					if (isViewAttached()) {
						getView().showPinAndRepeatedPinNotMatchError();
					}
				} else {
					// The request is sent only while a view is attached, since progress is shown
					// on it here and hidden on it later.
					if (isViewAttached()) {
						getView().showPinVerificationProgress();
						ChangePinRequest changePinRequest = new ChangePinRequest();
						changePinRequest.setOldPin(oldPin);
						changePinRequest.setNewPin(newPin);

						Call<Void> call = mMySolidServiceApiInterface.updatePin(changePinRequest);
						// ChangePinCallback takes the failure action first and the success action
						// second; both hide the progress shown above.
						call.enqueue(new ChangePinCallback(mContext,
								() -> {
									if (isViewAttached()) {
										getView().hidePinVerificationProgress();
										getView().showChangePinError();
									}
								},
								result -> {
									if (isViewAttached()) {
										getView().hidePinVerificationProgress();
										getView().showChangePinSuccess();
									}
								},
								mDebugModeService));
					}
				}
				// Runs right after the request is queued, not when it completes, so the change
				// button is enabled again on both branches.
				if (isViewAttached()) {
					getView().enablePinChange();
				}
			}

			@Override
			public void onDismissed() {
				if (isViewAttached()) {
					getView().enablePinChange();
				}
			}
		};
	}

	public void doInitialize(Context context) {
		if (isViewAttached()) {
			this.mContext = context;
			// The view's range for allowed wrong PIN attempts is fixed at 1 to 3 here; the saved
			// value is shown as stored, without clamping.
			getView().setMaxPinIncorrectAttemptsRange(1, 3);
			int savedMaxPinAttempts = mSettingsManager.getMaxPinIncorrectAttemptsCount();
			getView().setMaxPinIncorrectAttempts(savedMaxPinAttempts);
			//get if report action pin is enabled
			boolean reportActionPinEnabled = mSettingsManager.isReportActionPinEnabled();
			//get if cancel action pin is enabled
			boolean cancelActionPinEnabled = mSettingsManager.isCancelActionPinEnabled();
			getView().setReportActionPinEnabled(reportActionPinEnabled);
			getView().setCancelActionPinEnabled(cancelActionPinEnabled);
			getView().enablePinChange();
			getView().enablePinReset();
			// Listeners are built last and only when a view is attached, so doResetPin and the
			// action-PIN switches depend on this call having run first.
			initializeListeners();
		}
	}

	private void initializeListeners() {
		// Given to the confirmation dialog by doResetPin, which disables the reset button; both
		// confirmation and dismissal turn it back on.
		mPinResetDialogListener = new PinResetDialogListener() {
			@Override
			public void onConfirmed() {
				if (isViewAttached()) {
					getView().showProcessing();
				}
				// The reset request is sent even if the view has gone; only the messages depend on
				// the view.
				Call<Void> pinResetCall = mMySolidServiceApiInterface.resetPin();
				pinResetCall.enqueue(new ResetPinCallback(mContext,
						() -> {
							if (isViewAttached()) {
								getView().showPinResetFailureMessage();
							}
						}, (result)
						-> {
							if (isViewAttached()) {
								getView().showPinResetSuccessMessage();
							}
						}, mDebugModeService));
				if (isViewAttached()) {
					getView().enablePinReset();
				}
			}

			@Override
			public void onDismissed() {
				if (isViewAttached()) {
					getView().enablePinReset();
				}
			}
		};

		// Used when the user turns off the report action PIN; the server's check of the entered
		// PIN decides whether the setting changes.
		mReportActionPinInputListener = new PinInputListener() {
			@Override
			public void onPinEntered(String pin) {
				if (isViewAttached()) {
					getView().showPinVerificationProgress();
				}

				mMySolidServiceApiInterface.checkPin(pin).enqueue(new Callback<Void>() {
					@Override
					public void onResponse(Call<Void> call, Response<Void> response) {
						if (isViewAttached()) {
							int statusCode = response.code();
							//positive PIN check response means that you have to turn off actionpin
							switch (statusCode) {
								case 200:
									getView().showPinAccepted();
									getView().setReportActionPinEnabled(false);
									mSettingsManager.setReportActionPinEnabled(false);
									break;
								case 403:
									getView().showPinRejected();
									break;
								default:
									getView().setReportActionPinEnabled(true);
							}
							getView().hidePinVerificationProgress();
						}
					}

					@Override
					public void onFailure(Call<Void> call, Throwable throwable) {
						if (isViewAttached()) {
							getView().hidePinVerificationProgress();
							getView().showNoInternetConnectionError();
							// On a network failure the switch returns to on, matching the stored
							// setting that was not changed.
							getView().setReportActionPinEnabled(true);
						}
					}
				});
			}

			@Override
			public void onPinDismissed() {
				// Dismissing the prompt keeps the protection, so the switch is put back on.
				if (isViewAttached()) {
					getView().setReportActionPinEnabled(true);
				}
			}
		};

		// Same flow as the report listener above, for the cancel action setting.
		mCancelActionPinInputListener = new PinInputListener() {
			@Override
			public void onPinEntered(String pin) {
				if (isViewAttached()) {
					getView().showPinVerificationProgress();
				}
				mMySolidServiceApiInterface.checkPin(pin).enqueue(new Callback<Void>() {
					@Override
					public void onResponse(Call<Void> call, Response<Void> response) {
						if (isViewAttached()) {
							int statusCode = response.code();
							switch (statusCode) {
								// Only a 200 clears the stored cancel action setting.
								case 200:
									getView().showPinAccepted();
									getView().setCancelActionPinEnabled(false);
									mSettingsManager.setCancelActionPinEnabled(false);
									break;
								case 403:
									getView().showPinRejected();
									// falls through: the switch is re-enabled as well
								default:
									getView().setCancelActionPinEnabled(true);
									break;
							}
							getView().hidePinVerificationProgress();
						}
					}

					@Override
					public void onFailure(Call<Void> call, Throwable throwable) {
						if (isViewAttached()) {
							getView().hidePinVerificationProgress();
							getView().showNoInternetConnectionError();
							getView().setCancelActionPinEnabled(true);
						}
					}
				});
			}

			@Override
			public void onPinDismissed() {
				if (isViewAttached()) {
					getView().setCancelActionPinEnabled(true);
				}
			}
		};
	}

	/**
	 * Shows a non-cancelable progress dialog, then fills the switches from the server list, or
	 * from SettingsManager when offline or when the request fails.
	 */
	void getSecuredViews(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.downloading_secured_views));
		progressDialog.setCancelable(false);
		progressDialog.show();
		if (mNetworkService.hasInternetConnection()) {
			Call<PinSecuredActionsListDtoV1> call = mMySolidServiceApiInterface.getSecuredViewsList();
			call.enqueue(new SecureViewListCallback(
					context,
					() -> {
						// Dismisses only when the dialog has no owner activity or that activity is
						// not finishing, so a window being torn down is left alone.
						if (progressDialog != null && (progressDialog.getOwnerActivity() == null || !progressDialog.getOwnerActivity().isFinishing())) {
							progressDialog.dismiss();
						}
						getSecuredViewsFromSharedPreferences();
					},
					listDto -> {
						progressDialog.dismiss();
						List<PinSecuredActionDtoV1> list = listDto.getPinSecuredActionDtos();
						// Each server entry is saved locally before being shown, so the offline
						// path later reads the same values.
						for (PinSecuredActionDtoV1 dto : list) {
							mSettingsManager.setViewBlocked(dto);
							if (isViewAttached()) {
								getView().setSwitchValue(dto);
							}
						}
					}, mDebugModeService));
		}
		else {
			progressDialog.dismiss();
			getSecuredViewsFromSharedPreferences();
		}
	}

	/**
	 * Refreshes the allowed wrong-attempt count from the server: on 200 the server value is shown
	 * and saved, otherwise the local value is shown. For example a body with 2 sets the view to 2
	 * and stores 2.
	 */
	public void getPinSettings() {
		mMySolidServiceApiInterface.getPinSettings().enqueue(new Callback<UserPinSecuredActionsChecksSettingsDto>() {
			@Override
			public void onResponse(Call<UserPinSecuredActionsChecksSettingsDto> call, Response<UserPinSecuredActionsChecksSettingsDto> response) {

				switch (response.code()){
					case 200:
						// SUCCESS
						int maxMistakesAllowed = response.body().getMaxMistakesAllowed();
						setViewStateFromSettings(maxMistakesAllowed);
						mSettingsManager.setMaxIncorrectAttemptsCount(maxMistakesAllowed);
						break;
					default:
						setViewStateFromSettings(mSettingsManager.getMaxPinIncorrectAttemptsCount());
						break;
				}
			}

			// Shared by all outcomes so the view guard sits in one place.
			private void setViewStateFromSettings(int maxMistakesAllowed) {
				if(isViewAttached()){
					getView().setMaxPinIncorrectAttempts(maxMistakesAllowed);
				}
			}
			@Override
			public void onFailure(Call<UserPinSecuredActionsChecksSettingsDto> call, Throwable throwable) {
				setViewStateFromSettings(mSettingsManager.getMaxPinIncorrectAttemptsCount());
			}
		});
	}

	private void getSecuredViewsFromSharedPreferences() {
		if (!isViewAttached()) {
			return;
		}
		// Sets one switch per enum constant from the stored blocked flag.
		for (PinSecuredActionsEnumV1 pinSecuredAction : PinSecuredActionsEnumV1.values()) {
			getView().setSwitchValue(PinSecuredActionDtoV1.builder().pinSecured(mSettingsManager.isViewBlocked(pinSecuredAction)).pinSecuredActionsEnum(pinSecuredAction).build());
		}
	}

	/**
	 * Turning protection on needs no PIN, while turning it off first asks for the PIN through
	 * DisablePinOnViewListener.
	 */
	public void doSetViewSecured(PinSecuredActionsEnumV1 pinSecuredActionsEnum, boolean secured) {
		if (secured) {
			doSetViewSecuredWithoutPinDialog(pinSecuredActionsEnum, true);
		} else {
			getView().showPinInput(new DisablePinOnViewListener(pinSecuredActionsEnum));
		}
	}

	/**
	 * Saves the flag locally first, then sends it to the server as a one-item list;
	 * SetSecureViewCallback handles the response.
	 */
	public void doSetViewSecuredWithoutPinDialog(PinSecuredActionsEnumV1 pinSecuredActionsEnum, boolean secured) {
		PinSecuredActionDtoV1 pinSecuredActionDtoV1 = PinSecuredActionDtoV1.builder().pinSecured(secured).pinSecuredActionsEnum(pinSecuredActionsEnum).build();
		mSettingsManager.setViewBlocked(pinSecuredActionDtoV1);
		PinSecuredActionsListDtoV1 listDto = new PinSecuredActionsListDtoV1(new ArrayList<>());
		listDto.getPinSecuredActionDtos().add(pinSecuredActionDtoV1);
		mMySolidServiceApiInterface.setViewSecured(listDto).enqueue(new SetSecureViewCallback(mContext, mDebugModeService));
	}

	public void doResetPin() {
		// Checked before any dialog is shown, so offline the button stays enabled and only an
		// error appears.
		if (!mNetworkService.hasInternetConnection()) {
			if (isViewAttached()) {
				getView().showNoInternetConnectionError();
			}
			return;
		}

		if (isViewAttached()) {
			// Stays disabled until the dialog listener re-enables it, so a second confirmation
			// cannot be opened meanwhile.
			getView().disablePinReset();
			getView().showPinResetConfirmation(mPinResetDialogListener);
		}
	}

	public void doChangePin() {
		if (!mNetworkService.hasInternetConnection()) {
			if (isViewAttached()) {
				getView().showNoInternetConnectionError();
			}
			return;
		}

		if (isViewAttached()) {
			getView().disablePinChange();
			getView().showPinChangeDialog(mPinChangeDialogListener);
		}
	}

	/**
	 * Receives the switch's new state. Turning off an enabled setting puts the switch back on and
	 * asks for the PIN, leaving the final change to the listener; turning it on is saved at once;
	 * offline the switch returns to its previous position.
	 */
	public void onReportActionPinEnable(boolean enabled) {
		if (mNetworkService.hasInternetConnection()) {
			boolean reportActionPinEnabled = mSettingsManager.isReportActionPinEnabled();
			if (reportActionPinEnabled && !enabled) {
				if (isViewAttached()) {
					getView().setReportActionPinEnabled(true);
					getView().showPinInput(mReportActionPinInputListener);
				}
			} else if (!reportActionPinEnabled) {
				mSettingsManager.setReportActionPinEnabled(true);
			}
		} else {
			if (isViewAttached()) {
				getView().showNoInternetConnectionError();
				getView().setReportActionPinEnabled(!enabled);
			}
		}
	}

	public void onCancelActionPinEnable(boolean enabled) {
		if (mNetworkService.hasInternetConnection()) {
			boolean cancelActionPinEnabled = mSettingsManager.isCancelActionPinEnabled();
			if (cancelActionPinEnabled && !enabled) {
				if (isViewAttached()) {
					getView().setCancelActionPinEnabled(true);
					getView().showPinInput(mCancelActionPinInputListener);
				}
			} else if (!cancelActionPinEnabled) {
				mSettingsManager.setCancelActionPinEnabled(true);
				// Enabling the cancel action PIN also clears the wrong-PIN counter kept by
				// PinCodeService.
				mPinCodeService.resetIncorrectPinCounter();
			}
		} else {
			if (isViewAttached()) {
				getView().showNoInternetConnectionError();
				getView().setCancelActionPinEnabled(!enabled);
			}
		}
	}

	public void saveMaxPinIncorrectAttempts(int maxAttempts) {
		// Stored locally before the network check, so the new value is kept even offline.
		mSettingsManager.setMaxIncorrectAttemptsCount(maxAttempts);

		if (!mNetworkService.hasInternetConnection()) {
			getView().showNoInternetConnectionError();
			return;
		}

		// Reads the current server settings first so the update sends the other fields back as
		// received, with only the two counts replaced.
		mMySolidServiceApiInterface.getPinSettings().enqueue(new LoadAndSaveMaxPinAttemptsCallback(maxAttempts));

		log.debug("Max Pin Incorrect Attempts Changed: {}", maxAttempts);
	}

	public void onBackPressed() {
		getView().hide();
	}

	public void doChangePassword() {
		getView().showChangePasswordFragment();
	}

	public PinChangeDialogListener getPinChangeDialogListener() {
		return mPinChangeDialogListener;
	}

	/**
	 * Asks for the PIN before removing protection from one secured view; the switch is set back to
	 * on for every outcome except a 200.
	 */
	private class DisablePinOnViewListener implements PinInputListener {
		private PinSecuredActionsEnumV1 pinSecuredActionsEnum;

		public DisablePinOnViewListener(PinSecuredActionsEnumV1 pinSecuredActionsEnum) {
			this.pinSecuredActionsEnum = pinSecuredActionsEnum;
		}

		@Override
		public void onPinEntered(String pin) {
			if (isViewAttached()) {
				getView().showPinVerificationProgress();
			}
			mMySolidServiceApiInterface.checkPin(pin).enqueue(new Callback<Void>() {
				@Override
				public void onResponse(Call<Void> call, Response<Void> response) {
					if (isViewAttached()) {
						int statusCode = response.code();
						// Only a 200 unprotects the view, locally and on the server, through
						// doSetViewSecuredWithoutPinDialog.
						if (statusCode == 200) {
							getView().showPinAccepted();
							setSwitchValue(false);
							doSetViewSecuredWithoutPinDialog(pinSecuredActionsEnum, false);
						} else {
							getView().showPinRejected();
							setSwitchValue(true);
						}
						getView().hidePinVerificationProgress();
					}
				}

				@Override
				public void onFailure(Call<Void> call, Throwable throwable) {
					if (isViewAttached()) {
						getView().hidePinVerificationProgress();
						getView().showNoInternetConnectionError();
						setSwitchValue(true);
					}
				}
			});
		}

		@Override
		public void onPinDismissed() {
			if (isViewAttached()) {
				setSwitchValue(true);
			}
		}

		/**
		 * Changes only the switch on screen; SettingsManager is not touched here.
		 */
		private void setSwitchValue(boolean pinSecured) {
			PinSecuredActionDtoV1 pinSecuredActionDtoV1 = new PinSecuredActionDtoV1();
			pinSecuredActionDtoV1.setPinSecuredActionsEnum(pinSecuredActionsEnum);
			pinSecuredActionDtoV1.setPinSecured(pinSecured);
			getView().setSwitchValue(pinSecuredActionDtoV1);
		}
	}

	/**
	 * Reports failure on transport errors and on 400, 403, 405 and 500; other status codes pass
	 * silently.
	 */
	private class SaveMaxPinAttemptsCallback implements Callback<Void> {

		@Override
		public void onResponse(Call<Void> call, Response<Void> response) {
			int statusCode = response.code();
			if (statusCode == 400 || statusCode == 403 || statusCode == 405 || statusCode == 500) {
				onError();
			}
		}

		@Override
		public void onFailure(Call<Void> call, Throwable throwable) {
			onError();
		}

		private void onError() {
			if (isViewAttached()) {
				getView().showChangePinError();
			}
		}
	}

	/**
	 * First step of saving the attempt count: reads the settings, then sends the edited object and
	 * lets SaveMaxPinAttemptsCallback check the result.
	 */
	private class LoadAndSaveMaxPinAttemptsCallback implements Callback<UserPinSecuredActionsChecksSettingsDto> {

		private int maxAttempts;
		public LoadAndSaveMaxPinAttemptsCallback(int maxAttempts){
			this.maxAttempts = maxAttempts;
		}

		@Override
		public void onResponse(Call<UserPinSecuredActionsChecksSettingsDto> call, Response<UserPinSecuredActionsChecksSettingsDto> response) {
			int statusCode = response.code();
			switch (statusCode) {
				case 200:
					UserPinSecuredActionsChecksSettingsDto settings = response.body();
					// Both the current and the maximum allowed mistakes get the new value;
					// choosing 3 sends 3 for each.
					settings.setMistakesAllowed(maxAttempts);
					settings.setMaxMistakesAllowed(maxAttempts);
					mMySolidServiceApiInterface.setPinSettings(settings).enqueue(new SaveMaxPinAttemptsCallback());
					break;
				// Codes other than 200 and these four leave the switch with no action.
				case 400:
				case 403:
				case 405:
				case 500:
					onError();
					break;
			}
		}

		@Override
		public void onFailure(Call<UserPinSecuredActionsChecksSettingsDto> call, Throwable throwable) {
			onError();
		}

		private void onError() {
			if (isViewAttached()) {
				getView().showChangePinError();
			}
		}
	}
}
