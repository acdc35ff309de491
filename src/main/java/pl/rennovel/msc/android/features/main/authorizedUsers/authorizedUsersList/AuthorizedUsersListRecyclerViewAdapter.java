/*
 * Feeds a RecyclerView with authorized-user rows and lets the user reorder them by dragging.
 * Callers fill it through clear or clearAndAddAll, each of which rebinds every row. Binding shows
 * the name, the phones and a not-confirmed label, and wires up the drag handle. A touch on the
 * handle asks the StartDragListener to begin a drag, during which swapItemOrder moves items in the
 * backing list. A tap on a row passes its item to ClickAuthorizedUser.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.rennovel.msc.android.R;

public class AuthorizedUsersListRecyclerViewAdapter extends RecyclerView.Adapter<AuthorizedUsersListRecyclerViewAdapter.AuthorizedUsersListViewHolder> {

    /**
     * Created once in the constructor and then changed in place, never reassigned.
     */
    private List<AuthorizedUsersListItem> mAuthorizedUsersListItems;
    /**
     * Static, so it is shared by every adapter instance; row clicks go to the handler passed to
     * the most recently constructed adapter.
     */
    private static ClickAuthorizedUser mClickAuthorizedUser;
    private StartDragListener mDragListener;

    /**
     * Interface, który posiada wskazanie co należy zrobić po kliknięciu w daną pozycję.
     */
    public interface ClickAuthorizedUser {
        void clickAuthorizedUser(AuthorizedUsersListItem authorizedUsersListItem);

        void editAuthorizedUser(Long authorizedUserId);

        void resetPasswordAuthorizedUser(Long authorizedUserId);

        void deleteAuthorizedUser(Long authorizedUserId);
    }

    /**
     * Interface, który wskazuje, co należy zrobić podczas przeciągania danego elementu.
     */
    public interface StartDragListener {
        void requestDrag(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Tworzy adapter obsługujący kliknięcia i przeciąganie elementów listy.
     *
     * @param mClickAuthorizedUser - obsługa kliknięć w element listy.
     * @param dragListener - obsługa rozpoczęcia przeciągania elementu.
     */
    public AuthorizedUsersListRecyclerViewAdapter(ClickAuthorizedUser mClickAuthorizedUser, StartDragListener dragListener) {
        AuthorizedUsersListRecyclerViewAdapter.mClickAuthorizedUser = mClickAuthorizedUser;
        this.mDragListener = dragListener;
        mAuthorizedUsersListItems = new ArrayList<>();

    }
    void clear() {
        mAuthorizedUsersListItems.clear();
        notifyDataSetChanged();
    }
    /**
     * The items are copied into the adapter's own list, so later structural changes to the
     * caller's list do not change the rows.
     */
    void clearAndAddAll(List<AuthorizedUsersListItem> objects) {
        mAuthorizedUsersListItems.clear();
        mAuthorizedUsersListItems.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public AuthorizedUsersListViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_authorized_users, parent, false);

        return new AuthorizedUsersListViewHolder(view);
    }

    /**
     * Called while dragging. It reorders the backing list itself, so getmAuthorizedUsersListItems
     * returns the order currently shown on screen.
     */
    public void swapItemOrder(int fromPos, int toPos) {
        Collections.swap(mAuthorizedUsersListItems, fromPos, toPos);
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public void onBindViewHolder(final AuthorizedUsersListViewHolder holder, int position) {
        AuthorizedUsersListItem authorizedUsersListItem = mAuthorizedUsersListItems.get(position);

        holder.mUserTextView.setText(authorizedUsersListItem.getUser());
        // With a second phone both are joined by a comma and a space, e.g. 111 and 222 show as
        // "111, 222"; otherwise only the first phone is shown.
        if (authorizedUsersListItem.getSecondPhone() != null && !authorizedUsersListItem.getSecondPhone().isEmpty()) {
            holder.mPhoneTextView.setText(authorizedUsersListItem.getFirstPhone() + ", " + authorizedUsersListItem.getSecondPhone());
        } else {
            holder.mPhoneTextView.setText(authorizedUsersListItem.getFirstPhone());
        }
        // The not-confirmed label is visible only for users that are not confirmed.
        holder.mNotConfirmedTextView.setVisibility(authorizedUsersListItem.getConfirmed() ? View.GONE : View.VISIBLE);
        // Set on every bind because holders are reused for other positions. It starts a drag on
        // finger down and returns false so the touch is not consumed.
        holder.mDragButtonsLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDragListener.requestDrag(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return mAuthorizedUsersListItems.size();
    }

    /**
     * ViewHolder, który wykrywa naciśnięcie w pojedynczy element listy recyclerView.
     */
    class AuthorizedUsersListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mUserTextView;
        TextView mPhoneTextView;
        TextView mNotConfirmedTextView;
        ConstraintLayout mDragButtonsLayout;

        public AuthorizedUsersListViewHolder(View view) {
            super(view);

            // The whole row view is clickable and reports through onClick below.
            view.setOnClickListener(this);

            mUserTextView = view.findViewById(R.id.user_tv);
            mPhoneTextView = view.findViewById(R.id.phone_tv);
            mNotConfirmedTextView = view.findViewById(R.id.not_confirmed_text_view);
            mDragButtonsLayout = view.findViewById(R.id.drag_buttons_layout);

        }

        /**
         * Przekazuje kliknięty element listy do obsługi kliknięć.
         */
        @Override
        public void onClick(View view) {
            // The position is read at click time, so it reflects any moves made by dragging after
            // the row was bound.
            int position = getAdapterPosition();
            AuthorizedUsersListItem authorizedUsersListItem = mAuthorizedUsersListItems.get(position);
            mClickAuthorizedUser.clickAuthorizedUser(authorizedUsersListItem);
        }
    }

    /**
     * Returns the live backing list, not a copy; changes made through it bypass the adapter's
     * change notifications.
     */
    public List<AuthorizedUsersListItem> getmAuthorizedUsersListItems() {
        return mAuthorizedUsersListItems;
    }
}
