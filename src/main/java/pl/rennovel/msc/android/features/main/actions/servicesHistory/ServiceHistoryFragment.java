/*
 * Shows the ordered-services history of the property selected in the host PropertyActionsActivity.
 * The presenter comes from the application's component and owns the list adapter. When its view is
 * created, the fragment attaches that adapter and asks the presenter to download the history. The
 * presenter then calls back into the view methods here to switch between the list, an empty or
 * error panel, a toast and a blocking progress dialog. Tapping the empty or error panel repeats
 * the download.
 */
package pl.rennovel.msc.android.features.main.actions.servicesHistory;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.ui.widget.DividerItemDecoration;
import pl.rennovel.msc.android.utility.BigToast;

public class ServiceHistoryFragment extends MvpFragment<ServiceHistoryView, ServiceHistoryPresenter> implements ServiceHistoryView {
    @BindView(R.id.orderedServices_recyclerView)
    protected RecyclerView mOrderedServicesRecyclerView;

    @BindView(R.id.empty_state_view)
    protected LinearLayout mEmptyView;

    @BindView(R.id.empty_state_view_text)
    protected TextView mEmptyStateViewTextView;

    private ProgressDialog mGettingOrderedServicesHistoryProgressDialog;
    private Unbinder mUnbinder;

    @Override
    public ServiceHistoryPresenter createPresenter() {
        // Requires the host activity's application to be a MySolidApp; the cast fails otherwise.
        return ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().serviceHistoryPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordered_services, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);

        // Requires the host to be a PropertyActionsActivity, which supplies the property id for
        // the retry.
        mEmptyView.setOnClickListener((view1) -> getPresenter().onDownloadOrderedServices(((PropertyActionsActivity) getActivity()).getPropertyId()));

        // The dialog is built once per fragment instance and reused when the view is recreated.
        // setCancelable(false) stops the user from dismissing it while a download runs.
        if (mGettingOrderedServicesHistoryProgressDialog == null) {
            mGettingOrderedServicesHistoryProgressDialog = new ProgressDialog(getContext());
            mGettingOrderedServicesHistoryProgressDialog.setCancelable(false);
            mGettingOrderedServicesHistoryProgressDialog.setMessage(getString(R.string.additional_services_getting_ordered_services_progress));
        }
        return view;
    }

    /**
     * Sets the enabled state on the view and, recursively, on every descendant, so a whole subtree
     * can be switched with one call.
     */
    private void enableAllButtons(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) view;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                enableAllButtons(child, enable);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The adapter is created and filled by the presenter; the fragment only attaches it.
        mOrderedServicesRecyclerView.setAdapter(getPresenter().getOrderedServicesRecyclerViewAdapter());
        mOrderedServicesRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext());
        mOrderedServicesRecyclerView.addItemDecoration(itemDecoration);
        // A fresh download starts each time the view is created.
        initOrderedServices();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the whole fragment view and all its children each time the fragment resumes.
        enableAllButtons(getView(), true);
    }

    private void initOrderedServices() {
        getPresenter().onDownloadOrderedServices(((PropertyActionsActivity) getActivity()).getPropertyId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * The empty and error states share one panel and differ only in its text; both hide the list.
     */
    @Override
    public void doEmptyStateFragment() {
        mEmptyView.setVisibility(View.VISIBLE);
        mOrderedServicesRecyclerView.setVisibility(View.GONE);
        mEmptyStateViewTextView.setText(getString(R.string.no_data_available));
    }

    @Override
    public void doErrorView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mOrderedServicesRecyclerView.setVisibility(View.GONE);
        mEmptyStateViewTextView.setText(getString(R.string.error_server_connection_tap_to_refresh));
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mOrderedServicesRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGettingOrderedServicesError() {
        BigToast.makeText(getContext(), getString(R.string.additional_services_error_getting_ordered_services), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGettingOrderedServicesHistoryProgress() {
        mGettingOrderedServicesHistoryProgressDialog.show();
    }

    @Override
    public void hideGettingOrderedServicesHistoryProgress() {
        mGettingOrderedServicesHistoryProgressDialog.dismiss();
    }
}
