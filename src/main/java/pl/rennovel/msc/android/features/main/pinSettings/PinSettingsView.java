/*
 * Contract for the PIN settings screen in the MVP pattern, listing what a presenter can ask the
 * screen to do. It covers setting the switches of PIN-secured actions, opening the PIN input,
 * change and reset dialogs with their listeners, and reporting acceptance, rejection, success and
 * failure. It also toggles the change and reset controls, shows progress and network errors, and
 * sets the maximum number of incorrect PIN attempts along with its allowed range.
 */
package pl.rennovel.msc.android.features.main.pinSettings;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import pl.rennovel.msc.android.dialog.PinChangeDialogListener;
import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.dialog.PinResetDialogListener;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionDtoV1;

public interface PinSettingsView extends MvpView {

    void setSwitchValue(PinSecuredActionDtoV1 pinSecuredAction);

    void showPinInput(PinInputListener listener);

    void showPinAccepted();

    void showPinRejected();

    void disablePinChange();

    void enablePinChange();

    void showPinResetConfirmation(PinResetDialogListener listener);

    void enablePinReset();

    void disablePinReset();

    void showNoInternetConnectionError();

    void showPinVerificationProgress();

    void hidePinVerificationProgress();

    void showSetSwitchValueFailure();

    void setReportActionPinEnabled(boolean enabled);

    void setCancelActionPinEnabled(boolean enabled);

    void hide();

    void showChangePinSuccess();

    void showChangePinError();

    void showPinResetSuccessMessage();

    void showPinResetFailureMessage();

    void showProcessing();

    void hideProcessing();

    void showPinChangeDialog(final PinChangeDialogListener listener);

    void showPinAndRepeatedPinNotMatchError();

    void showChangePasswordFragment();

    void setMaxPinIncorrectAttempts(int maxAttempts);

    void setMaxPinIncorrectAttemptsRange(int minValue, int maxValue);
}
