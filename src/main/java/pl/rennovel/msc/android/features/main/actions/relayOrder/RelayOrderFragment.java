/*
 * Shows the relay ordering screen for one property and displays the outcomes its presenter
 * reports. createPresenter reads the property id and name from the fragment arguments and passes
 * the id to the presenter. onViewCreated attaches the presenter's adapter and asks the presenter
 * whether a relay was already ordered. The presenter answers by calling showRelayOrder,
 * showAlreadyOrdered or the error methods. Each onResume shows a progress dialog and starts a
 * PIN-secured access check with a callback that re-enables the whole view tree. Both outcome
 * states hide the list and show a text panel in its place.
 */
package pl.rennovel.msc.android.features.main.actions.relayOrder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;

public class RelayOrderFragment extends MvpFragment<RelayOrderView, RelayOrderPresenter> implements RelayOrderView {

    /**
     * Callers must store the property id as a long and the name as a string under these keys,
     * because createPresenter reads them with getLong and getString; a missing id reads as 0.
     */
    public static final String ARG_PROPERTY_ID = "pl.rennovel.msc.android.features.main.actions.orderingServices";
    public static final String ARG_PROPERTY_NAME_RELAY_ORDER = "pl.rennovel.msc.android.features.main.actions.relayOrderPropertyName";

    /**
     * Created only once per fragment instance in onCreateView and reused when the view is
     * recreated. It is shown while the presenter's check or order request is running.
     */
    private ProgressDialog mRelayOrderProgress;
    /**
     * Recreated on every onCreateView and handed to the secure-view check in onResume.
     */
    private ProgressDialog mSecureProgressDialog;


    /**
     * These fields are protected rather than private so that the binding class in the same package
     * can assign them directly.
     */
    @BindView(R.id.relay_order_recyclerView)
    protected RecyclerView mOrderingServicesRecyclerView;

    @BindView(R.id.already_ordered_view)
    protected LinearLayout mAlreadyOrderedView;

    @BindView(R.id.empty_state_view_text)
    protected TextView mEmptyStateViewTextView;

    private Unbinder mUnbinder;

    /**
     * Copied from the arguments in createPresenter; mPropertyName later feeds the form description
     * and both outcome messages.
     */
    private long mPropertyId;
    private String mPropertyName;

    @Override
    public RelayOrderPresenter createPresenter() {
        // Takes the presenter from the application-wide component, so the cast requires the app's
        // Application to be MySolidApp.
        RelayOrderPresenter presenter = ((MySolidApp) getActivity().getApplication())
                .getMySolidAppComponent().relayOrderPresenter();

        // The fields are filled here because the presenter's later callbacks into showRelayOrder
        // and showAlreadyOrdered read them.
        mPropertyId = getArguments().getLong(ARG_PROPERTY_ID);
        mPropertyName = getArguments().getString(ARG_PROPERTY_NAME_RELAY_ORDER);
        presenter.setPropertyId(mPropertyId);

        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_relay_order, container, false);
        // Binding has to happen before any of the three view fields is used; the Unbinder is kept
        // so onDestroyView can release them.
        mUnbinder = ButterKnife.bind(this, view);

        // The null check keeps one sending dialog per fragment across view recreations. It is not
        // cancelable, so the user cannot dismiss it while a request runs.
        if (mRelayOrderProgress == null) {
            mRelayOrderProgress = new ProgressDialog(getContext());
            mRelayOrderProgress.setCancelable(false);
            mRelayOrderProgress.setMessage(getString(R.string.contact_sending_progress));
        }

        mSecureProgressDialog = new ProgressDialog(getContext());

        mSecureProgressDialog.setMessage(getContext().getString(R.string.checking_secure_view));
        mSecureProgressDialog.setCancelable(false);

        return view;
    }

    /**
     * Sets the enabled state on the view and then recursively on every descendant of any
     * ViewGroup, so every button and input inside ends up in the same state.
     */
    private void enableAllButtons(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                enableAllButtons(vg.getChildAt(i), enabled);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        // This is the presenter's single adapter instance, so items added later by
        // onInitRelayOrder appear in this list.
        mOrderingServicesRecyclerView.setAdapter(getPresenter().getRelayOrderRecyclerViewAdapter());
        mOrderingServicesRecyclerView.setLayoutManager(layoutManager);

        // Starts the already-ordered check; its answer decides whether the order form or the
        // already-ordered panel is shown.
        initRelayOrdering();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is shown before the check starts and is passed to the presenter together with
        // the callback that re-enables the view tree.
        mSecureProgressDialog.show();
        getPresenter().showDialogIfSecured(getActivity(), mSecureProgressDialog, () -> enableAllButtons(getView(), true));
    }

    private void initRelayOrdering() {
        getPresenter().checkIfAlreadyOrdered(mPropertyId);
    }

    @Override
    public void showRelayOrder() {
        // Reattaches the presenter's adapter, then has the presenter fill it with the single relay
        // item built from the property name and id.
        mOrderingServicesRecyclerView.setAdapter(getPresenter().getRelayOrderRecyclerViewAdapter());
        getPresenter().onInitRelayOrder(mPropertyName, mPropertyId);
    }

    @Override
    public void showAlreadyOrdered(String orderDate, String orderTime) {
        // Swaps the list for the text panel and fills the message with the property name, order
        // date and order time as format arguments.
        mOrderingServicesRecyclerView.setVisibility(View.GONE);
        mAlreadyOrderedView.setVisibility(View.VISIBLE);

        mEmptyStateViewTextView.setText(
                getString(R.string.relay_order_already_ordered, mPropertyName, orderDate, orderTime));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the sending dialog keeps it from staying on screen after the view is gone;
        // unbinding then clears the bound view fields.
        mRelayOrderProgress.dismiss();
        mUnbinder.unbind();
    }

    @Override
    public void showRelayOrderProgress() {
        mRelayOrderProgress.show();
    }

    @Override
    public void hideRelayOrderProgress() {
        mRelayOrderProgress.dismiss();
    }

    @Override
    public void showRelayOrderError() {
        Toast.makeText(getContext(),
                getString(R.string.contact_services_error_sending),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRelayOrderSuccess() {
        Toast.makeText(getContext(),
                getString(R.string.contact_services_ordering_success),
                Toast.LENGTH_LONG).show();

        // After a successful order, the form is replaced by the same panel used for an earlier
        // order, this time with a success message.
        mOrderingServicesRecyclerView.setVisibility(View.GONE);
        mAlreadyOrderedView.setVisibility(View.VISIBLE);

        mEmptyStateViewTextView.setText(
                getString(R.string.relay_order_successful, mPropertyName));

    }

    @Override
    public void showEmptyFieldMessage() {
        // Called by the presenter when the order comment is blank.
        Toast.makeText(getContext(),
                R.string.additional_services_ordering_empty_field,
                Toast.LENGTH_SHORT).show();
    }
}
