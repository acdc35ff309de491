/*
 * Presents an account's relays: it fetches them from the server with Retrofit, maps each one into
 * a RelayItem for the shared adapter, and sends state and name/info changes back, reloading the
 * list after each success. Adapter clicks enter through two callback objects built in the
 * constructor, which forward them to the view; the view then calls back into the change methods,
 * in the PIN case through the listener made by initializeListeners. A state change the server
 * accepts is also stored locally through RelayChangeDao. Each server callback checks getView() for
 * null before using the view, because a reply may arrive after the view has detached.
 */
package pl.rennovel.msc.android.features.main.actions.relays;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.data.dao.RelayChangeDao;
import pl.rennovel.msc.android.data.entity.RelayChangeEntity;
import pl.rennovel.msc.android.dialog.RelayDialog;
import pl.rennovel.msc.android.dialog.TransmitterStateChangeDialogListener;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateEnum;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayUpdateDtoV13;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayWithStateDtoV13;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RelayListPresenterImpl extends MySolidEventAwareBasePresenter<RelayListView>
        implements RelayListPresenter {

    /**
     * Built here rather than injected, and used only by onChangeRelayState to record state changes
     * the server accepted.
     */
    private final RelayChangeDao mRelayChangeDao = new RelayChangeDao();
    private final Application mApplication;
    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final NetworkService mNetworkService;
    private final SecureViewUtils mSecureViewUtils;
    /**
     * Created once in the constructor and never replaced, so every reload refills this same
     * instance.
     */
    private RelayListRecyclerViewAdapter mRelayListRecyclerViewAdapter;
    /**
     * Kept as a field because onOpenChangeDialogRelayName hands it to the rename dialog as well as
     * to the adapter.
     */
    private RelayListRecyclerViewAdapter.ClickRelay mClickRelay;
    private RelayListRecyclerViewAdapter.ClickTransmitter mClickTransmitter;
    /**
     * Null until initializeListeners runs; onChangeRelayStateTransmitter passes it to the view as
     * it is.
     */
    private TransmitterStateChangeDialogListener mTransmitterStateChangeDialogListener;

    /**
     * Supplies the Application that clearAndAddAll receives alongside the caller's context.
     */
    public Application getApplication() {
        return mApplication;
    }

    @Inject
    public RelayListPresenterImpl(
            EventBus eventBus,
            IntentStarter intentStarter,
            SessionService sessionService,
            Application application,
            MySolidServiceApiInterface MySolidServiceApiInterface,
            NetworkService networkService,
            SecureViewUtils secureViewUtils
    ) {
        super(eventBus, intentStarter, sessionService);
        mApplication = application;
        mMySolidServiceApiInterface = MySolidServiceApiInterface;
        mNetworkService = networkService;
        mSecureViewUtils = secureViewUtils;
        // Each callback calls getView() without a null check, so these clicks must only arrive
        // while a view is attached.
        mClickRelay = new RelayListRecyclerViewAdapter.ClickRelay() {
            @Override
            public void clickChangeRelayState(RelayItem relayItem, MobileRelayStateEnum state) {
                getView().clickRelayChangeState(relayItem, state);

            }

            @Override
            public void clickChangeRelayStateTransmitter(RelayItem relayItem, MobileRelayStateEnum state) {
                getView().clickRelayStateChangeTransmitter(relayItem, state);

            }

            @Override
            public void clickUpdateRelay(RelayItem relayItem, String customizedName) {
                getView().clickUpdateRelay(relayItem, customizedName);

            }

            @Override
            public void clickOpenDialog(RelayItem relayItem) {
                getView().openDialogChangeName(relayItem);
            }
        };
        // Arm, stay and disarm all reach the same view method, and only the state argument tells
        // them apart; edit goes to the label editor instead.
        mClickTransmitter = new RelayListRecyclerViewAdapter.ClickTransmitter() {
            @Override
            public void openArmDialog(RelayItem relayItem, MobileRelayStateEnum state) {
                getView().clickRelayStateChangeTransmitter(relayItem, state);

            }

            @Override
            public void openStayDialog(RelayItem relayItem, MobileRelayStateEnum state) {
                getView().clickRelayStateChangeTransmitter(relayItem, state);

            }

            @Override
            public void openDisarmDialog(RelayItem relayItem, MobileRelayStateEnum state) {
                getView().clickRelayStateChangeTransmitter(relayItem, state);

            }

            @Override
            public void openEditDialog(RelayItem relayItem, MobileRelayStateEnum state) {
                getView().clickEditLabelTransmitter(relayItem, state);

            }
        };
        // The adapter takes both callback sets, so it has to be built after they are assigned.
        mRelayListRecyclerViewAdapter = new RelayListRecyclerViewAdapter(mClickRelay, mClickTransmitter);
    }

    @Override
    public RelayListRecyclerViewAdapter getRelayRecyclerViewAdapter() {
        return mRelayListRecyclerViewAdapter;
    }

    @Override
    public void initializeListeners() {

        // Entering the PIN sends the change only if a view is still attached; dismissing it sends
        // nothing and reloads the relay list for the DTO's account.
        mTransmitterStateChangeDialogListener = new TransmitterStateChangeDialogListener() {
            @Override
            public void onPinEntered(MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto, Context context) {
                if (isViewAttached()) {
                    onChangeRelayState(mobileTransmitterRelayUpdateDto, context);
                }
            }

            @Override
            public void onPinDismissed(MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto, Context context) {
                onDownloadRelay(mobileTransmitterRelayUpdateDto.getAccount().getAccountId(), context);
            }
        };
    }

    @Override
    public void onChangeRelayStateTransmitter(MobileTransmitterRelayUpdateDtoV13 mMobileTransmitterRelayUpdateDto) {
        // Requires initializeListeners to have run first; otherwise the view receives a null
        // listener.
        getView().showTransmitterStateChangedPinDialog(mMobileTransmitterRelayUpdateDto, mTransmitterStateChangeDialogListener);
    }

    @Override
    public void onDownloadRelay(final long accountId, final Context context) {
        // Without a connection only a message is shown: no progress indicator and no request, so
        // the list keeps its current content.
        if (mNetworkService.hasInternetConnection()) {
            getView().showGettingRelayProgress();
            mMySolidServiceApiInterface.getRelaysForAccount(accountId).enqueue(new Callback<List<MobileTransmitterRelayWithStateDtoV13>>() {
                @Override
                public void onResponse(Call<List<MobileTransmitterRelayWithStateDtoV13>> call, Response<List<MobileTransmitterRelayWithStateDtoV13>> response) {
                    // Only 200 counts as success; 409, 403, 404 and every other code fall through
                    // into the same error branch.
                    switch (response.code()) {
                        case 200:
                            // A null body and an empty list are handled alike, so a 200 with []
                            // clears the adapter to zero items and shows the empty state.
                            if (response.body() != null && !response.body().isEmpty()) {
                                List<RelayItem> relays = new ArrayList<>();
                                for (MobileTransmitterRelayWithStateDtoV13 mobileTransmitterRelayWithState : response.body()) {
                                    relays.add(mapRelayJson(mobileTransmitterRelayWithState));
                                }
                                // The adapter is refilled even if the view detached meanwhile;
                                // only the calls on the view are guarded.
                                mRelayListRecyclerViewAdapter.clearAndAddAll(relays, context, getApplication());
                                if (getView() != null) {
                                    getView().hideEmptyView();
                                }
                            } else {
                                mRelayListRecyclerViewAdapter.clear();
                                if (getView() != null) {
                                    getView().doEmptyStateFragment();
                                }
                            }
                            break;
                        case 409:
                        case 403:
                        case 404:
                        default:
                            if (getView() != null) {
                                getView().doErrorView();
                                getView().showGettingRelayError();
                            }
                    }
                    // The progress indicator is hidden after every response, whichever branch ran.
                    if (getView() != null) {
                        getView().hideGettingRelayProgress();
                    }
                }

                @Override
                public void onFailure(Call<List<MobileTransmitterRelayWithStateDtoV13>> call, Throwable t) {
                    if (getView() != null) {
                        getView().doErrorView();
                        getView().showGettingRelayError();
                        getView().hideGettingRelayProgress();
                    }
                }
            });
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void showDialogIfSecured(final FragmentActivity activity, final ProgressDialog progressDialog, final SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView) {
        // Hands the whole PIN check to SecureViewUtils under the VIEW_TRANSMITTERS action; this
        // presenter never calls afterCheckAccessToView itself.
        mSecureViewUtils.goToViewIfAllowed(PinSecuredActionsEnumV1.VIEW_TRANSMITTERS, activity,
                progressDialog, afterCheckAccessToView);
    }

    /**
     * Copies each server field onto a new RelayItem and then fills the two icon slots, with
     * fallbacks when the server sends no icon name.
     */
    private RelayItem mapRelayJson(MobileTransmitterRelayWithStateDtoV13 mobileTransmitterRelayWithState) {
        RelayItem relay = new RelayItem();
        relay.setmLabel(mobileTransmitterRelayWithState.getLabel());
        relay.setmNumber(mobileTransmitterRelayWithState.getNumber());
        relay.setmState(mobileTransmitterRelayWithState.getState());
        relay.setmRequestedState(mobileTransmitterRelayWithState.getRequestedState());
        relay.setWaitingForEvent(mobileTransmitterRelayWithState.isWaitingForEvent());
        relay.setTransmitterRelayType(mobileTransmitterRelayWithState.getType());
        relay.setChangeStatusDate(mobileTransmitterRelayWithState.getChangeStatusDate());
        relay.setRelayChangeStatusDto(mobileTransmitterRelayWithState.getChangeStatus());
        relay.setmTransmitterId(mobileTransmitterRelayWithState.getTransmitterId());
        relay.setRelayPinConfirmation(mobileTransmitterRelayWithState.isRelayPinConfirmation());
        relay.setStateSet(mobileTransmitterRelayWithState.getStateSet());

        // A null name skips the lookup and uses DEFAULT directly.
        if (mobileTransmitterRelayWithState.getIconName() != null) {
            relay.setRelayIconType(RelayIconType.byNameOrDefault(mobileTransmitterRelayWithState.getIconName()));
        } else {
            relay.setRelayIconType(RelayIconType.DEFAULT);
        }

        if (mobileTransmitterRelayWithState.getIconNameOff() != null) {
            relay.setRelayIconTypeOff(RelayIconType.byNameOrDefault(mobileTransmitterRelayWithState.getIconNameOff()));
        } else {
            // The off icon is derived from the on icon, so the on icon must be set first; for
            // example, null iconName and null iconNameOff give DEFAULT and then
            // getDefaultOffValue(DEFAULT).
            relay.setRelayIconTypeOff(RelayIconType.getDefaultOffValue(relay.getRelayIconType()));
        }

        return relay;
    }

    @Override
    public void onChangeRelayState(final MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto, final Context context) {
        if (mNetworkService.hasInternetConnection()) {
            mMySolidServiceApiInterface.relayStateChange(mobileTransmitterRelayUpdateDto).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    switch (response.code()) {
                        case 200:
                            // On success the requested state is recorded locally, keyed by relay
                            // number and transmitter id.
                            RelayChangeEntity relayChangeEntity = new RelayChangeEntity();
                            relayChangeEntity.setLabel(mobileTransmitterRelayUpdateDto.getLabel());
                            relayChangeEntity.setReequestedState(mobileTransmitterRelayUpdateDto.getState());
                            relayChangeEntity.setNumber(mobileTransmitterRelayUpdateDto.getRelayNumber());
                            relayChangeEntity.setTransmitterid(mobileTransmitterRelayUpdateDto.getTransmitterId());

                            // Replace any earlier pending change for this relay
                            mRelayChangeDao.deleteByNumberAndTransmitterId(
                                    mobileTransmitterRelayUpdateDto.getRelayNumber(), mobileTransmitterRelayUpdateDto.getTransmitterId()
                            );

                            // Saving only after the delete leaves this path with one stored entry
                            // per relay number and transmitter pair.
                            mRelayChangeDao.save(relayChangeEntity);
                            if (getView() != null) {
                                getView().showChangeStateSuccess();
                                // The reload runs only while a view is attached; it shows its own
                                // progress and refreshes the items from the server.
                                onDownloadRelay(mobileTransmitterRelayUpdateDto.getAccount().getAccountId(), context);
                            }
                            break;
                        // Any non-200 code shows the error view; nothing is saved and the list is
                        // not reloaded.
                        default:
                            if (getView() != null) {
                                getView().doErrorView();
                            }
                            break;
                    }
                    if (getView() != null) {
                        getView().hideGettingRelayProgress();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    if (getView() != null) {
                        getView().doErrorView();
                        getView().hideGettingRelayProgress();
                    }
                }
            });
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void onOpenChangeDialogRelayName(Context context, RelayItem relayItem) {
        // The dialog reports back through mClickRelay, so a rename reaches the view's
        // clickUpdateRelay.
        RelayDialog relayDialog = new RelayDialog(context, mClickRelay, relayItem);
        relayDialog.show();
    }

    @Override
    public void onUpdateRelayInfo(final MobileTransmitterRelayUpdateDtoV13 mobileTransmitterRelayUpdateDto, final Context context) {
        if (mNetworkService.hasInternetConnection()) {
            // On success this method does not hide the progress itself; onDownloadRelay is started
            // next and its callback hides it.
            getView().showGettingRelayProgress();
            mMySolidServiceApiInterface.updateRelayInfo(mobileTransmitterRelayUpdateDto).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    switch (response.code()) {
                        case 200:
                            if (getView() != null) {
                                // The reload starts before the success message, and both run only
                                // while a view is attached.
                                onDownloadRelay(mobileTransmitterRelayUpdateDto.getAccount().getAccountId(), context);
                                getView().showChangeNameSuccess();
                            }
                            break;
                        // On any non-200 code the progress is hidden and the error view shown,
                        // with no reload.
                        default:
                            if (getView() != null) {
                                getView().hideGettingRelayProgress();
                                getView().doErrorView();
                            }
                            break;
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    if (getView() != null) {
                        getView().doErrorView();
                        getView().hideGettingRelayProgress();
                    }
                }
            });
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }
}
