/*
 * Displays the action cards for one property and turns taps on them into navigation. Each card's
 * click listener calls this fragment's own presenter. The presenter either calls straight back
 * into a show method here or, for relays, checks connectivity and starts a request while
 * showLoading hides the list behind a progress dialog. The show methods forward to the presenter
 * of the hosting PropertyActionsActivity, so the fragment must sit inside that activity. Views are
 * bound in onCreateView and unbound in onDestroyView, and the dialog is created once and reused.
 */
package pl.rennovel.msc.android.features.main.actions.actionsList;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleItem;

public class ActionsListFragment extends MvpFragment<ActionsListView, ActionsListPresenter> implements ActionsListView {

    @BindView(R.id.actions_list) protected LinearLayout actionsList;
    @BindView(R.id.card_transmitter_control) protected CardView mRelaysCard;
    @BindView(R.id.card_event_history) protected CardView mEventHistoryCard;
    @BindView(R.id.card_order_service) protected CardView mOrderServiceCard;
    @BindView(R.id.card_authorized_users) protected CardView mAuthorizedUser;
    @BindView(R.id.card_contact) protected CardView mContactCard;

    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private boolean actionListControll;

    @Override
    public ActionsListPresenter createPresenter() {
        // Mosby calls this to obtain the presenter, which is taken from the application's
        // component; the application object must be a MySolidApp or the cast throws.
        return ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().actionsListPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_actions_list, container, false);

        // The returned Unbinder is kept so onDestroyView can release the bound fields.
        unbinder = ButterKnife.bind(this, view);

        // The null check lets a fragment whose view is rebuilt keep the same dialog instead of
        // creating a new one each time.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.additional_services_getting_transmitters_progress));
        }

        actionListControll = true;

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Falls back to -1 when the host intent lacks the extra; the value is captured once here
        // and sent unchanged to the presenter on each relays tap.
        final long propertyId = getActivity().getIntent().getLongExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ID", -1L);

        mEventHistoryCard.setOnClickListener(view -> getPresenter().doShowEventHistory());

        mOrderServiceCard.setOnClickListener(view -> getPresenter().doShowOrderingServices());

        mAuthorizedUser.setOnClickListener(view -> getPresenter().doShowAuthorizedUsers());

        mContactCard.setOnClickListener(view -> getPresenter().doShowContact());

        mRelaysCard.setOnClickListener(view -> getPresenter().doShowRelays(propertyId));
    }

    @Override
    public void onStop() {

        // Listeners are cleared before super.onStop so no tap reaches the presenter while stopped;
        // onStart attaches fresh ones.
        mRelaysCard.setOnClickListener(null);
        mEventHistoryCard.setOnClickListener(null);
        mOrderServiceCard.setOnClickListener(null);
        mAuthorizedUser.setOnClickListener(null);
        mContactCard.setOnClickListener(null);

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound fields are null, which is why showLoading checks actionsList; a
        // second unbind without a new bind throws.
        unbinder.unbind();

        actionListControll = false;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * This forwarder and the others except showRelays need getActivity() to be a non-null
     * PropertyActionsActivity, or the cast or call throws.
     */
    @Override
    public void showEventHistory() {
        ((PropertyActionsActivity) getActivity()).getPresenter().doShowEventHistory();
    }

    @Override
    public void showOrderingAdditionalServices() {
        ((PropertyActionsActivity) getActivity()).getPresenter().doShowOrderingServices();
    }

    @Override
    public void showAuthorizedUsers() {
        ((PropertyActionsActivity) getActivity()).getPresenter().doShowAuthorizedUsers();
    }

    @Override
    public void showRelays() {
        // Unlike the other forwarders, this does nothing when the fragment is detached or the
        // activity has no presenter.
        if (getActivity() != null) {
            if (((PropertyActionsActivity) getActivity()).getPresenter() != null) {
                ((PropertyActionsActivity) getActivity()).getPresenter().doShowRelays();
            }
        }
    }

    @Override
    public void showRelayOrder() {
        ((PropertyActionsActivity) getActivity()).getPresenter().doShowRelayOrder();
    }

    @Override
    public void showContact() {
        ((PropertyActionsActivity) getActivity()).getPresenter().doShowContact();
    }

    @Override
    public void showSchedule() {
        ((PropertyActionsActivity) getActivity()).getPresenter().doShowSchedule();
    }

    @Override
    public void showEditSchedule(ScheduleItem scheduleItem) {
        ((PropertyActionsActivity) getActivity()).getPresenter().doShowEditSchedule(scheduleItem);
    }

    @Override
    public void showScheduleOrder() {
        ((PropertyActionsActivity) getActivity()).getPresenter().doShowScheduleOrder();
    }

    @Override
    public void showLoading(boolean loading) {
        // true shows the dialog unless it is already up and hides the list; false hides the dialog
        // and shows the list. The list checks cover calls arriving after unbinding.
        if (loading) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();

                if (!this.isRemoving() && !this.isResumed()) {
                    progressDialog.show();
                }
            }

            if (actionsList != null)
                actionsList.setVisibility(View.GONE);

        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                // hide keeps the dialog object, so a later showLoading(true) shows the same
                // instance again.
                progressDialog.hide();
            }
            if (actionsList != null)
                actionsList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTransmittersError() {
        // getContext is null once the fragment is detached, and then the toast is skipped.
        final Context context = getContext();

        if (context != null) {
            Toast.makeText(context, R.string.getting_transmitters_error, Toast.LENGTH_LONG).show();
        }
    }
}
