/*
 * Shows the contact screen for one property: a list holding a single contact entry whose text
 * field sends a message, plus a card that opens the contact history. createPresenter builds the
 * presenter and hands it the property id from the fragment arguments. onCreateView binds the views
 * and prepares two progress dialogs, and onViewCreated attaches the presenter's adapter and fills
 * it. onResume disables the whole view tree and re-enables it only when the presenter's
 * secure-view check calls back. The presenter reports back through the ContactView methods at the
 * bottom to show progress, toasts and history.
 */
package pl.rennovel.msc.android.features.main.actions.contact;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ContactFragment extends MvpFragment<ContactView, ContactPresenter> implements ContactView {

    /**
     * Key under which the caller must store the property id in the arguments; it is read with
     * getLong, so a missing key yields 0.
     */
    public static final String ARG_PROPERTY_ID = "pl.rennovel.msc.android.features.main.actions.orderingServices";

    @BindView(R.id.contact_recyclerView)
    protected RecyclerView mOrderingServicesRecyclerView;

    @BindView(R.id.contact_history_card)
    protected CardView mContactHistoryCard;

    private Unbinder mUnbinder;

    private long mPropertyId;
    private ProgressDialog mContactProgress;
    private ProgressDialog mSecureProgressDialog;

    @NonNull
    @Override
    public ContactPresenter createPresenter() {
        // The presenter comes from the application's dependency component, so the hosting
        // application must be MySolidApp or this cast fails.
        ContactPresenter contactPresenter = ((MySolidApp) getActivity().getApplication())
                .getMySolidAppComponent()
                .contactPresenter();
        // getArguments() must not be null, so the fragment has to be created with an arguments
        // bundle; the id is passed on before the presenter is returned, so it is set before any
        // message can be sent.
        mPropertyId = this.getArguments().getLong(ARG_PROPERTY_ID);
        contactPresenter.setPropertyId(mPropertyId);

        return contactPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // The click goes to the presenter, which calls back showContactHistory, so navigation
        // always passes through the presenter.
        mContactHistoryCard.setOnClickListener(v -> getPresenter().doShowContactHistory());

        // The sending dialog is created only once per fragment instance and survives view
        // recreation, whereas the secure-check dialog below is replaced on every onCreateView.
        if (mContactProgress == null) {
            mContactProgress = new ProgressDialog(getContext());
            mContactProgress.setCancelable(false);
            mContactProgress.setMessage(getString(R.string.contact_sending_progress));
        }

        mSecureProgressDialog = new ProgressDialog(getContext());
        mSecureProgressDialog.setMessage(getContext().getString(R.string.checking_secure_view));
        mSecureProgressDialog.setCancelable(false);

        return view;
    }

    /**
     * Sets the enabled state on root and then recursively on every descendant, so one call locks
     * or unlocks the whole screen; a null root, for example getView() before the view exists, does
     * nothing.
     */
    private void enableAllButtons(View root, boolean shouldEnable) {

        if(root != null) {
            root.setEnabled(shouldEnable);
            if (root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;
                for (int i = 0; i < group.getChildCount(); i++) {
                    enableAllButtons(group.getChildAt(i), shouldEnable);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The adapter belongs to the presenter, so the same adapter and its items are reused when
        // the view is recreated.
        mOrderingServicesRecyclerView.setAdapter(getPresenter().getContactViewAdapter());
        mOrderingServicesRecyclerView.setLayoutManager(linearLayoutManager);
        // Fills the adapter with the single contact entry; the presenter replaces its contents, so
        // calling it again on a recreated view does not duplicate rows.
        initTypes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything is disabled before the check starts so nothing can be tapped meanwhile; only
        // the callback passed as the last argument re-enables it, and if that callback never runs
        // the screen stays locked.
        enableAllButtons(getView(), false);
        mSecureProgressDialog.show();
        getPresenter().showDialogIfSecured(
                getActivity(),
                mSecureProgressDialog,
                () -> enableAllButtons(getView(), true));
    }

    private void initTypes() {
        getPresenter().onInitContactType();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; after this the fields are null until the next onCreateView
        // binds again.
        mUnbinder.unbind();
    }

    @Override
    public void showContactProgress() {
        mContactProgress.show();
    }

    @Override
    public void hideContactProgress() {
        mContactProgress.dismiss();
    }

    @Override
    public void showContactError() {
        // Errors use a short toast, while success below uses a long one.
        BigToast.makeText(getContext(),
                getString(R.string.contact_services_error_sending),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showContactSuccess() {
        BigToast.makeText(getContext(),
                getString(R.string.contact_services_ordering_success),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void showContactHistory() {
        ((PropertyActionsActivity) getActivity()).getPresenter().doShowContactsHistory();
    }

    @Override
    public void showEmptyFieldMessage() {
        BigToast.makeText(getContext(),
                R.string.additional_services_ordering_empty_field,
                Toast.LENGTH_SHORT).show();
    }

}
