/*
 * Hosts the authorized-users screens of one property, swapping a list, an add form and an edit
 * form fragment into a single container as the presenter directs. onCreate reads the property id
 * and name from the launching intent, sets up the toolbar, then delegateIntent picks the first
 * screen from a target extra. Fragments are cached per class in a map, so repeated navigation
 * reuses one instance of each. Whether an add or edit entry is in that map is how onBackPressed
 * tells a form from the list. Back presses and PIN dismissals go to the presenter, which calls
 * back into the show methods here.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.addAuthorizedUser.AddAuthorizedUserFragment;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.editAuthorizedUser.EditAuthorizedUserFragment;
import pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList.AuthorizedUsersListFragment;
import pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList.AuthorizedUsersListPresenter;
import pl.rennovel.msc.android.features.shared.BaseMvpActivity;
import pl.rennovel.msc.android.utility.secureView.SecureView;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

public class PropertyAuthorizedUsersActivity extends BaseMvpActivity<PropertyAuthorizedUsersView, PropertyAuthorizedUsersPresenter> implements PropertyAuthorizedUsersView, SecureView {
    public static final String EXTRA_PROPERTY_ID = "pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ID";
    public static final String EXTRA_PROPERTY_AUTHORIZED_USER_TITLE = "pl.rennovel.msc.android.extras.EXTRA_PROPERTY_AUTHORIZED_USER_TITLE";
    public static final String EXTRA_AUTHORIZED_USER = "pl.rennovel.msc.android.extras.EXTRA_AUTHORIZED_USER";
    /**
     * The intent value under this key is expected to be one of the three target constants below;
     * delegateIntent treats a missing or empty value as the list target.
     */
    public static final String KEY_SHOW_AUTHORIZED_USER =
            "pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersActivity.SHOW_AUTHORIZED_USER";
    public static final String KEY_SHOW_AUTHORIZED_USER_USERS_LIST =
            "pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersActivity.SHOW_AUTHORIZED_USER_USERS_LIST";
    public static final String KEY_SHOW_AUTHORIZED_USER_ADD_USER =
            "pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersActivity.SHOW_AUTHORIZED_USER_ADD_USER";
    public static final String KEY_SHOW_AUTHORIZED_USER_EDIT_USER =
            "pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersActivity.SHOW_AUTHORIZED_USER_EDIT_USER";
    /**
     * Holds -1 when the launching intent lacks EXTRA_PROPERTY_ID, because of the default passed to
     * getLongExtra.
     */
    private Long mPropertyId;
    private String mPropertyName;
    /**
     * Stays null until the edit path runs, either from the intent in delegateIntent or through
     * showFormForEditAuthorizedUser; getAuthorizedUser exposes it.
     */
    private AuthorizedUserMySolidEsimonDto mAuthorizedUser;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    /**
     * Lazily filled cache keyed by fragment class, so each screen type has at most one instance
     * per activity.
     */
    private Map<Class<? extends Fragment>, Fragment> mFragments = new HashMap<>();

    public Long getPropertyId() {
        return mPropertyId;
    }

    public String getPropertyName() {
        return mPropertyName;
    }

    public AuthorizedUserMySolidEsimonDto getAuthorizedUser() {
        return mAuthorizedUser;
    }

    @Override
    public PropertyAuthorizedUsersPresenter createPresenter() {
        // The cast requires the application object to be MySolidApp, whose component supplies the
        // presenter.
        return ((MySolidApp) getApplication()).getMySolidAppComponent().propertyAuthorizedUsersPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_authorized_users);
        mPropertyId = getIntent().getLongExtra(EXTRA_PROPERTY_ID, -1);
        mPropertyName = getIntent().getStringExtra(EXTRA_PROPERTY_AUTHORIZED_USER_TITLE);
        toolbar.setTitle(mPropertyName);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // This second setTitle replaces the property name set just above; the name is shown
        // through the custom toolbar_title view instead.
        toolbar.setTitle(R.string.back);
        // The arrow is routed to the presenter rather than to onBackPressed here, so the presenter
        // decides the next screen.
        toolbar.setNavigationOnClickListener(v -> getPresenter().onBackPressed());
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(mPropertyName);
        // Selecting the TextView is what lets a marquee-ellipsized title scroll.
        toolbarTitle.setSelected(true);

        // Runs after the fields above are set, because the presenter callbacks it triggers can
        // read mPropertyId and mPropertyName.
        delegateIntent(getIntent());
    }

    private void delegateIntent(Intent intent) {
        boolean skipProtectedPropertiesList = isSkipProtectedPropertiesList(intent);
        getPresenter().doShowAuthorizedUsers(skipProtectedPropertiesList);

        // A non-empty target that matches none of the cases leaves only the list request made just
        // above.
        String target = intent.getStringExtra(KEY_SHOW_AUTHORIZED_USER);

        if (TextUtils.isEmpty(target)) {
            target = KEY_SHOW_AUTHORIZED_USER_USERS_LIST;
        }

        switch (target) {
            case KEY_SHOW_AUTHORIZED_USER_ADD_USER: {
                getPresenter().doShowFormForNewAuthorizedUser();
                break;
            }
            case KEY_SHOW_AUTHORIZED_USER_EDIT_USER: {
                // The cast throws if the extra holds another Serializable type, and a missing
                // extra yields null.
                mAuthorizedUser = (AuthorizedUserMySolidEsimonDto) intent.getSerializableExtra(EXTRA_AUTHORIZED_USER);
                getPresenter().doShowFormForEditAuthorizedUser(mAuthorizedUser);
                break;
            }
            case KEY_SHOW_AUTHORIZED_USER_USERS_LIST: {
                getPresenter().doShowAuthorizedUsers(skipProtectedPropertiesList);
            }
        }
    }

    private boolean isSkipProtectedPropertiesList(Intent intent) {
        // This is the same extra key showActionsList writes, so the skip flag survives the round
        // trip between the two activities.
        return intent.getBooleanExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_SKIP_PROTECTED_PROPERTIES", false);
    }

    @Override
    public void onBackPressed() {
        AuthorizedUsersListFragment authorizedUsersListFragment = getAuthorizedUsersListFragment();
        Fragment addAuthorizedUserFragment = mFragments.get(AddAuthorizedUserFragment.class);
        Fragment editAuthorizedUserFragment = mFragments.get(EditAuthorizedUserFragment.class);

        // A cached form means a form was opened. Both form entries are dropped so the next open
        // builds a fresh fragment, and the presenter chooses where to go.
        if (addAuthorizedUserFragment != null || editAuthorizedUserFragment != null) {
            mFragments.remove(AddAuthorizedUserFragment.class);
            mFragments.remove(EditAuthorizedUserFragment.class);
            getPresenter().onBackPressed();
        } else {
            // The list fragment is told about the back press first, then super finishes this
            // activity.
            authorizedUsersListFragment.onBackPressed();
            super.onBackPressed();
        }
    }

    @Override
    public void showAuthorizedUsersList() {
        // Reuses the cached list fragment when there is one, so returning from a form shows the
        // same instance.
        if (mFragments.get(AuthorizedUsersListFragment.class) == null) {
            mFragments.put(AuthorizedUsersListFragment.class, new AuthorizedUsersListFragment());
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_property_authorized_users, mFragments.get(AuthorizedUsersListFragment.class))
                .commit();
    }

    @Override
    public void showFormForNewAuthorizedUser() {
        if (mFragments.get(AddAuthorizedUserFragment.class) == null) {
            mFragments.put(AddAuthorizedUserFragment.class, new AddAuthorizedUserFragment());
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_property_authorized_users, mFragments.get(AddAuthorizedUserFragment.class), "ADD_AUTHORIZED_USER_TAG")
                .commit();
    }

    @Override
    public void showFormForEditAuthorizedUser(AuthorizedUserMySolidEsimonDto authorizedUser) {
        // The user is stored before the transaction so getAuthorizedUser returns it once the edit
        // fragment is shown.
        mAuthorizedUser = authorizedUser;
        if (mFragments.get(EditAuthorizedUserFragment.class) == null) {
            mFragments.put(EditAuthorizedUserFragment.class, new EditAuthorizedUserFragment());
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // None of these transactions is added to the back stack, so system back always reaches
        // onBackPressed above.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_property_authorized_users, mFragments.get(EditAuthorizedUserFragment.class))
                .commit();
    }

    @Override
    public void showActionsList(boolean skipProtectedProperties) {
        Intent intent = new Intent(this, PropertyActionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(EXTRA_PROPERTY_ID, mPropertyId);
        intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ACTIONS_TITLE", mPropertyName);
        // The flag is written only when true; the receiving side reads an absent extra as false.
        if (skipProtectedProperties) {
            intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_SKIP_PROTECTED_PROPERTIES", true);
        }

        startActivity(intent);
    }

    @Override
    public void returnToPrevious() {
        // Reuses onBackPressed so the form-versus-list decision stays in one place.
        onBackPressed();
    }

    public AuthorizedUsersListFragment getAuthorizedUsersListFragment() {
        return (AuthorizedUsersListFragment) mFragments.get(AuthorizedUsersListFragment.class);
    }

    @Override
    public void onSecureViewPinDismissed(PinSecuredActionsEnumV1 action) {
        // The list-view action finishes the activity. Delete hands the list fragment's presenter
        // to this presenter to decide. Any other action returns to the list with skipping off.
        if (action.equals(PinSecuredActionsEnumV1.VIEW_AUTHORIZED_USER_LIST)) {
            finish();
        } else if (action.equals(PinSecuredActionsEnumV1.VIEW_DELETE_AUTHORIZED_USER)) {
            AuthorizedUsersListPresenter presenter =
                    getAuthorizedUsersListFragment().getPresenter();
            getPresenter().doFinishIfPinCanceled(presenter);
        } else {
            getPresenter().doShowAuthorizedUsers(false);
        }
    }
}
