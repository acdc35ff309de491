/*
 * Shows four sound cards and sends each one to the system screen where its sound is chosen. Three
 * cards open the system notification settings page for a fixed channel ID. On Android O and above,
 * all six app channels are first created or renamed with their current localized names at high
 * importance. The session-expired card instead opens the system ringtone picker with the ringtone
 * stored by SettingsPresenter preselected, so setSettingPresenter must be called before that card
 * is tapped. Click listeners are attached in onStart, after onCreateView has looked up the cards.
 */
package pl.rennovel.msc.android.features.main.settings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import pl.rennovel.msc.android.R;

public class SoundsListFragment extends Fragment {
    /**
     * Set from outside through setSettingPresenter; only the session-expired path reads it.
     */
    private SettingsPresenter presenter;
    private CardView mAlarmCard;
    private CardView mRearmingCard;
    private CardView mSessionExpiredCard;
    private CardView mRelayCard;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The card lookups happen here so the fields are non-null by the time onStart attaches
        // listeners.
        View view = inflater.inflate(R.layout.fragment_sounds_list, container, false);
        mAlarmCard = view.findViewById(R.id.card_sounds_list_alarm);
        mRearmingCard = view.findViewById(R.id.card_sounds_list_rearming);
        mSessionExpiredCard = view.findViewById(R.id.card_sounds_list_session_expired);
        mRelayCard = view.findViewById(R.id.card_sounds_list_relay);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Request codes: 999 alarm, 1000 rearming, 1001 session expired, 1002 relay
        mAlarmCard.setOnClickListener(view -> this.openNotificationSettings(999));
        mRearmingCard.setOnClickListener(view -> this.openNotificationSettings(1000));
        mRelayCard.setOnClickListener(view -> this.openNotificationSettings(1002));
        mSessionExpiredCard.setOnClickListener(view -> this.openChangeRingtoneActivity(1001));
    }

    /**
     * Below Android O nothing happens, because notification channels do not exist there.
     */
    private void openNotificationSettings(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channels are recreated first, so the settings page finds each channel and shows
            // its current localized name.
            this.renameChannel();
            openChannelNotification(requestCode);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void openChannelNotification(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
        String channelId;

        // Maps a request code to a channel ID; for example, 1002 opens the relay channel page. Any
        // code not listed throws instead of opening a page without a channel.
        switch (requestCode) {
            case 999:
                channelId = "pl.rennovel.msc.channel.ALARM_NOTIFICATIONS_CHANNEL";
                break;
            case 1000:
                channelId = "pl.rennovel.msc.channel.REARMING_NOTIFICATIONS_CHANNEL";
                break;
            case 1001:
                channelId = "pl.rennovel.msc.channel.SESSION_EXPIRED_NOTIFICATIONS_CHANNEL";
                break;
            case 1002:
                channelId = "pl.rennovel.msc.channel.RELAY_NOTIFICATIONS_CHANNEL";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }

        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        startActivity(intent);
    }

    private void openChangeRingtoneActivity(final int requestCode) {
        // The device's current default notification sound is offered as the picker's default
        // entry.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getContext().getString(R.string.sounds_settings));
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);

        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, uri);

        // The picker lists a default entry but no silent one.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        // Must run before launch so the picker opens with the stored ringtone already checked.
        makeActualRingtoneCheckedIfSet(intent, requestCode);
        // Launched through the activity, so the result for code 1001 goes to the host activity's
        // onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Only code 1001 is handled; any other code throws. If no ringtone is stored (null),
     * EXISTING_URI is left unset and the picker gets no existing selection.
     */
    private void makeActualRingtoneCheckedIfSet(Intent intent, int requestCode) {
        switch (requestCode) {
            case 1001:
                String sessionExpired = presenter.getSessionExpiredRingtone();
                if (sessionExpired != null) {
                    Uri sessionExpiredURI = Uri.parse(sessionExpired);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, sessionExpiredURI);
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    @Override
    public void onStop() {
        mAlarmCard.setOnClickListener(null);
        super.onStop();
    }

    public void setSettingPresenter(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void renameChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String alarmsChannelName = getContext().getString(R.string.alarms_notification_channel);
            String rearmingChannelName = getContext().getString(R.string.rearming_notification_channel);
            String sessionExpiredChannelName = getContext().getString(R.string.session_expired_notification_channel);
            String relayChannelName = getContext().getString(R.string.relay_notification_channel);
            String otherSoundsChannelName = getContext().getString(R.string.other_sounds_notification_channel);
            String watchChannelName = getContext().getString(R.string.watch_notification_channel);

            this.createNotificationChannel("pl.rennovel.msc.channel.ALARM_NOTIFICATIONS_CHANNEL", alarmsChannelName);
            this.createNotificationChannel("pl.rennovel.msc.channel.REARMING_NOTIFICATIONS_CHANNEL", rearmingChannelName);
            this.createNotificationChannel("pl.rennovel.msc.channel.SESSION_EXPIRED_NOTIFICATIONS_CHANNEL", sessionExpiredChannelName);
            this.createNotificationChannel("pl.rennovel.msc.channel.RELAY_NOTIFICATIONS_CHANNEL", relayChannelName);
            this.createNotificationChannel("pl.rennovel.msc.channel.OTHER_NOTIFICATIONS_CHANNEL", otherSoundsChannelName);
            this.createNotificationChannel("pl.rennovel.msc.channel.WATCH_NOTIFICATIONS_CHANNEL", watchChannelName);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getContext().getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // If the notification service cannot be obtained, no channel is created and no error
            // is raised.
            if (notificationManager != null) {
                // IMPORTANCE_HIGH takes effect only when the channel is first created; an existing
                // channel keeps the importance it already has.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
