/*
 * Declares what SettingsPresenter may ask of the settings screen: set the amber seek-bar ranges
 * and minute values, show the version text and the location switch state, show dialogs or errors,
 * request location permissions and open the PIN settings.
 */
package pl.rennovel.msc.android.features.main.settings;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import pl.rennovel.msc.android.features.shared.AlertDialogActionInterface;

public interface SettingsView extends MvpView {
    void setPrimaryAmberDurationRange(int min, int max);

    void setPrimaryAmberDuration(int durationMinutes);

    void setSecondaryAmberDurationRange(int min, int max);

    void setSecondaryAmberDuration(int durationMinutes);

    void setVersionName(String versionName);

    void setEnableGpsValue(Boolean checked);

    void showNoInternetConnectionError();

    void showEnableGpsDialog(AlertDialogActionInterface alertDialogActionInterface);

    void requestLocationPermissions();

    void hideProcessing();

    void showPinSettings();
}
