/*
 * Shows a property's authorized users in a drag-reorderable list and sends every user action to
 * the presenter. On each resume the whole view is disabled and covered by the empty state while
 * the presenter runs a PIN check. Only the check's success callback downloads the list and turns
 * the views back on. Item taps open a details dialog that gets the same callback object the
 * adapter uses. Before showing details, opening the add form, or handling back, the adapter's
 * current order goes to the presenter so drag reordering is saved. Add and edit forms open through
 * the host activity's presenter.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.List;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.dialog.AuthorizedUserDialog;
import pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersActivity;
import pl.rennovel.msc.android.ui.widget.DividerItemDecoration;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

/**
 * Showing list of authorized users allowing to show authorized user details, add new authorized user,
 * delete authorized user, show edit view of authorized user
 */
public class AuthorizedUsersListFragment extends MvpFragment<AuthorizedUsersListView, AuthorizedUsersListPresenter>
        implements AuthorizedUsersListView, OnBackPressedAuthorizedUser {
    @BindView(R.id.authorized_user_list_swipe_refresh_layout)
    protected SwipeRefreshLayout mAuthorizedUsersListSwipeRefreshLayout;

    @BindView(R.id.authorized_users_list_recycler_view)
    protected RecyclerView mAuthorizedUsersListRecyclerView;

    /**
     * Created in onViewCreated. It holds the current items, including any drag reordering, and
     * they are sent to the presenter on refresh, details, add and back.
     */
    private AuthorizedUsersListRecyclerViewAdapter mAuthorizedUsersListRecyclerViewAdapter;

    @BindView(R.id.add_authorized_user)
    protected FloatingActionButton mAddAuthorizedUserFloatingButton;

    /**
     * Read from the host activity in onCreateView and passed with every download, refresh and
     * order update.
     */
    private Long mPropertyId;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder mUnbinder;

    /**
     * Each dialog is created once and reused if the view is recreated, because fields outlive the
     * view. The download and secure-check dialogs are non-cancelable; the others can be dismissed.
     */
    private ProgressDialog mGettingAuthorizedUsersListProgressDialog;
    private ProgressDialog mRemovingAuthorizedUserProgressDialog;
    private ProgressDialog mResettingPasswordAuthorizedUserProgressDialog;
    private ProgressDialog mSavingAuthorizedUserOrderProgressDialog;
    /**
     * Shown before each PIN check and handed to the presenter together with the action being
     * checked.
     */
    private ProgressDialog mSecureProgressDialog;

    @BindView(R.id.empty_state_view)
    protected LinearLayout mEmptyView;

    @BindView(R.id.empty_state_view_text)
    protected TextView mEmptyStateViewTextView;

    /**
     * Built in onViewCreated before the adapter, because the adapter constructor takes both
     * listeners.
     */
    private AuthorizedUsersListRecyclerViewAdapter.ClickAuthorizedUser mClickAuthorizedUser;
    private AuthorizedUsersListRecyclerViewAdapter.StartDragListener mStartDragListener;
    /**
     * Assigned after the adapter is created. The drag listener reads it only when a drag starts,
     * and it is set by then.
     */
    private ItemTouchHelper touchHelper;

    /**
     * Dragging is allowed in all four directions. The swipe flags are 0, so rows cannot be swiped
     * away.
     */
    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            // The adapter swaps its own items. Returning false tells ItemTouchHelper the move was
            // not done, so its onMoved hook is not called.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            mAuthorizedUsersListRecyclerViewAdapter.swapItemOrder(fromPosition, toPosition);
            return false;
        }

        // No swipe directions are enabled above, so nothing is handled here.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        /**
         * @description Dragging on long press is disabled; dragging is started by the drag listener
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

    };


    /**
         * Method used to create new presenter using MySolidApp component
         */
    @Override
    public AuthorizedUsersListPresenter createPresenter() {
        // Casts the application to MySolidApp and takes the presenter from its component, so an
        // activity must be attached when Mosby calls this.
        return ((MySolidApp)getActivity().getApplication()).getMySolidAppComponent().authorizedUsersListPresenter();
    }

    /**
     * Inflates the view and prepares listeners and progress dialogs
     *
     * @param savedInstanceState - current state
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_authorized_users_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The host must be a PropertyAuthorizedUsersActivity; any other host throws
        // ClassCastException here.
        mPropertyId = ((PropertyAuthorizedUsersActivity)getActivity()).getPropertyId();

        // Tapping the empty or error state retries the download for the same property.
        mEmptyView.setOnClickListener(tappedView -> {
            getPresenter().onDownloadAuthorizedUsers(getContext(), mPropertyId);
        });

        mAuthorizedUsersListSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh also passes the adapter's current items, so the presenter receives
            // any order changed by dragging.
            getPresenter().onAuthorizedUsersListRefreshed(getContext(), mPropertyId, mAuthorizedUsersListRecyclerViewAdapter.getmAuthorizedUsersListItems());
        });

        // The null checks keep existing dialogs when onCreateView runs again for a recreated view.
        if(mGettingAuthorizedUsersListProgressDialog == null) {
            mGettingAuthorizedUsersListProgressDialog = new ProgressDialog(getContext());
            // Non-cancelable, so back cannot hide the blocking download dialog.
            mGettingAuthorizedUsersListProgressDialog.setCancelable(false);
            mGettingAuthorizedUsersListProgressDialog.setMessage(getString(R.string.getting_authorized_users_list_in_progress));
        }

        if(mRemovingAuthorizedUserProgressDialog == null) {
            mRemovingAuthorizedUserProgressDialog = new ProgressDialog(getContext());
            mRemovingAuthorizedUserProgressDialog.setMessage(getString(R.string.removing_authorized_user_in_progress));
        }

        if(mResettingPasswordAuthorizedUserProgressDialog == null) {
            mResettingPasswordAuthorizedUserProgressDialog = new ProgressDialog(getContext());
            mResettingPasswordAuthorizedUserProgressDialog.setMessage(getString(R.string.reset_password_in_progress));
        }

        if (mSavingAuthorizedUserOrderProgressDialog == null) {
            mSavingAuthorizedUserOrderProgressDialog = new ProgressDialog(getContext());
            mSavingAuthorizedUserOrderProgressDialog
                    .setMessage(getString(R.string.saving_authorized_user_order_in_progress));
        }

        if(mSecureProgressDialog == null) {
            mSecureProgressDialog = new ProgressDialog(getContext());
            mSecureProgressDialog.setMessage(getContext().getString(R.string.checking_secure_view));
            // Non-cancelable, so back cannot dismiss it while the access check is pending.
            mSecureProgressDialog.setCancelable(false);
        }

        return view;
    }

    /**
     * Sets the enabled state of v and, recursively, of every descendant, not only buttons. For
     * example, with a LinearLayout holding a TextView and a button, all three views change.
     * Callers pass getView(), so it must not be null.
     */
    private void enableAllButtons(View v, boolean enabled) {
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                enableAllButtons(vg.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Method used when parent view is created
     *
     * @param view               - created view
     * @param savedInstanceState - current state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click and drag listeners are created first because the adapter constructor needs
        // them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        initOnClickAuthorizedUser();
        initDragListener();
        mAuthorizedUsersListRecyclerViewAdapter = new AuthorizedUsersListRecyclerViewAdapter(mClickAuthorizedUser, mStartDragListener);
        mAuthorizedUsersListRecyclerView.setAdapter(mAuthorizedUsersListRecyclerViewAdapter);
        mAuthorizedUsersListRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext());
        mAuthorizedUsersListRecyclerView.addItemDecoration(dividerItemDecoration);
        // Long-press drag is off, so a drag starts only through the adapter's drag listener.
        touchHelper = new ItemTouchHelper(simpleCallback);
        touchHelper.attachToRecyclerView(mAuthorizedUsersListRecyclerView);
    }

    private void initOnClickAuthorizedUser() {
        // Details and edit go straight through; reset-password and delete first show a
        // confirmation dialog.
        mClickAuthorizedUser = new AuthorizedUsersListRecyclerViewAdapter.ClickAuthorizedUser() {
            /**
             * @description Performs to show the details of authorized user
             * @param item - authorized users list item
             */
            @Override
            public void clickAuthorizedUser(AuthorizedUsersListItem item) {
                AuthorizedUsersListFragment.this.clickAuthorizedUser(item);
            }


            /**
             * @description Asks for confirmation of resetting authorized user password
             * @param authorizedUserId - authorized user id
             */
            @Override
            public void resetPasswordAuthorizedUser(Long authorizedUserId) {
                AuthorizedUsersListFragment.this.showYesNoDialogForResettingPasswordForAuthorizedUser(authorizedUserId);
            }

            /**
             * @description Performs to guide the user to the edit form view
             * @param authorizedUserId - authorized user id
             */
            @Override
            public void editAuthorizedUser(Long authorizedUserId) {
                AuthorizedUsersListFragment.this.editAuthorizedUser(authorizedUserId);
            }

            /**
             * @description Asks for confirmation of deleting the authorized user
             * @param authorizedUserId - authorized user id
             */
            @Override
            public void deleteAuthorizedUser(Long authorizedUserId) {
                AuthorizedUsersListFragment.this.showYesNoDialogForRemovingAuthorizedUser(authorizedUserId);
            }
        };
    }

    /**
     * Creates a listener which starts dragging the given item of authorized users list
     */
    private void initDragListener() {
        // touchHelper is read when the lambda runs, not when it is created, so this can be built
        // before touchHelper is assigned.
        mStartDragListener = holder -> {
            touchHelper.startDrag(holder);
        };
    }

    /**
     * @description Loads property authorized users
     */
    private void initAuthorizedUsersList() {
        getPresenter().onDownloadAuthorizedUsers(getContext(), mPropertyId);
    }

    /**
     * Method called when the Fragment is visible to user
     */
    @Override
    public void onResume() {
        super.onResume();
        // Every view is disabled and the empty state is shown before the PIN check, so the list
        // cannot be seen or used until access is granted.
        enableAllButtons(getView(), false);
        mSecureProgressDialog.show();
        // The flag is set to true before the check and set back to false only in the success
        // callback.
        getPresenter().setCloseAuthorizedUsersListIfPinCanceled(true);
        doEmptyStateFragment();
        // The callback runs only after access is confirmed. It downloads the list, re-enables the
        // views and clears the flag.
        getPresenter().showDialogIfSecured(getActivity(), mSecureProgressDialog,
                PinSecuredActionsEnumV1.VIEW_AUTHORIZED_USER_LIST, () -> {
                    initAuthorizedUsersList();
                    enableAllButtons(getView(), true);
                    getPresenter().setCloseAuthorizedUsersListIfPinCanceled(false);
                });
    }

    /**
     * Method used to unbind ButterKnife
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null. The unbinder throws if unbind is called
        // a second time.
        mUnbinder.unbind();
    }

    @Override
    public void showGettingAuthorizedUsersListProgress() {
        // Shows both the blocking dialog and the pull-to-refresh spinner; the hide method below
        // reverses both.
        mGettingAuthorizedUsersListProgressDialog.show();
        mAuthorizedUsersListSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideGettingAuthorizedUsersListProgress() {
        mGettingAuthorizedUsersListProgressDialog.dismiss();
        mAuthorizedUsersListSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * @description Showing empty view comunnicate with message
     */
    @Override
    public void doEmptyStateFragment() {
        // The refresh layout is hidden too, so pull-to-refresh is unavailable until hideEmptyView.
        // Until then, tapping the empty view is the only way to download again.
        mEmptyView.setVisibility(View.VISIBLE);
        mAuthorizedUsersListSwipeRefreshLayout.setVisibility(View.GONE);
        mAuthorizedUsersListRecyclerView.setVisibility(View.GONE);
        mEmptyStateViewTextView.setText(getString(R.string.no_authorized_users));
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mAuthorizedUsersListSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mAuthorizedUsersListRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * @description Showing error view about server connection; tapping the empty view
     * tries to download the list again
     */
    @Override
    public void doErrorView() {
        // Uses the same visibility as the empty state; only the text differs.
        mEmptyView.setVisibility(View.VISIBLE);
        mAuthorizedUsersListSwipeRefreshLayout.setVisibility(View.GONE);
        mAuthorizedUsersListRecyclerView.setVisibility(View.GONE);
        mEmptyStateViewTextView.setText(getString(R.string.error_server_connection_tap_to_refresh));
    }

    @Override
    public void showGettingAuthorizedUsersError() {
        // Stops only the pull-to-refresh spinner. The download dialog is closed by
        // hideGettingAuthorizedUsersListProgress.
        BigToast.makeText(getContext(), getString(R.string.error_getting_authorized_users), Toast.LENGTH_SHORT).show();
        mAuthorizedUsersListSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showRemoveAuthorizedUserProgress() {
        mRemovingAuthorizedUserProgressDialog.show();
    }

    @Override
    public void hideRemoveAuthorizedUserProgress() {
        mRemovingAuthorizedUserProgressDialog.dismiss();
    }

    @Override
    public void showResetPasswordAuthorizedUserProgress() {
        mResettingPasswordAuthorizedUserProgressDialog.show();
    }

    @Override
    public void hideResetPasswordAuthorizedUserProgress() {
        mResettingPasswordAuthorizedUserProgressDialog.dismiss();
    }


    /**
     * @description Showing information about performing action can be a information or an error
     * @param message - information message
     */
    @Override
    public void showInfo(int message) {
        // message is a string resource id, not text.
        BigToast.makeText(getContext(), getString(message), Toast.LENGTH_SHORT).show();
    }


    /**
     * @description Creating dialog window with authorized user details
     * @param item - authorized users list item contais information about authorized user
     */
    @Override
    public void clickAuthorizedUser(AuthorizedUsersListItem item) {
        // The dialog gets the adapter's callback object, so its actions take the same paths as the
        // list's. The current order is sent to the presenter before the dialog opens.
        Dialog dialog = new AuthorizedUserDialog(getContext(), mClickAuthorizedUser,
                item, getPresenter().getmSettingsManager());
        getPresenter().updateAuthorizedUsersOrder(mPropertyId, mAuthorizedUsersListRecyclerViewAdapter.getmAuthorizedUsersListItems());
        dialog.show();
    }

    /**
     * @description Perform to add new authorized user
     */
    @OnClick(R.id.add_authorized_user)
    public void addAuthorizedUser() {
        // Saves the current drag order before opening the add form.
        getPresenter().updateAuthorizedUsersOrder(mPropertyId, mAuthorizedUsersListRecyclerViewAdapter.getmAuthorizedUsersListItems());
        getPresenter().doShowFormForNewAuthorizedUser();
    }

    /**
     * Opens the form through the host activity's presenter, which requires a
     * PropertyAuthorizedUsersActivity host.
     */
    @Override
    public void showFormForNewAuthorizedUser() {
        ((PropertyAuthorizedUsersActivity)getActivity()).getPresenter().doShowFormForNewAuthorizedUser();
    }


    /**
     * @description Performs to reset authorized user password
     * @param authorizedUserId - authorized user id
     */
    @Override
    public void resetPasswordAuthorizedUser(Long authorizedUserId) {
        // Calls the presenter directly with no confirmation. The adapter's reset callback shows
        // the confirmation dialog instead.
        getPresenter().doResetPasswordAuthorizedUser(authorizedUserId, getContext());
    }

    /**
     * @description Performs to guide the user to the edit form view
     * @param authorizedUserId - authorized user id
     */
    @Override
    public void editAuthorizedUser(Long authorizedUserId) {
        getPresenter().doShowFormForEditAuthorizedUser(authorizedUserId);
    }

    /**
     * Passes the DTO to the host activity's presenter to open the edit form.
     */
    @Override
    public void showFormForEditAuthorizedUser(AuthorizedUserMySolidEsimonDto authorizedUserDto) {
        ((PropertyAuthorizedUsersActivity)getActivity()).getPresenter().doShowFormForEditAuthorizedUser(authorizedUserDto);
    }


    /**
     * @description Checks the PIN if required, then asks for confirmation of deleting the authorized user
     * @param authorizedUserId - authorized user id
     */
    @Override
    public void showYesNoDialogForRemovingAuthorizedUser(Long authorizedUserId) {
        // Shown before the check and handed to the presenter. The confirmation dialog appears only
        // if the success callback runs.
        mSecureProgressDialog.show();
        getPresenter().showDialogIfSecured(getActivity(), mSecureProgressDialog, PinSecuredActionsEnumV1.VIEW_DELETE_AUTHORIZED_USER,
                () -> {
                    afterShowDeleteAuthorizedUserPinDialog(authorizedUserId);
                });
    }

    private void afterShowDeleteAuthorizedUserPinDialog(Long authorizedUserId) {
        // Both buttons share one click handler, which tells them apart by the button code.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog);
        builder.setTitle(R.string.label_remove_authorized_user_title)
                .setMessage(R.string.label_remove_authorized_user_question)
                .setPositiveButton(R.string.confirm_remove_authorized_user, (dialog, which) -> {
                    deleteAuthorizedUserPinDialogClickListener(dialog, which, authorizedUserId);
                })
                .setNegativeButton(R.string.cancel_remove_authorized_user, (dialog, which) -> {
                    deleteAuthorizedUserPinDialogClickListener(dialog, which, authorizedUserId);
                });
        builder.show();
    }

    private void deleteAuthorizedUserPinDialogClickListener(DialogInterface dialog, int which, Long authorizedUserId) {
        // Only the positive button removes the user; the negative button just closes the dialog.
        if(which == DialogInterface.BUTTON_POSITIVE) {
            getPresenter().doRemoveAuthorizedUser(authorizedUserId, getContext());
        }
    }

    /**
     * @description Showing confirm dialog allowing user to confirm or cancel reset password
     * of authoried user
     * @param authorizedUserId - authorized user id
     */
    @Override
    public void showYesNoDialogForResettingPasswordForAuthorizedUser(Long authorizedUserId) {
        // Unlike delete, this confirmation is not preceded by a PIN check.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog);
        builder.setTitle(R.string.label_reset_authorized_user_password_title)
                .setMessage(R.string.label_reset_authorized_user_password_question)
                .setPositiveButton(R.string.confirm_reset_password_authorized_user, (dialog, which) -> {
                    resetPasswordDialogClickListener(dialog, which, authorizedUserId);
                })
                .setNegativeButton(R.string.cancel_reset_password_authorized_user, (dialog, which) -> {
                    resetPasswordDialogClickListener(dialog, which, authorizedUserId);
                });
        builder.show();
    }

    private void resetPasswordDialogClickListener(DialogInterface dialog, int which, Long authorizedUserId) {
        // Only the positive button resets the password.
        if(which == DialogInterface.BUTTON_POSITIVE) {
            getPresenter().doResetPasswordAuthorizedUser(authorizedUserId, getContext());
        }
    }

    @Override
    public void finishActivity() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void clearAdapter() {
        mAuthorizedUsersListRecyclerViewAdapter.clear();
    }

    @Override
    public void clearAdapterAndAddAll(List<AuthorizedUsersListItem> authorizedUserList) {
        // Replaces all of the adapter's items with the given list.
        mAuthorizedUsersListRecyclerViewAdapter.clearAndAddAll(authorizedUserList);
    }

    @Override
    public boolean onBackPressed() {
        // Saves the drag order on back, then always returns true.
        getPresenter().updateAuthorizedUsersOrder(mPropertyId, mAuthorizedUsersListRecyclerViewAdapter.getmAuthorizedUsersListItems());
        return true;
    }
}
