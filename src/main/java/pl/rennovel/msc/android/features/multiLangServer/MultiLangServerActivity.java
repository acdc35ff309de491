/*
 * Lets the user choose a server from an expandable list, stores the choice and moves on to
 * sign-in. The activity acts as the view for its presenter, which holds the logic. In onCreate it
 * sets the app language from the device, handles the launch intent, builds the list, wires child
 * clicks to store a server, creates notification channels and stores a phone-language server for
 * signed-out users. The presenter's goToLoginActivity calls back into this activity, which starts
 * sign-in, finishes itself and rebuilds the app component.
 */
package pl.rennovel.msc.android.features.multiLangServer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.authentication.SignInActivity;
import pl.rennovel.msc.android.features.multiLangServer.adapter.MultiLangServerListViewAdapter;
import pl.rennovel.msc.android.features.shared.BaseMvpActivity;
import pl.rennovel.msc.android.firebase.crashlytics.FirebaseCrashlyticsSetting;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.android.utility.LanguageUtils;
import pl.rennovel.msc.lib.features.core.multiLang.dto.MultiLangServerListDto;

/**
 * The two action strings are matched against incoming intents in delegateIntent to show a sign-out
 * or session-expired message instead of forwarding.
 */
public class MultiLangServerActivity extends BaseMvpActivity<MultiLangServerView, MultiLangServerPresenter> implements MultiLangServerView {
    public static final String ACTION_SIGNED_OUT = "pl.rennovel.msc.android.ACTION_SIGNED_OUT";
    public static final String ACTION_SESSION_EXPIRED = "pl.rennovel.msc.android.ACTION_SESSION_EXPIRED";

    private MultiLangServerListViewAdapter multiLangServerListViewAdapter;
    private MultiLangServerListDto multiLangServerListDto;

    @BindView(R.id.server_list)
    protected ExpandableListView expandableListView;

    @BindView(R.id.go_to_app_tv)
    protected TextView goNextTv;

    @Override
    public MultiLangServerPresenter createPresenter() {
        return ((MySolidApp) getApplication()).getMySolidAppComponent().serverPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any string is read, so the getString calls below can pick up the device
        // language.
        getPresenter().setAppLangFromDevice();
        // Handled before setContentView; if this forwards to sign-in, finish() only marks the
        // activity to close and the rest of onCreate still runs.
        delegateIntent(getIntent());
        setContentView(R.layout.activity_servers);
        multiLangServerListDto = getPresenter().prepareServerList(getString(R.string.choose_server));
        multiLangServerListViewAdapter = new MultiLangServerListViewAdapter(this, multiLangServerListDto.getHeaders(), multiLangServerListDto.getServers(), getPresenter().getSharedPreferences());
        expandableListView.setAdapter(multiLangServerListViewAdapter);
        // indexOf locates the header that prepareServerList added from the same string, so both
        // lines must use the same resource.
        expandableListView.expandGroup(multiLangServerListDto.getHeaders().indexOf(getString(R.string.choose_server)));
        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            getPresenter().saveServerInPreferences(groupPosition, childPosition);
            // Collapsing and expanding the same group makes its rows render again after the choice
            // is stored; returning true marks the click as handled.
            expandableListView.collapseGroup(groupPosition);
            expandableListView.expandGroup(groupPosition);
            return true;
        });
        initNotificationChannels();
        // Runs after delegateIntent, so the stored-server check there saw the previous value; for
        // a signed-out user this overwrites the stored server on every create.
        getPresenter().saveServerInPreferencesFromMobileLanguage();
        FirebaseCrashlyticsSetting.init(getApplicationContext());
    }

    /**
     * The sign-out and session-expired actions only show a message and return, so the user stays
     * on the chooser. Any other intent first gets the default-server handling for signed-in users,
     * then forwards if a server is stored.
     */
    private void delegateIntent(final Intent intent) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            if (ACTION_SIGNED_OUT.equals(action)) {
                getPresenter().onSignedOutAction();
                return;
            } else if (ACTION_SESSION_EXPIRED.equals(action)) {
                getPresenter().onSessionExpiredAction();
                return;
            }
        }

        getPresenter().checkIfInOldVersionWasLoggedIn();
        getPresenter().doGoNextUsingStoredServer();
    }

    @OnClick(R.id.go_to_app_tv)
    public void goToApp() {
        getPresenter().goToLoginActivity();
    }

    @Override
    public void goToLoginActivity() {
        // CLEAR_TOP removes activities above an existing sign-in instance instead of stacking a
        // new one.
        Intent intent = new Intent(this, SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();

        ((MySolidApp) getApplication()).generateComponent();
    }

    /**
     * Utworzenie kan≈Çow dla notyfikacji
     */
    private void initNotificationChannels() {
        // Channels exist only from API 26; the ids are fixed and only the names are localised.
        // Creating a channel whose id already exists updates its name and leaves its importance
        // unchanged, so this is safe to repeat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String alarmsChannelName = getApplicationContext().getString(R.string.alarms_notification_channel);
            String rearmingChannelName = getApplicationContext().getString(R.string.rearming_notification_channel);
            String sessionExpiredChannelName = getApplicationContext().getString(R.string.session_expired_notification_channel);
            String relayChannelName = getApplicationContext().getString(R.string.relay_notification_channel);
            String otherChannelName = getApplicationContext().getString(R.string.other_sounds_notification_channel);
            String watchChannelName = getApplicationContext().getString(R.string.watch_notification_channel);
            createNotificationChannel("pl.rennovel.msc.channel.ALARM_NOTIFICATIONS_CHANNEL", alarmsChannelName);
            createNotificationChannel("pl.rennovel.msc.channel.REARMING_NOTIFICATIONS_CHANNEL", rearmingChannelName);
            createNotificationChannel("pl.rennovel.msc.channel.SESSION_EXPIRED_NOTIFICATIONS_CHANNEL", sessionExpiredChannelName);
            createNotificationChannel("pl.rennovel.msc.channel.RELAY_NOTIFICATIONS_CHANNEL", relayChannelName);
            createNotificationChannel("pl.rennovel.msc.channel.OTHER_NOTIFICATIONS_CHANNEL", otherChannelName);
            createNotificationChannel("pl.rennovel.msc.channel.WATCH_NOTIFICATIONS_CHANNEL", watchChannelName);
        }
    }

    private void createNotificationChannel(String id, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Every channel is created with high importance.
                notificationManager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH));
            }
        }
    }

    @Override
    public void showSignedOutMessage() {
        BigToast.makeText(this, R.string.toast_logout_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSessionExpiredMessage() {
        BigToast.makeText(this, R.string.info_message_signed_out_due_to_session_expired, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setAppLang(String lang) {
        LanguageUtils.setLang(lang, getBaseContext());
    }

    /**
     * A reused instance receives its new intent here; setIntent makes getIntent return it from now
     * on.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        delegateIntent(intent);
        setIntent(intent);
    }

}
