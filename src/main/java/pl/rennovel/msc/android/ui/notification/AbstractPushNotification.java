/*
 * Holds the settings of one system notification and posts it with show(). show() builds a
 * NotificationCompat notification from the FirebaseNotification's title, body, timestamp and
 * priority, plus the values set through the setters. Subclasses only choose the channel id passed
 * to the constructor. Setters must be called before show(), which reads the fields at that moment.
 * Calling show() again with the same id replaces the earlier notification.
 */
package pl.rennovel.msc.android.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public abstract class AbstractPushNotification {
    private Context mContext;
    private FirebaseNotification mNotificationData;
    private PendingIntent mIntent;
    private Uri mSound;
    private boolean mSoundEnabled = true;
    private boolean mVibrateEnabled = true;
    private int mIconResource, mNumber = 0, mColor = 0, mPriority = 0;
    private String mChannelId;
    /**
     * The id is random by default, so separate instances normally post separate notifications;
     * setId with a fixed value makes later posts replace earlier ones.
     */
    private int mId = new Random().nextInt();

    private NotificationCompat.Style mStyle;

    public void setChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public void setColor(int mColor) {
        this.mColor = mColor;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setIntent(PendingIntent mIntent) {
        this.mIntent = mIntent;
    }

    public void setNotificationData(FirebaseNotification mNotificationData) {
        this.mNotificationData = mNotificationData;
    }

    public void setNumber(int mNumber) {
        this.mNumber = mNumber;
    }

    public void setPriority(int mPriority) {
        this.mPriority = mPriority;
    }

    public void setSound(Uri mSound) {
        this.mSound = mSound;
    }

    public void setSoundEnabled(boolean mSoundEnabled) {
        this.mSoundEnabled = mSoundEnabled;
    }

    public void setStyle(NotificationCompat.Style mStyle) {
        this.mStyle = mStyle;
    }

    public void setVibrateEnabled(boolean mVibrateEnabled) {
        this.mVibrateEnabled = mVibrateEnabled;
    }

    public int getId() {
        return mId;
    }

    public Context getContext() {
        return mContext;
    }

    public FirebaseNotification getNotificationData() {
        return mNotificationData;
    }

    public AbstractPushNotification(Context context, FirebaseNotification notificationData, int iconResource, String channelId) {
        mContext = context;
        mIconResource = iconResource;
        mNotificationData = notificationData;
        mChannelId = channelId;
    }

    public boolean isSoundEnabled() {
        return mSoundEnabled;
    }

    public boolean isVibrateEnabled() {
        return mVibrateEnabled;
    }

    public Uri getSound() {
        return mSound;
    }

    public PendingIntent getIntent() {
        return mIntent;
    }

    public int getNumber() {
        return mNumber;
    }

    public int getColor() {
        return mColor;
    }

    public NotificationCompat.Style getStyle() {
        return mStyle;
    }

    public int getPriority() {
        return mPriority;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public final void show() {
        // A missing context makes this return silently, but the notification data must be non-null
        // because its getters are called unconditionally below.
        if (mContext == null) return;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, mChannelId)
                .setSmallIcon(mIconResource)
                .setContentText(mNotificationData.getBody())
                .setContentTitle(mNotificationData.getTitle())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(mNotificationData.getBody()));

        if (mIntent != null) {
            builder.setContentIntent(mIntent);
        }

        // The timestamp is optional: when it is null, the builder keeps its default when value and
        // showWhen is not set explicitly.
        if(mNotificationData.getCreatedTimestamp() != null) {
            builder.setWhen(mNotificationData.getCreatedTimestamp());
            builder.setShowWhen(true);
        }

        builder.setAutoCancel(true);
        builder.setLights(Color.RED, 3000, 3000);

        // Defaults are combined as bit flags. For example, sound enabled without a custom URI plus
        // vibration enabled gives DEFAULT_LIGHTS | DEFAULT_SOUND | DEFAULT_VIBRATE. With a custom
        // URI, DEFAULT_SOUND is left out and the URI is set on the notification stream instead.
        int defaults = Notification.DEFAULT_LIGHTS;

        if (isSoundEnabled()) {
            if(mSound != null) {
                builder.setSound(mSound, AudioManager.STREAM_NOTIFICATION);
            } else {
                defaults = defaults | Notification.DEFAULT_SOUND;
            }
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The priority is unboxed from an Integer, so the notification data must carry a
            // non-null priority on these versions.
            builder.setPriority(mNotificationData.getNotificationPriority());
        }

        if (isVibrateEnabled()) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }

        builder.setDefaults(defaults);

        builder.setColor(mColor);

        // A zero or negative count leaves the builder's number unset.
        if(mNumber > 0) {
            builder.setNumber(mNumber);
        }

        if(mStyle != null) {
            builder.setStyle(mStyle);
        }

        final Notification notification = builder.build();

        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // getSystemService can return null; the post is then skipped without error.
        if (nm != null)
            nm.notify(mId, notification);
    }

    public int getIconResource() {
        return mIconResource;
    }

    public void setIconResource(int mIconResource) {
        this.mIconResource = mIconResource;
    }

    public void setResultIntent(PendingIntent intent) {
        this.mIntent = intent;
    }

    /**
     * The request code is always 1, so with FLAG_UPDATE_CURRENT all calls whose intents match
     * share one PendingIntent, and its extras become those of the latest call. Android 12 and
     * later require an explicit mutability flag, hence FLAG_IMMUTABLE there. mContext must already
     * be set before this is called.
     */
    public void setResultIntent(Intent intent) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mIntent = PendingIntent.getActivity(mContext, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            mIntent = PendingIntent.getActivity(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private boolean isSupportNotificationChannel() {
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
