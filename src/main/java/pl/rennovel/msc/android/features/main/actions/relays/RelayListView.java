package pl.rennovel.msc.android.features.main.actions.relays;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import pl.rennovel.msc.android.dialog.TransmitterStateChangeDialogListener;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateEnum;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayUpdateDtoV13;

/**
 * View contract for the relay list screen. Calls to showGettingRelayProgress should each be
 * matched by hideGettingRelayProgress. The state-change and edit-label clicks carry the requested
 * MobileRelayStateEnum along with the item. The PIN dialog gets the relay update DTO and hands the
 * outcome to the given listener.
 */
public interface RelayListView extends MvpView {
  /**
   * Doing empty view fragment
   */
  void doEmptyStateFragment();

  /**
   * Doing empty view error
   */
  void doErrorView();

  /**
   * Hiding empty view
   */

  void hideEmptyView();

  /**
   * On clicked edit label of transmitter
   *
   * @param relayItem      - relay item
   * @param requestedState - relay state
   */
  void clickEditLabelTransmitter(RelayItem relayItem, MobileRelayStateEnum requestedState);

  /**
   * Click open Dialog for name change
   *
   * @param relayItem - relay item
   */
  void openDialogChangeName(RelayItem relayItem);

  /**
   * On Clicked
   */
  void clickRelayStateChangeTransmitter(RelayItem relayItem, MobileRelayStateEnum requestedState);

  /**
   * Dialog update relay
   */
  void clickUpdateRelay(RelayItem relayItem, String text);

  /**
   * On click change relay
   */
  void clickRelayChangeState(RelayItem relayItem, MobileRelayStateEnum requestedState);

  /**
   * Show transmitter state change PIN dialog
   *
   * @param relayUpdateDto relay update data
   * @param listener       dialog listener
   */
  void showTransmitterStateChangedPinDialog(MobileTransmitterRelayUpdateDtoV13 relayUpdateDto,
                                            TransmitterStateChangeDialogListener listener);

  /**
   * Show Changing state error
   */
  void showChangeStateError();

  /**
   * Show changing state success
   */
  void showChangeStateSuccess();

  /**
   * Show change name error
   */
  void showChangeNameError();

  /**
   * Show Change name success
   */
  void showChangeNameSuccess();

  /**
   * Show getting relay error
   */
  void showGettingRelayError();

  /**
   * Show getting relay progress
   */
  void showGettingRelayProgress();

  /**
   * Hide getting relay progresss
   */
  void hideGettingRelayProgress();
}
