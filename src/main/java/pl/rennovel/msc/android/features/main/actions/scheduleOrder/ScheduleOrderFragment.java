/*
 * Screen for ordering a schedule for one property, driven by ScheduleOrderPresenter through the
 * Mosby MVP base. The property id and name come from the fragment arguments. The id is handed to
 * the presenter when the presenter is created and is used to ask whether an order already exists.
 * Depending on the answer, the presenter calls either showAlreadyOrdered, which swaps the list for
 * a message panel, or showScheduleOrder, which fills the list with the order form. On each resume
 * a PIN access check runs through the presenter, and a blocking progress dialog covers network
 * calls.
 */
package pl.rennovel.msc.android.features.main.actions.scheduleOrder;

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

public class ScheduleOrderFragment extends MvpFragment<ScheduleOrderView, ScheduleOrderPresenter> implements ScheduleOrderView {

    @BindView(R.id.schedule_order_recyclerView) protected RecyclerView mOrderingServicesRecyclerView;
    @BindView(R.id.already_ordered_view) protected LinearLayout mAlreadyOrderedView;
    @BindView(R.id.empty_state_view_text) protected TextView mEmptyStateViewTextView;

    /**
     * Bundle keys for the property id and name; a missing id reads as 0 and a missing name as
     * null.
     */
    public static final String ARG_PROPERTY_ID = "pl.rennovel.msc.android.features.main.actions.orderingServices";
    public static final String ARG_PROPERTY_NAME_SCHEDULE_ORDER = "pl.rennovel.msc.android.features.main.actions.scheduleOrderPropertyName";

    private ProgressDialog mScheduleOrderProgress;
    private ProgressDialog mSecureProgressDialog;
    private Unbinder mUnbinder;
    private long mPropertyId;
    private String mPropertyName;

    @Override
    public ScheduleOrderPresenter createPresenter() {
        // Besides building the presenter, this method reads the arguments, so mPropertyId and
        // mPropertyName are valid only once the presenter exists.
        ScheduleOrderPresenter presenter = ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().scheduleOrderPresenter();
        mPropertyId = getArguments().getLong(ARG_PROPERTY_ID);
        mPropertyName = getArguments().getString(ARG_PROPERTY_NAME_SCHEDULE_ORDER);
        presenter.setPropertyId(mPropertyId);
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_order, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // An existing progress dialog is kept when the view is re-created, while the secure-check
        // dialog below is rebuilt each time.
        if (mScheduleOrderProgress == null) {
            mScheduleOrderProgress = new ProgressDialog(getContext());
            mScheduleOrderProgress.setCancelable(false);
            mScheduleOrderProgress.setMessage(getString(R.string.contact_sending_progress));
        }
        mSecureProgressDialog = new ProgressDialog(getContext());
        mSecureProgressDialog.setMessage(getContext().getString(R.string.checking_secure_view));
        mSecureProgressDialog.setCancelable(false);
        return view;
    }

    /**
     * Walks the view tree depth-first and sets the enabled state on every view, including the
     * root, not only on buttons.
     */
    private void enableAllButtons(View v, boolean enable) {
        v.setEnabled(enable);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                enableAllButtons(g.getChildAt(i), enable);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must stay first: the base-class call creates the presenter and attaches this view, and
        // getPresenter and the argument fields below depend on that.
        super.onViewCreated(view, savedInstanceState);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mOrderingServicesRecyclerView.setAdapter(getPresenter().getScheduleOrderRecyclerViewAdapter());
        mOrderingServicesRecyclerView.setLayoutManager(layoutManager);
        initScheduleOrdering();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is shown before the check so the screen is blocked while access is verified;
        // the callback re-enables the whole view tree once access is granted.
        mSecureProgressDialog.show();
        getPresenter().showDialogIfSecured(getActivity(), mSecureProgressDialog, () -> enableAllButtons(getView(), true));
    }

    private void initScheduleOrdering() {
        getPresenter().checkIfAlreadyOrdered(mPropertyId);
    }

    @Override
    public void showScheduleOrder() {
        // Re-attaches the presenter's adapter before the presenter fills it with the single order
        // item.
        mOrderingServicesRecyclerView.setAdapter(getPresenter().getScheduleOrderRecyclerViewAdapter());
        getPresenter().onInitScheduleOrder(mPropertyName, mPropertyId);
    }

    @Override
    public void showAlreadyOrdered(String date, String time) {
        mOrderingServicesRecyclerView.setVisibility(View.GONE);
        mAlreadyOrderedView.setVisibility(View.VISIBLE);
        // Hides the order list and shows a message built from the property name and the creation
        // date and time of the existing order.
        mEmptyStateViewTextView.setText(getString(R.string.schedule_order_already_ordered, mPropertyName, date, time));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so a progress dialog that is still showing does not outlive the
        // fragment's view; the unbind that follows clears the bound view fields.
        mScheduleOrderProgress.dismiss();
        mUnbinder.unbind();
    }

    @Override
    public void showScheduleOrderProgress() {
        mScheduleOrderProgress.show();
    }

    @Override
    public void hideScheduleOrderProgress() {
        mScheduleOrderProgress.dismiss();
    }

    @Override
    public void showScheduleOrderError() {
        Toast.makeText(getContext(), getString(R.string.contact_services_error_sending), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showScheduleOrderSuccess() {
        // After a successful order, the form is replaced by the same panel used for an existing
        // order, now showing a success message.
        Toast.makeText(getContext(), getString(R.string.contact_services_ordering_success), Toast.LENGTH_LONG).show();
        mOrderingServicesRecyclerView.setVisibility(View.GONE);
        mAlreadyOrderedView.setVisibility(View.VISIBLE);
        mEmptyStateViewTextView.setText(getString(R.string.schedule_order_successful, mPropertyName));
    }

    @Override
    public void showEmptyFieldMessage() {
        Toast.makeText(getContext(), R.string.additional_services_ordering_empty_field, Toast.LENGTH_SHORT).show();
    }
}
