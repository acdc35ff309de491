package pl.rennovel.msc.android.features.main.actions.relays;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import pl.rennovel.msc.android.dialog.TransmitterStateChangeDialogListener;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateEnum;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayUpdateDtoV13;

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
   * @param entityType - relay item
   * @param labelId    - relay state
   */
  void clickEditLabelTransmitter(RelayItem entityType, MobileRelayStateEnum labelId);

  /**
   * Click open Dialog for name change
   *
   * @param key    - relay item
   */
  void openDialogChangeName(RelayItem key);

  /**
   * On Clicked
   */
  void clickRelayStateChangeTransmitter(RelayItem key, MobileRelayStateEnum typeId);

  /**
   * Dialog update relay
   */
  void clickUpdateRelay(RelayItem key, String text);

  /**
   * On click change relay
   */
  void clickRelayChangeState(RelayItem key, MobileRelayStateEnum typeId);

  /**
   * Show transmitter state change PIN dialog
   *
   * @param entityType relay update data
   * @param operation  dialog listener
   */
  void showTransmitterStateChangedPinDialog(MobileTransmitterRelayUpdateDtoV13 entityType,
                                            TransmitterStateChangeDialogListener operation);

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
