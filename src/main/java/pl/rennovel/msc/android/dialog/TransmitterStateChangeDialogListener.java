package pl.rennovel.msc.android.dialog;

import android.content.Context;

import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayUpdateDtoV13;

/**
 * Told what the user did in {@link TransmitterStateChangeDialogFragment}.
 */
public interface TransmitterStateChangeDialogListener {

    /**
     * The user entered the PIN: the state change (with its PIN set) can be sent.
     */
    void onPinEntered(MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto, Context context);

    /**
     * The user dismissed the dialog: the state change is not sent.
     */
    void onPinDismissed(MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto, Context context);
}
