/*
 * Shows a property's event history as a paged list and keeps it hidden behind an access check each
 * time the screen resumes. The presenter owns the list adapter and loads the pages. Paginate asks
 * for more through onLoadMore and reads two flags, which the presenter sets through the view
 * methods at the bottom. onResume shows the empty-state layout, disables every view, shows a
 * non-cancelable progress dialog and then hands the dialog and a callback to the presenter. That
 * callback chooses between the list and the empty state and re-enables the views.
 */
package pl.rennovel.msc.android.features.main.actions.eventHistory;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.paginate.Paginate;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.ui.widget.DividerItemDecoration;

public class EventHistoryFragment extends MvpFragment<EventHistoryView, EventHistoryPresenter> implements EventHistoryView {
    private Unbinder mUnbinder;
    private Paginate mPaginate;
    /**
     * True while a page request is in flight. The presenter sets and clears it, and Paginate reads
     * it through isLoading so that it does not start a second request.
     */
    private boolean loadingInProgress;
    /**
     * Set once the presenter receives an empty page. Nothing here resets it, so from then on
     * Paginate stops asking for more items.
     */
    private boolean loadedAllItems = false;
    @BindView(R.id.empty_state_view)
    protected LinearLayout linearLayout;
    @BindView(R.id.eventHistory_recyclerView)
    protected RecyclerView mEventHistoryRecyclerView;
    private ProgressDialog mSecureProgressDialog;

    @Override
    public EventHistoryPresenter createPresenter() {
        // Requires the host application to be MySolidApp, because the presenter instance comes
        // from its component.
        return ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().eventHistoryPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_history, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mSecureProgressDialog = new ProgressDialog(getContext());
        mSecureProgressDialog.setMessage(getContext().getString(R.string.checking_secure_view));
        // The dialog is not cancelable, so the user cannot dismiss it while the access check
        // started in onResume is running.
        mSecureProgressDialog.setCancelable(false);
        return view;
    }

    /**
     * Sets the enabled state on this view and then, recursively and depth first, on every
     * descendant. A view that is not a ViewGroup ends the recursion.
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
        super.onViewCreated(view, savedInstanceState);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        // The presenter owns this adapter and fills it; the fragment only attaches it to the list.
        mEventHistoryRecyclerView.setAdapter(getPresenter().getEventHistoryRecyclerViewAdapter());
        mEventHistoryRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this.getContext());
        mEventHistoryRecyclerView.addItemDecoration(itemDecoration);

        initPaginate(new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                // The cast requires the host activity to be PropertyActionsActivity. Its property
                // id selects which events are paged.
                getPresenter().onLoadMore(((PropertyActionsActivity)getActivity()).getPropertyId());
            }

            @Override
            public boolean isLoading() {
                return loadingInProgress;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return loadedAllItems;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        linearLayout.setVisibility(View.VISIBLE);
        mEventHistoryRecyclerView.setVisibility(View.GONE);
        // Every view starts disabled and the list stays hidden until the access check calls back
        // into afterCheckAccessToView.
        enableAllButtons(getView(), false);

        mSecureProgressDialog.show();
        // The presenter passes the dialog and this callback on to its secure-view helper, which is
        // what later invokes afterCheckAccessToView.
        getPresenter().showDialogIfSecured(getActivity(), mSecureProgressDialog, () -> afterCheckAccessToView());
    }

    private void afterCheckAccessToView() {
        // The callback can arrive after the view has been destroyed. getView() is then null and
        // nothing is touched.
        if(getView() != null){
            // the first page may have come back empty before the access check: keep its empty state then
            boolean noEvents = loadedAllItems && getPresenter().getEventHistoryRecyclerViewAdapter().getItemCount() == 0;
            linearLayout.setVisibility(noEvents ? View.VISIBLE : View.GONE);
            mEventHistoryRecyclerView.setVisibility(noEvents ? View.GONE : View.VISIBLE);
            enableAllButtons(getView(), true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    public void initPaginate(Paginate.Callbacks callbacks) {
        // Paginate calls onLoadMore when the list is scrolled to within 4 items of its end, and it
        // shows a loading row at the bottom while isLoading returns true.
        mPaginate = Paginate.with(mEventHistoryRecyclerView, callbacks)
                .setLoadingTriggerThreshold(4)
                .addLoadingListItem(true)
                .build();
    }

    @Override
    public void noMoreDataToLoad() {
        // mPaginate exists only after onViewCreated, so the presenter may call this only once the
        // view is set up.
        mPaginate.setHasMoreDataToLoad(false);
    }

    @Override
    public void doEmptyStateFragment() {
        // Called by the presenter when page 0 comes back empty.
        linearLayout.setVisibility(View.VISIBLE);
        mEventHistoryRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingInProgress() {
        loadingInProgress = true;
    }

    @Override
    public void hideLoadingInProgress() {
        loadingInProgress = false;
    }

    @Override
    public void doLoadedAllItems() {
        loadedAllItems = true;
    }
}
