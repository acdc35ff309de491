/*
 * Notifies an activity that a secured action's PIN prompt was dismissed.
 */
package pl.rennovel.msc.android.utility.secureView;

import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

public interface SecureView {

    void onSecureViewPinDismissed(PinSecuredActionsEnumV1 pinSecuredAction);
}
