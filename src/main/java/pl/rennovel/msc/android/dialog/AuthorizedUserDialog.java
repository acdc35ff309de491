/*
 * Shows one authorized user's details in a plain dialog with no title and hands the chosen action
 * back to the caller. onCreate sets the layout, findViews caches every view, then implementView
 * fills the texts, sets visibility from the item and wires the three buttons; that order matters
 * because implementView dereferences the cached views. The item and the SettingsManager are fixed
 * at construction. Each button dismisses the dialog before calling the matching
 * ClickAuthorizedUser method with the item's id.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList.AuthorizedUsersListItem;
import pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList.AuthorizedUsersListRecyclerViewAdapter;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public class AuthorizedUserDialog extends Dialog {

    // TextViews
    private TextView mUserTextView;
    private TextView mRoleTextView;
    private TextView mPhoneTextView;
    private TextView mEmailTitleTextView;
    private TextView mEmailTextView;
    private TextView mDescriptionTitleTextView;
    private TextView mDescriptionTextView;
    private TextView mActiveFromTitleTextView;
    private TextView mActiveFromTextView;
    private TextView mActiveToTitleTextView;
    private TextView mActiveToTextView;
    private View mNotConfirmedView;
    private TextView mNotConfirmedTextView;

    // Buttons
    private Button mResetPasswordAuthorizedUserButton;
    private Button mEditAuthorizedUserButton;
    private Button mDeleteAuthorizedUserButton;

    /**
     * Receives the reset-password, edit and delete actions; it is called without a null check, so
     * it must not be null.
     */
    private AuthorizedUsersListRecyclerViewAdapter.ClickAuthorizedUser mClickAuthorizedUser;
    private AuthorizedUsersListItem mAuthorizedUsersListItem;
    private SettingsManager mSettingsManager;

    public AuthorizedUserDialog(
            Context context,
            AuthorizedUsersListRecyclerViewAdapter.ClickAuthorizedUser clickAuthorizedUser,
            AuthorizedUsersListItem authorizedUsersListItem,
            SettingsManager settingsManager
    ) {
        super(context);
        mClickAuthorizedUser = clickAuthorizedUser;
        mAuthorizedUsersListItem = authorizedUsersListItem;
        mSettingsManager = settingsManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get rid of title bar and set layout
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The requestWindowFeature call above must come before this one, because a window refuses
        // feature requests once content has been set.
        setContentView(R.layout.dialog_authorized_user_details);

        // Find views
        findViews();

        // Initialize views
        implementView();
    }

    /**
     * Each lookup assumes the id exists in dialog_authorized_user_details; a missing id leaves the
     * field null and implementView then fails on it.
     */
    private void findViews() {

        // TextViews
        mUserTextView = findViewById(R.id.user_tv);
        mRoleTextView = findViewById(R.id.role_tv);
        mPhoneTextView = findViewById(R.id.phone_tv);
        mEmailTitleTextView = findViewById(R.id.email_title_tv);
        mEmailTextView = findViewById(R.id.email_tv);
        mDescriptionTitleTextView = findViewById(R.id.description_title_tv);
        mDescriptionTextView = findViewById(R.id.description_tv);
        mActiveFromTitleTextView = findViewById(R.id.active_from_title_tv);
        mActiveFromTextView = findViewById(R.id.active_from_tv);
        mActiveToTitleTextView = findViewById(R.id.active_to_title_tv);
        mActiveToTextView = findViewById(R.id.active_to_tv);
        mNotConfirmedView = findViewById(R.id.not_confirmed_view);
        mNotConfirmedTextView = findViewById(R.id.not_confirmed_text_view);

        // Buttons
        mResetPasswordAuthorizedUserButton = findViewById(R.id.reset_password_authorized_user_btn);
        mEditAuthorizedUserButton = findViewById(R.id.edit_authorized_user_btn);
        mDeleteAuthorizedUserButton = findViewById(R.id.delete_authorized_user_btn);
    }

    private void implementView() {

        // User
        mUserTextView.setText(mAuthorizedUsersListItem.getUser());

        // Role
        mRoleTextView.setText(mAuthorizedUsersListItem.getRole());

        // Phone
        if (mAuthorizedUsersListItem.getSecondPhone() != null && !mAuthorizedUsersListItem.getSecondPhone().isEmpty()) {
            // Two phones are joined with a comma, so first 123 and second 456 give "123, 456"; a
            // null or empty second phone shows only the first.
            mPhoneTextView.setText(mAuthorizedUsersListItem.getFirstPhone() + ", " + mAuthorizedUsersListItem.getSecondPhone());
        } else {
            mPhoneTextView.setText(mAuthorizedUsersListItem.getFirstPhone());
        }

        // Email
        mEmailTextView.setText(mAuthorizedUsersListItem.getEmail());

        // Description
        mDescriptionTextView.setText(mAuthorizedUsersListItem.getDescription());

        // Active from
        mActiveFromTextView.setText(mAuthorizedUsersListItem.getActiveFromDate());

        // Active to
        mActiveToTextView.setText(mAuthorizedUsersListItem.getActiveToDate());

        // Visibility of email title and textview
        mEmailTitleTextView.setVisibility(mAuthorizedUsersListItem.getEmail() == null ? View.GONE : View.VISIBLE);
        // Only a null email hides the email title and value; an empty string keeps both visible
        // with no text.
        mEmailTextView.setVisibility(mAuthorizedUsersListItem.getEmail() == null ? View.GONE : View.VISIBLE);

        // Visibility of description title and textview
        mDescriptionTitleTextView.setVisibility(mAuthorizedUsersListItem.getDescription() == null ? View.GONE : View.VISIBLE);
        // As with email, only a null description hides both description views.
        mDescriptionTextView.setVisibility(mAuthorizedUsersListItem.getDescription() == null ? View.GONE : View.VISIBLE);

        // Visibility of active from/to title and textviews
        mActiveFromTitleTextView.setVisibility(mAuthorizedUsersListItem.getTemporary() ? View.VISIBLE : View.GONE);
        // The active-from and active-to rows appear only for a temporary user; for anyone else the
        // dates set above stay hidden.
        mActiveFromTextView.setVisibility(mAuthorizedUsersListItem.getTemporary() ? View.VISIBLE : View.GONE);
        mActiveToTitleTextView.setVisibility(mAuthorizedUsersListItem.getTemporary() ? View.VISIBLE : View.GONE);
        mActiveToTextView.setVisibility(mAuthorizedUsersListItem.getTemporary() ? View.VISIBLE : View.GONE);

        // Visibility of not confirmed message
        mNotConfirmedView.setVisibility(mAuthorizedUsersListItem.getConfirmed() ? View.GONE : View.VISIBLE);
        // The not-confirmed banner and the reset-password button are opposites: an unconfirmed
        // user gets the banner and no reset button, a confirmed one the reverse.
        mNotConfirmedTextView.setVisibility(mAuthorizedUsersListItem.getConfirmed() ? View.GONE : View.VISIBLE);

        // Visibility of reset password button
        mResetPasswordAuthorizedUserButton.setVisibility(mAuthorizedUsersListItem.getConfirmed() ? View.VISIBLE : View.GONE);

        // Visibility of delete button
        if (mAuthorizedUsersListItem.getEmail() != null) {
            // Delete is hidden when the item's email equals the email held by SettingsManager.
            // When the item's email is null this branch is skipped and the button keeps its layout
            // visibility. The edit button is never hidden.
            mDeleteAuthorizedUserButton.setVisibility(!mAuthorizedUsersListItem.getEmail().equals(mSettingsManager.getEmail()) ? View.VISIBLE : View.GONE);
        }

        // Click listeners
        mResetPasswordAuthorizedUserButton.setOnClickListener(view -> {
            // The dialog is dismissed before the callback runs; the edit and delete buttons keep
            // the same order.
            dismiss();
            // Only the item's id is passed, so the callback has to look up anything else it needs.
            mClickAuthorizedUser.resetPasswordAuthorizedUser(mAuthorizedUsersListItem.getId());
        });
        mEditAuthorizedUserButton.setOnClickListener(view -> {
            dismiss();
            mClickAuthorizedUser.editAuthorizedUser(mAuthorizedUsersListItem.getId());
        });
        mDeleteAuthorizedUserButton.setOnClickListener(view -> {
            dismiss();
            mClickAuthorizedUser.deleteAuthorizedUser(mAuthorizedUsersListItem.getId());
        });
    }

}
