/*
 * Lists protected properties in a swipe-to-refresh RecyclerView, using the load-content-error
 * states of the base fragment. On every resume, all views are disabled, the no-content state is
 * shown, and a blocking progress dialog appears while the presenter checks access to the secured
 * screen. The callback passed to the presenter re-enables the views and starts a load. Loaded
 * cursors arrive through setData, and tapping a card's actions button goes through the presenter
 * to showActionsView, which opens the actions screen for that property.
 */
package pl.rennovel.msc.android.features.main.property;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;

public class ProtectedPropertiesFragment
        extends MvpLceFragment<SwipeRefreshLayout, Cursor, ProtectedPropertiesView, ProtectedPropertiesPresenter>
        implements ProtectedPropertiesView, ProtectedPropertiesAdapter.OnShowActionsListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final Logger log = LoggerFactory.getLogger(ProtectedPropertiesFragment.class);

    /**
     * Set by ButterKnife in onCreateView and cleared by the unbinder in onDestroyView.
     */
    @BindView(R.id.recyclerView) protected RecyclerView mRecyclerView;

    private Unbinder mUnbinder;

    /**
     * Created in onCreateView, shown on each resume, and handed to the presenter's access check.
     */
    private ProgressDialog mSecureProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_protected_objects, container, false);
        mUnbinder = ButterKnife.bind(this, result);
        // Requires the host activity's layout to contain toolbar_title; otherwise setText fails
        // with a null reference.
        TextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.protected_objects_header);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mSecureProgressDialog = new ProgressDialog(getContext());
        mSecureProgressDialog.setMessage(getContext().getString(R.string.checking_secure_view));
        mSecureProgressDialog.setCancelable(false);
        return result;
    }

    @Override
    public ProtectedPropertiesPresenter createPresenter() {
        // Requires the application object to be MySolidApp; otherwise the cast throws
        // ClassCastException.
        return ((MySolidApp)getActivity().getApplication()).getMySolidAppComponent().protectedPropertiesPresenter();
    }

    @Override
    public void setData(Cursor data) {
        // The first cursor creates the adapter; later cursors are handed to the existing adapter
        // through changeCursor, and an adapter of any other type is left untouched.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null) {
            ProtectedPropertiesAdapter propertySummaryAdapter = new ProtectedPropertiesAdapter(
                    this.getContext(), data, this);
            mRecyclerView.setAdapter(propertySummaryAdapter);
        } else {
            if (adapter instanceof ProtectedPropertiesAdapter) {
                ((ProtectedPropertiesAdapter) adapter).changeCursor(data);
            }
        }

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Forwards to the presenter, passing the pullToRefresh flag through unchanged.
        getPresenter().loadProtectedProperties(pullToRefresh);
    }

    @Override
    public void showActions(PropertyItem propertyItem) {
        // Clicks are routed through the presenter; showActionsView is the view method that
        // actually opens the screen.
        getPresenter().showActions(propertyItem);
    }

    /**
     * Marker type used only to pick the message in getErrorMessage.
     */
    private class ServerCommunicationError extends Exception {

    }

    private class NoContentError extends Exception {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings after the base class has torn down the view.
        mUnbinder.unbind();
    }

    @Override
    public void showActionsView(PropertyItem dto) {
        Intent intent = new Intent(getContext(), PropertyActionsActivity.class);
        // The extra named ARMED carries the convoys-enabled flag, not the armed state.
        intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ID", dto.getPropertyId());
        intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ACTIONS_TITLE", dto.getPropertyName());
        intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ARMED", dto.getConvoysEnabled());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView is the SwipeRefreshLayout that the base class sets up in onViewCreated, so
        // the listener can only be registered after the super call.
        contentView.setOnRefreshListener(this);
    }

    /**
     * Works depth-first: it sets the flag on the view and then on every descendant, for example a
     * card and its button. A null view, such as before the view exists, is ignored.
     */
    private void enableAllButtons(View view, boolean enabled) {
        if(view != null){
            view.setEnabled(enabled);
            if(view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int idx = 0; idx < group.getChildCount(); idx++) {
                    enableAllButtons(group.getChildAt(idx),enabled);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order is: lock the UI, show the no-content state as a placeholder, show the dialog,
        // then run the access check. Only the callback re-enables the views and loads, with
        // pullToRefresh set to false.
        enableAllButtons(this.getView(), false);
        showNoContentError();
        mSecureProgressDialog.show();
        getPresenter().showDialogIfSecured(getActivity(), mSecureProgressDialog, () -> {
            enableAllButtons(this.getView(), true);
            getPresenter().loadProtectedProperties(false);
        });
    }

    @Override
    public void showContent() {
        super.showContent();
        hideRefreshing();
    }

    @Override
    public void hideRefreshing() {
        // Stops the swipe spinner in the base class's content view.
        contentView.setRefreshing(false);
    }

    @Override
    public void showNoContentError() {
        // Passes pullToRefresh as false, so the base class treats this as a full error state
        // rather than a failed pull-to-refresh.
        showError(new NoContentError(), false);
        hideRefreshing();
    }

    @Override
    public void showServerConnectionError() {
        showError(new ServerCommunicationError(), false);
        hideRefreshing();
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Maps each marker type to its own message; any other throwable gets the generic
        // communication-failure message.
        if (e instanceof NoContentError) {
            return getString(R.string.info_no_properties_tap_to_refresh);
        }
        if (e instanceof ServerCommunicationError) {
            return getString(R.string.error_server_connection_tap_to_refresh);
        }
        return getString(R.string.error_server_communication_failure);
    }

    @Override
    public void onRefresh() {
        getPresenter().loadProtectedProperties(true);
        // The spinner is hidden as soon as the load is requested, not when the load finishes.
        hideRefreshing();
    }
}
