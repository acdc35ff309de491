/*
 * Asks the user to confirm signing out. Confirm plays a sound, then calls onConfirmed; cancel
 * calls onDismissed; neither does anything when no listener is set. The sound is the ringtone URI
 * stored in settings, or a sound packaged with the app when none is stored. setSettingsManager
 * must therefore be called before confirm is tapped.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public class SignOutConfirmDialogFragment extends AbstractDialogFragment {

    private ConfirmationListener mConfirmationListener;

    /**
     * A plain field, set only through setSettingsManager and not injected.
     */
    private SettingsManager settingsManager;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setMessage(R.string.label_confirm_sign_out)
                .setPositiveButton(R.string.button_confirm, (dialog, which) -> {
                    if (mConfirmationListener != null) {
                        // The sound starts before the listener runs.
                        playRingtone();
                        mConfirmationListener.onConfirmed();
                    }
                })
                .setNegativeButton(R.string.button_cancel, (dialog, which) -> {
                    if (mConfirmationListener != null) {
                        mConfirmationListener.onDismissed();
                    }
                })
                .create();
    }

    private void playRingtone() {
        final Ringtone ringtone = RingtoneManager.getRingtone(getContext(), getUriForSessionExpiredRingtone());
        // getRingtone returns null when the URI cannot be resolved; the confirmation then proceeds
        // silently.
        if (ringtone == null) {
            return;
        }
        // Stopping first makes a ringtone that is already playing start over from the beginning.
        if (ringtone.isPlaying()) {
            ringtone.stop();
        }
        ringtone.play();
    }

    private Uri getUriForSessionExpiredRingtone() {
        String sessionExpiredRingtoneUri = settingsManager.getSessionExpiredRingtone();
        if (sessionExpiredRingtoneUri == null) {
            // An android.resource URI pointing at the raw resource named logout in this app's
            // package.
            return Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/logout");
        } else {
            return Uri.parse(sessionExpiredRingtoneUri);
        }
    }

    public void setConfirmationListener(ConfirmationListener confirmationListener) {
        mConfirmationListener = confirmationListener;
    }

    public void setSettingsManager(SettingsManager settingsManager) {
        this.settingsManager = settingsManager;
    }
}
