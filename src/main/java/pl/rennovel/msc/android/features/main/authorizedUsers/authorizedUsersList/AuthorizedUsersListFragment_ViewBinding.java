/*
 * Connects AuthorizedUsersListFragment's annotated fields to views in the inflated layout and
 * wires the add button's click to addAuthorizedUser. The fragment creates it through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, which clears the fields and
 * the click listener. A binding can be unbound only once.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.rennovel.msc.android.R;

public class AuthorizedUsersListFragment_ViewBinding implements Unbinder {
    private AuthorizedUsersListFragment target;

    /**
     * Keeps the add button so unbind can remove its click listener.
     */
    private View view2131296322;

    /**
     * Each required lookup throws if the layout lacks the id or the view has the wrong type, so
     * layout and fields must stay in step.
     */
    public AuthorizedUsersListFragment_ViewBinding(final AuthorizedUsersListFragment target, View source) {
        this.target = target;

        View view;
        target.mAuthorizedUsersListSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.authorized_user_list_swipe_refresh_layout, "field 'mAuthorizedUsersListSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mAuthorizedUsersListRecyclerView = Utils.findRequiredViewAsType(source, R.id.authorized_users_list_recycler_view, "field 'mAuthorizedUsersListRecyclerView'", RecyclerView.class);
        // The add button is looked up once and used both for the field and for the click listener.
        view = Utils.findRequiredView(source, R.id.add_authorized_user, "field 'mAddAuthorizedUserFloatingButton' and method 'addAuthorizedUser'");
        target.mAddAuthorizedUserFloatingButton = Utils.castView(view, R.id.add_authorized_user, "field 'mAddAuthorizedUserFloatingButton'", FloatingActionButton.class);
        view2131296322 = view;
        // A debouncing listener ignores rapid repeat taps, so addAuthorizedUser is not started
        // twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addAuthorizedUser();
            }
        });
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'mEmptyView'", LinearLayout.class);
        target.mEmptyStateViewTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_view_text, "field 'mEmptyStateViewTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        AuthorizedUsersListFragment target = this.target;
        // target is set to null on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAuthorizedUsersListSwipeRefreshLayout = null;
        target.mAuthorizedUsersListRecyclerView = null;
        target.mAddAuthorizedUserFloatingButton = null;
        target.mEmptyView = null;
        target.mEmptyStateViewTextView = null;

        view2131296322.setOnClickListener(null);
        view2131296322 = null;
    }
}
