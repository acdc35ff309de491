/*
 * Shows a themed, message-only alert whose body string resource is rendered as HTML through
 * HtmlUtils, with one OK button.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.utility.HtmlUtils;

public class PushNotAvailableMessageDialogFragment extends AbstractDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setTitle(R.string.title_push_not_available)
                .setMessage(HtmlUtils.fromHtml(getString(R.string.push_not_available_message)))
                .setPositiveButton(getResources().getString(R.string.button_ok), null)
                .create();
    }
}
