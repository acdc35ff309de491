/*
 * Lists the service types that can be ordered for one property, as the view side of a Mosby MVP
 * pair. createPresenter takes the presenter from the application component and gives it the
 * property id and name from the arguments. onCreateView binds the views, wires the clicks on the
 * history card and the empty panel, and builds the progress dialogs; onViewCreated attaches the
 * presenter's adapter and starts the type download. onResume disables the whole view tree until
 * the presenter's secure-view check calls back. The presenter then drives the screen through the
 * view methods below, and the host activity must be a PropertyActionsActivity.
 */
package pl.rennovel.msc.android.features.main.actions.orderingServices;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.utility.BigToast;

public class OrderingServicesFragment extends MvpFragment<OrderingServicesView, OrderingServicesPresenter> implements OrderingServicesView {

    /**
     * Bundle keys for the property id and name. createPresenter reads both, so whoever creates the
     * fragment must put them in its arguments; otherwise the id is read as 0 and the name as null.
     */
    public static final String ARG_PROPERTY_ID = "pl.rennovel.msc.android.features.main.actions.orderingServices";
    public static final String ARG_PROPERTY_NAME = "pl.rennovel.msc.android.features.main.actions.orderingServices-ARG_PROPERTY_NAME";

    @BindView(R.id.orderingServices_recyclerView)
    protected RecyclerView mOrderingServicesRecyclerView;

    @BindView(R.id.empty_state_view)
    protected LinearLayout mEmptyView;

    @BindView(R.id.empty_state_view_text)
    protected TextView mEmptyStateViewTextView;

    @BindView(R.id.additional_services_history_card)
    protected CardView mAdditionalServicesHistoryCard;

    private long mPropertyId;
    private String mPropertyName;

    private ProgressDialog mOrderingServiceProgress;

    protected ProgressDialog mGettingTypesProgress;

    private ProgressDialog mSecureProgressDialog;

    private Unbinder mUnbinder;


    @Override
    public OrderingServicesPresenter createPresenter() {
        // The presenter comes from the application's component, so the application must be
        // MySolidApp; the id and name are passed to the presenter before it is returned.
        MySolidApp app = (MySolidApp) this.getActivity().getApplication();
        OrderingServicesPresenter presenter = app.getMySolidAppComponent().orderingServicesPresenter();

        mPropertyId = this.getArguments().getLong(ARG_PROPERTY_ID);
        mPropertyName = this.getArguments().getString(ARG_PROPERTY_NAME);
        presenter.setPropertyId(mPropertyId);
        presenter.setPropertyName(mPropertyName);

        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordering_services, container, false);

        mUnbinder = ButterKnife.bind(this, view);

        // The empty panel doubles as a retry button: tapping it, for example after the connection
        // error text, downloads the types again using the activity's property id.
        mAdditionalServicesHistoryCard.setOnClickListener(v -> getPresenter().doShowServicesHistory());
        mEmptyView.setOnClickListener(v -> getPresenter().onDownloadTypes(((PropertyActionsActivity) this.getActivity()).getPropertyId()));

        // These two dialogs persist across view recreation because their fields outlive the view,
        // while the secure-view dialog below is rebuilt on every onCreateView.
        if (mOrderingServiceProgress == null) {
            mOrderingServiceProgress = new ProgressDialog(getContext());
            mOrderingServiceProgress.setCancelable(false);
            mOrderingServiceProgress.setMessage(this.getString(R.string.additional_services_ordering_progress));
        }

        if (mGettingTypesProgress == null) {
            mGettingTypesProgress = new ProgressDialog(getContext());
            mGettingTypesProgress.setCancelable(false);
            mGettingTypesProgress.setMessage(this.getString(R.string.additional_services_getting_services_types_progress));
        }

        mSecureProgressDialog = new ProgressDialog(this.getContext());
        mSecureProgressDialog.setMessage(this.getContext().getString(R.string.checking_secure_view));
        mSecureProgressDialog.setCancelable(false);

        return view;
    }


    /**
     * Sets enabled on v and, recursively, on every descendant; for a layout holding a card that
     * holds a text view, all three change. A null view does nothing.
     */
    private void enableAllButtons(View v, boolean enable) {
        if (v != null) {
            v.setEnabled(enable);
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    enableAllButtons(vg.getChildAt(i), enable);
                }
            }
        }
    }


    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        // The presenter owns the adapter; the fragment only attaches it, with a vertical
        // LinearLayoutManager.
        mOrderingServicesRecyclerView.setAdapter(this.getPresenter().getOrderingServicesRecyclerViewAdapter());
        mOrderingServicesRecyclerView.setLayoutManager(linearLayoutManager);

        // Service types are downloaded each time the view is created.
        initTypes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keep the view disabled until access to it has been checked
        enableAllButtons(this.getView(), false);
        // The dialog is shown here and handed to the presenter. The view is re-enabled only
        // through the callback, so if the check never calls it the screen stays disabled. The
        // check runs again on every resume.
        mSecureProgressDialog.show();
        this.getPresenter().showDialogIfSecured(this.getActivity(), mSecureProgressDialog, () -> enableAllButtons(getView(), true));

    }

    private void initTypes() {
        getPresenter().onDownloadTypes(((PropertyActionsActivity) this.getActivity()).getPropertyId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so UI methods that use them must not be
        // called once the view is destroyed.
        mGettingTypesProgress.dismiss();
        mUnbinder.unbind();
    }

    /*
    UI methods
     */
    @Override
    public void doEmptyStateFragment() {
        // The empty and error states share one panel and differ only in its text; hideEmptyView
        // switches back to the list.
        mEmptyView.setVisibility(View.VISIBLE);
        mOrderingServicesRecyclerView.setVisibility(View.GONE);
        mEmptyStateViewTextView.setText(this.getString(R.string.no_data_available));
    }

    @Override
    public void doErrorStateView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mOrderingServicesRecyclerView.setVisibility(View.GONE);
        mEmptyStateViewTextView.setText(this.getString(R.string.error_server_connection_tap_to_refresh));
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mOrderingServicesRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGettingTypesProgress() {
        mGettingTypesProgress.show();
    }

    @Override
    public void hideGettingTypesProgress() {
        mGettingTypesProgress.dismiss();
    }

    @Override
    public void showGettingTypesError() {
        BigToast.makeText(getContext(),
                this.getString(R.string.additional_services_error_getting_types),
                Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showOrderingServiceProgress() {
        mOrderingServiceProgress.show();
    }

    @Override
    public void hideOrderingServiceProgress() {
        mOrderingServiceProgress.dismiss();
    }

    @Override
    public void showOrderingServiceError() {
        BigToast.makeText(this.getContext(),
                this.getString(R.string.additional_services_error_ordering_service),
                Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showOrderingServiceSuccess() {
        BigToast.makeText(this.getContext(),
                this.getString(R.string.additional_services_ordering_success),
                Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Forwards to the host activity's presenter, so the host must be a PropertyActionsActivity.
     */
    @Override
    public void showOrderingServicesHistory() {
        ((PropertyActionsActivity) this.getActivity()).getPresenter().doShowServicesHistory();
    }

    @Override
    public void showEmptyFieldMessage() {
        BigToast.makeText(this.getContext(),
                R.string.additional_services_ordering_empty_field,
                Toast.LENGTH_SHORT)
                .show();
    }



}
