/*
 * Loads the protected property list for a Mosby LCE view: it asks the server for property details,
 * converts them to entities, writes them through the DAO, then runs a ProtectedPropertiesLoader
 * and passes its Cursor to the view or shows a no-content state. A failed call or a non-200 code
 * shows both a generic error and a server connection error. Two EventBus subscriptions rerun the
 * same load without pull-to-refresh. The other methods delegate the PIN-gated access check, build
 * a name-sorted cursor and open the actions view only when online. Every view call is guarded by
 * isViewAttached because callbacks can arrive after the view has detached.
 */
package pl.rennovel.msc.android.features.main.property;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.DatabaseUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.EventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.event.PropertyDetailsUpdatedEvent;
import pl.rennovel.msc.android.features.shared.event.RearmingPropertyEvent;
import pl.rennovel.msc.android.mapping.converter.PropertyDetailsConverter;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.v1_2.dto.PropertyDetailsResponseV12;
import pl.rennovel.msc.lib.features.v1_2.dto.PropertyDetailsV12;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProtectedPropertiesPresenterImpl extends EventAwareBasePresenter<ProtectedPropertiesView>
		implements ProtectedPropertiesPresenter {

	private static final Logger log = LoggerFactory.getLogger(ProtectedPropertiesPresenterImpl.class);

	private final SecureViewUtils mSecureViewUtils;
	private final MySolidServiceApiInterface mySolidServiceApiInterface;
	private final PropertyDetailsDao mPropertyDetailsDao;
	private final PropertyDetailsConverter mPropertyDetailsConverter;
	private final DebugModeService mDebugModeService;

	private final NetworkService mNetworkService;

	/**
	 * Passes the EventBus to EventAwareBasePresenter and keeps the other dependencies for the
	 * load, access check and connectivity paths.
	 */
	@Inject
	public ProtectedPropertiesPresenterImpl(final EventBus eventBus,
	                                        MySolidServiceApiInterface mySolidServiceApiInterface,
	                                        PropertyDetailsDao propertyDetailsDao,
	                                        PropertyDetailsConverter propertyDetailsConverter,
	                                        DebugModeService debugModeService,
	                                        NetworkService networkService,
	                                        SecureViewUtils secureViewUtils) {
		super(eventBus);
		this.mySolidServiceApiInterface = mySolidServiceApiInterface;
		this.mPropertyDetailsDao = propertyDetailsDao;
		this.mPropertyDetailsConverter = propertyDetailsConverter;
		this.mDebugModeService = debugModeService;
		this.mNetworkService = networkService;
		this.mSecureViewUtils = secureViewUtils;
	}

	/**
	 * Shows the loading state with the pull-to-refresh flag, then sends the request only while a
	 * view is attached; pullToRefresh is final so the callback can pass it on to showError.
	 */
	@Override
	public void loadProtectedProperties(final boolean pullToRefresh) {
		if (isViewAttached()) {
			getView().showLoading(pullToRefresh);
		}
		if (isViewAttached()) {
			Call<PropertyDetailsResponseV12> call = mySolidServiceApiInterface.getPropertyDetails();
			call.enqueue(new Callback<PropertyDetailsResponseV12>() {

				@Override
				public void onResponse(Call<PropertyDetailsResponseV12> call,
									   Response<PropertyDetailsResponseV12> response) {
					// Only status 200 counts as success; any other code, e.g. 404, is reported as
					// an Exception with the message "HTTP 404".
					if (response.code() == 200) {
						PropertyDetailsResponseV12 propertyDetailsResponse = response.body();
						List<PropertyDetailsV12> propertyDetails = propertyDetailsResponse.getPropertyDetails();
						List<PropertyDetailsEntity> propertyDetailsEntities = mPropertyDetailsConverter.toPropertyDetailsEntityNew(propertyDetails);

						// The server list is written before the loader runs, so the cursor the
						// loader returns reflects this response.
						mPropertyDetailsDao.updateAllAndDeleteAllInvalid(propertyDetailsEntities);

						new ProtectedPropertiesLoader() {
							@Override
							protected void onPostExecute(Cursor cursor) {
								// Logs the whole cursor contents at info level before the view
								// receives it.
								log.info(DatabaseUtils.dumpCursorToString(cursor));

								// A null or empty cursor is shown as no content rather than as an
								// error.
								if (cursor != null && cursor.getCount() > 0) {
									if (isViewAttached()) {
										getView().setData(cursor);
										getView().showContent();
									}
								} else {
									if (isViewAttached()) {
										getView().showNoContentError();
									}
								}
							}
						}.execute();
					} else {
						if (isViewAttached()) {
							getView().showError(new Exception("HTTP " + response.code()), pullToRefresh);
							getView().showServerConnectionError();
						}
					}
				}

				// A failed call with no response reports the throwable and also records a message
				// with the debug mode service, but only while the view is attached.
				@Override
				public void onFailure(Call<PropertyDetailsResponseV12> call, Throwable t) {
					if (isViewAttached()) {
						getView().showError(t, pullToRefresh);
						getView().showServerConnectionError();
						mDebugModeService.store("Server Communication Error (Protected Properties Not Loaded");
					}
				}
			});
		}
	}

	/**
	 * Delegates to SecureViewUtils with the protected-properties PIN action; the progress dialog
	 * and the callback come from the caller.
	 */
	@Override
	public void showDialogIfSecured(final FragmentActivity activity,
	                                final ProgressDialog progressDialog,
	                                final SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView) {
		this.mSecureViewUtils.goToViewIfAllowed(PinSecuredActionsEnumV1.VIEW_PROTECTED_PROPERTIES, activity,
				progressDialog, afterCheckAccessToView);
	}

	/**
	 * Returns a cursor over property details ordered by the NAME column ascending, with every
	 * other query argument null.
	 */
	@Override
	public Cursor getCursor() {
		return PropertyDetailsEntity.getCursor(PropertyDetailsEntity.class, null, null, null,
				"NAME ASC", null);
	}

	/**
	 * Opens the actions view for the item only when there is an internet connection; otherwise the
	 * network service shows its own message and the view is not touched.
	 */
	@Override
	public void showActions(final PropertyItem propertyItem) {
		if (mNetworkService.hasInternetConnection()) {
			if (isViewAttached()) {
				getView().showActionsView(propertyItem);
			}
		} else {
			mNetworkService.showNoInternetConnectionMessage();
		}
	}

	/**
	 * Reloads on the main thread whenever property details are reported as updated, using the
	 * non-pull-to-refresh loading state.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPropertyDetailsUpdatedEvent(final PropertyDetailsUpdatedEvent event) {
		loadProtectedProperties(false);
	}

	/**
	 * Sticky: on registration EventBus at once delivers the last posted RearmingPropertyEvent, so
	 * a rearm posted before this presenter subscribed still triggers a reload.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onRearmingPropertyEvent(final RearmingPropertyEvent event) {
		loadProtectedProperties(false);
	}
}
