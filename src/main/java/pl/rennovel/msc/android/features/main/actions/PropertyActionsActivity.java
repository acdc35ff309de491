/*
 * Hosts every screen of one property's actions in a single container and swaps fragments in it as
 * the presenter asks. The intent supplies the property id, title and flags. onCreate copies them
 * into instance fields and into static fields that other classes read, then asks the presenter for
 * the actions list. Each show method builds a fragment, hands it the property id (and often the
 * name) as arguments or through setters, and replaces the container's content. The toolbar arrow,
 * system back and a dismissed PIN prompt all go to the presenter, which drives these show methods,
 * hide and showReportAlarm.
 */
package pl.rennovel.msc.android.features.main.actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.actionsList.ActionsListFragment;
import pl.rennovel.msc.android.features.main.actions.contact.ContactFragment;
import pl.rennovel.msc.android.features.main.actions.contact.contactsHistory.ContactHistoryFragment;
import pl.rennovel.msc.android.features.main.actions.eventHistory.EventHistoryFragment;
import pl.rennovel.msc.android.features.main.actions.orderingServices.AskForConvoy;
import pl.rennovel.msc.android.features.main.actions.orderingServices.ConvoyChecker;
import pl.rennovel.msc.android.features.main.actions.orderingServices.OrderingServicesFragment;
import pl.rennovel.msc.android.features.main.actions.relayOrder.RelayOrderFragment;
import pl.rennovel.msc.android.features.main.actions.relays.RelayListFragment;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleFragment;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleItem;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleSection;
import pl.rennovel.msc.android.features.main.actions.schedule.editSchedule.EditScheduleFragment;
import pl.rennovel.msc.android.features.main.actions.schedule.specialSchedule.SpecialScheduleFragment;
import pl.rennovel.msc.android.features.main.actions.scheduleOrder.ScheduleOrderFragment;
import pl.rennovel.msc.android.features.main.actions.servicesHistory.ServiceHistoryFragment;
import pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersActivity;
import pl.rennovel.msc.android.features.shared.BaseMvpActivity;
import pl.rennovel.msc.android.utility.secureView.SecureView;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

/**
 * The actions of one protected property: the actions list first, then each action's view (relays, contact,
 * event history, ordering services, schedule, ...) in its place.
 */
public class PropertyActionsActivity extends BaseMvpActivity<PropertyActionsView, PropertyActionsPresenter>
        implements PropertyActionsView, SecureView {
    /**
     * Intent extra keys. onCreate reads their values once, and showAuthorizedUsersView reuses the
     * skip key.
     */
    public static final String EXTRA_PROPERTY_ID = "pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ID";
    public static final String EXTRA_PROPERTY_ACTIONS_TITLE = "pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ACTIONS_TITLE";
    public static final String EXTRA_PROPERTY_SKIP_PROTECTED_PROPERTIES = "pl.rennovel.msc.android.extras.EXTRA_PROPERTY_SKIP_PROTECTED_PROPERTIES";
    /**
     * Whether convoys are enabled for the property (the callers put PropertyItem.getConvoysEnabled() here)
     */
    public static final String EXTRA_PROPERTY_CONVOYS_ENABLED = "pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ARMED";

    /**
     * Name of the property whose actions are shown (read by the ordering services)
     */
    public static String mStaticPropertyName;
    /**
     * Whether convoys are enabled for the property whose actions are shown
     */
    public static boolean mConvoysEnabled;
    /**
     * Whether the user may see convoys (the "CONVOYS" permission), set by {@link ConvoyChecker}
     */
    public static boolean convoyViewPermission;
    /**
     * Whether a convoy has already been asked for, filled in by {@link ConvoyChecker}
     */
    public static AskForConvoy askForConvoy = new AskForConvoy();

    /**
     * Copied from the intent in onCreate. The id defaults to -1 when its extra is missing, the
     * name may be null, and the skip flag defaults to false.
     */
    private long mPropertyId;
    private String mPropertyName;
    private boolean mSkipProtectedPropertiesList;

    public long getPropertyId() {
        return mPropertyId;
    }

    public String getPropertyName() {
        return mPropertyName;
    }

    @Override
    public PropertyActionsPresenter createPresenter() {
        // The presenter comes from the application's dependency component, so the application
        // object must be MySolidApp.
        return ((MySolidApp) getApplication()).getMySolidAppComponent().propertyActionPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_actions);

        Intent intent = getIntent();
        mPropertyId = intent.getLongExtra(EXTRA_PROPERTY_ID, -1);
        mPropertyName = intent.getStringExtra(EXTRA_PROPERTY_ACTIONS_TITLE);
        mSkipProtectedPropertiesList = intent.getBooleanExtra(EXTRA_PROPERTY_SKIP_PROTECTED_PROPERTIES, false);
        // The static copies outlive this activity and are shared by every instance, so opening
        // another property overwrites the first one's values.
        mStaticPropertyName = mPropertyName;
        // Only updated when the caller sent the extra. Otherwise the static flag keeps whatever an
        // earlier opening set.
        if (intent.hasExtra(EXTRA_PROPERTY_CONVOYS_ENABLED)) {
            mConvoysEnabled = intent.getBooleanExtra(EXTRA_PROPERTY_CONVOYS_ENABLED, false);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.back);
        // The arrow does not pop fragments itself. Fragments are swapped with replace and never
        // added to the back stack, so the presenter chooses where back leads.
        toolbar.setNavigationOnClickListener(v -> getPresenter().onBackPressed());
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(mPropertyName);
        toolbarTitle.setSelected(true);

        // Only on first creation. After recreation the fragment manager restores the fragment that
        // was showing, and asking for the list again would replace it.
        if (savedInstanceState == null) {
            getPresenter().doShowActionsList(mSkipProtectedPropertiesList);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default, which with no back stack entries would finish the activity
        // straight away.
        getPresenter().onBackPressed();
    }

    /**
     * The schedule card of the actions list (android:onClick in fragment_actions_list): the schedule, or the
     * schedule order when the property has none.
     */
    public void onScheduleCardClicked(View view) {
        // The layout's onClick reaches the activity. The click is passed on only when the actions
        // list is the fragment showing and its presenter exists; otherwise it is ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_property_actions);
        if (fragment instanceof ActionsListFragment && ((ActionsListFragment) fragment).getPresenter() != null) {
            ((ActionsListFragment) fragment).getPresenter().doShowSchedule(mPropertyId);
        }
    }

    private void showFragment(Fragment fragment) {
        // A commit after the state is saved throws IllegalStateException. So a request that
        // arrives while finishing or after onSaveInstanceState is dropped, not committed late.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_property_actions, fragment)
                .commit();
    }

    /**
     * Each fragment reads the id under its own key, so the caller passes the key. For example,
     * RelayListFragment gets mPropertyId under ARG_RELAY_PROPERTY_ID.
     */
    private Bundle propertyIdArguments(String key) {
        Bundle arguments = new Bundle();
        arguments.putLong(key, mPropertyId);
        return arguments;
    }

    @Override
    public void showActionsList() {
        showFragment(new ActionsListFragment());
    }

    @Override
    public void showRelayList() {
        RelayListFragment fragment = new RelayListFragment();
        fragment.setArguments(propertyIdArguments(RelayListFragment.ARG_RELAY_PROPERTY_ID));
        showFragment(fragment);
    }

    @Override
    public void showRelayOrder() {
        RelayOrderFragment fragment = new RelayOrderFragment();
        Bundle arguments = propertyIdArguments(RelayOrderFragment.ARG_PROPERTY_ID);
        // Fragments that show the property name get it in the same bundle as the id.
        arguments.putString(RelayOrderFragment.ARG_PROPERTY_NAME_RELAY_ORDER, mPropertyName);
        fragment.setArguments(arguments);
        showFragment(fragment);
    }

    @Override
    public void showContact() {
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(propertyIdArguments(ContactFragment.ARG_PROPERTY_ID));
        showFragment(fragment);
    }

    @Override
    public void showContactsHistoryView() {
        showFragment(new ContactHistoryFragment());
    }

    @Override
    public void showEventsHistoryView() {
        showFragment(new EventHistoryFragment());
    }

    /**
     * Checks first whether a convoy has been asked for already and whether the user may see convoys; the
     * {@link ConvoyChecker} then calls {@link #generateAdditionalServicesFragment()}.
     */
    @Override
    public void showOrderingServicesView() {
        ConvoyChecker convoyChecker = ((MySolidApp) getApplication()).getMySolidAppComponent().convoyChecker();
        convoyChecker.setContext(this);
        // The checker is given this activity as its context. The object it returns replaces the
        // shared static askForConvoy, and no fragment is shown here.
        askForConvoy = convoyChecker.checkIfAlreadyOrdered(mPropertyId);
    }

    /**
     * Shows the ordering of services, once the convoy checks are done.
     */
    public void generateAdditionalServicesFragment() {
        // May run after the activity has started finishing or saved its state; showFragment then
        // drops it.
        OrderingServicesFragment fragment = new OrderingServicesFragment();
        Bundle arguments = propertyIdArguments(OrderingServicesFragment.ARG_PROPERTY_ID);
        arguments.putString(OrderingServicesFragment.ARG_PROPERTY_NAME, mPropertyName);
        fragment.setArguments(arguments);
        showFragment(fragment);
    }

    @Override
    public void showServicesHistoryView() {
        showFragment(new ServiceHistoryFragment());
    }

    @Override
    public void showAuthorizedUsersView(boolean skipProtectedPropertiesList) {
        Intent intent = new Intent(this, PropertyAuthorizedUsersActivity.class);
        intent.putExtra(PropertyAuthorizedUsersActivity.EXTRA_PROPERTY_ID, mPropertyId);
        intent.putExtra(PropertyAuthorizedUsersActivity.EXTRA_PROPERTY_AUTHORIZED_USER_TITLE, mPropertyName);
        // Added only when true, under this activity's own key rather than one of
        // PropertyAuthorizedUsersActivity's keys.
        if (skipProtectedPropertiesList) {
            intent.putExtra(EXTRA_PROPERTY_SKIP_PROTECTED_PROPERTIES, true);
        }
        startActivity(intent);
        // the authorized users come back to the actions list with a new PropertyActionsActivity
        finish();
    }

    @Override
    public void showSchedule() {
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(propertyIdArguments(ScheduleFragment.ARG_SCHEDULE_PROPERTY_ID));
        showFragment(fragment);
    }

    @Override
    public void showScheduleOrder() {
        ScheduleOrderFragment fragment = new ScheduleOrderFragment();
        Bundle arguments = propertyIdArguments(ScheduleOrderFragment.ARG_PROPERTY_ID);
        arguments.putString(ScheduleOrderFragment.ARG_PROPERTY_NAME_SCHEDULE_ORDER, mPropertyName);
        fragment.setArguments(arguments);
        showFragment(fragment);
    }

    @Override
    public void showEditSchedule(ScheduleItem defaultScheduleItem) {
        EditScheduleFragment fragment = new EditScheduleFragment();
        // Schedule fragments get their data through setters, not arguments, so the data is lost if
        // the system recreates the fragment. EditScheduleFragment handles this by returning to the
        // schedule.
        fragment.setScheduleItem(defaultScheduleItem);
        showFragment(fragment);
    }

    @Override
    public void showSpecialSchedule(ScheduleSection temporaryScheduleSection, String label) {
        SpecialScheduleFragment fragment = new SpecialScheduleFragment();
        fragment.setScheduleSection(temporaryScheduleSection, label);
        showFragment(fragment);
    }

    @Override
    public void hide() {
        // Closes the whole actions screen, whichever fragment is showing.
        finish();
    }

    /**
     * Back from the actions list to the report alarm view of the main screen, which opened these actions.
     */
    @Override
    public void showReportAlarm() {
        finish();
    }

    /**
     * The PIN of a secured view was not given: back from that view.
     */
    @Override
    public void onSecureViewPinDismissed(PinSecuredActionsEnumV1 pinSecuredAction) {
        // Treated like back, so the secured view is left instead of being shown without its PIN.
        getPresenter().onBackPressed();
    }
}
