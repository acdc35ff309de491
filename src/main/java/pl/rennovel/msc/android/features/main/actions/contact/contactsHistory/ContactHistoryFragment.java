/*
 * Shows the contact history of the property held by the hosting PropertyActionsActivity as a list,
 * with one panel shared by the empty and error states and a blocking progress dialog. Once its
 * view exists, it gives the presenter's adapter to the RecyclerView and asks the presenter to
 * download the history. The presenter then calls back through the ContactHistoryView methods to
 * show or hide the dialog and to switch between the list and the panel. The host activity must be
 * a PropertyActionsActivity, because the property id is read by casting getActivity(). Tapping the
 * panel repeats the download.
 */
package pl.rennovel.msc.android.features.main.actions.contact.contactsHistory;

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
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.ui.widget.DividerItemDecoration;
import pl.rennovel.msc.android.utility.BigToast;

public class ContactHistoryFragment extends MvpFragment<ContactHistoryView, ContactHistoryPresenter>
        implements ContactHistoryView {

    @BindView(R.id.contactHistory_recyclerView)
    protected RecyclerView mContactHistoryRecyclerView;
    @BindView(R.id.empty_state_view)
    protected LinearLayout mEmptyView;
    @BindView(R.id.empty_state_view_text)
    protected TextView mEmptyStateViewTextView;

    private Unbinder mUnbinder;
    /**
     * Kept by the fragment instance rather than the view, so it outlives a destroyed view.
     * setCancelable(false) means only the presenter's hide call closes it.
     */
    private ProgressDialog mGettingContactHistoryProgressDialog;

    @Override
    public ContactHistoryPresenter createPresenter() {
        // Takes the presenter from the application's dependency component, so the application
        // object must be a MySolidApp.
        return ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().contactHistoryPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_history, container, false);
        // Fills the three @BindView fields from the inflated layout. The returned Unbinder is kept
        // so onDestroyView can release them.
        mUnbinder = ButterKnife.bind(this, view);
        // The empty/error panel doubles as a retry button: a tap runs the same download as
        // initContactHistory, for the same property id.
        mEmptyView.setOnClickListener(v -> getPresenter().onDownloadHistoryContacts(((PropertyActionsActivity) getActivity()).getPropertyId()));

        // The null check keeps a single dialog per fragment when onCreateView runs again after the
        // view was destroyed. It also ensures the dialog exists before onViewCreated starts the
        // first download, which shows it.
        if (mGettingContactHistoryProgressDialog == null) {
            mGettingContactHistoryProgressDialog = new ProgressDialog(getContext());
            mGettingContactHistoryProgressDialog.setCancelable(false);
            mGettingContactHistoryProgressDialog.setMessage(getString(R.string.contact_getting_history));
        }

        return view;
    }

    /**
     * Walks the view tree depth-first and sets the flag on the given view and every descendant,
     * not only buttons. For example, a LinearLayout holding two TextViews gets three setEnabled
     * calls.
     */
    private void enableAllButtons(View v, boolean isEnable) {
        v.setEnabled(isEnable);

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;

            for (int i = 0; i < vg.getChildCount(); i++) {
                enableAllButtons(vg.getChildAt(i), isEnable);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The adapter belongs to the presenter, so the rows live as long as the presenter, not as
        // long as this view.
        mContactHistoryRecyclerView.setAdapter(getPresenter().getHistoryContactsRecyclerViewAdapter());
        mContactHistoryRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext());
        mContactHistoryRecyclerView.addItemDecoration(dividerItemDecoration);

        // The download starts only after the RecyclerView has its adapter and layout manager, so
        // the presenter's results land in a list that can draw them.
        initContactHistory();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the enabled state of the whole view tree
        enableAllButtons(getView(), true);
    }

    private void initContactHistory() {
        getPresenter().onDownloadHistoryContacts(((PropertyActionsActivity) getActivity()).getPropertyId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment no longer holds the destroyed views.
        mUnbinder.unbind();
    }

    /**
     * Uses the shared panel with the no-data text and hides the list.
     */
    @Override
    public void doEmptyStateFragment() {
        mEmptyView.setVisibility(View.VISIBLE);
        mContactHistoryRecyclerView.setVisibility(View.GONE);
        mEmptyStateViewTextView.setText(getString(R.string.no_data_available));
    }

    /**
     * Same panel as the empty state, but with the tap-to-refresh server error text; the listener
     * set in onCreateView makes that tap retry.
     */
    @Override
    public void doErrorView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mContactHistoryRecyclerView.setVisibility(View.GONE);
        mEmptyStateViewTextView.setText(getString(R.string.error_server_connection_tap_to_refresh));
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mContactHistoryRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGettingOrderedServicesError() {
        // A short toast shown on top of the error panel; both are shown on every failed download.
        BigToast.makeText(getContext(), getString(R.string.contact_error_getting_history), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGettingOrderedServicesHistoryProgress() {
        // Relies on the dialog built in onCreateView, so it must not be called before the view is
        // created.
        mGettingContactHistoryProgressDialog.show();
    }

    @Override
    public void hideGettingOrderedServicesHistoryProgress() {
        mGettingContactHistoryProgressDialog.dismiss();
    }

}
