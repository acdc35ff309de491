/*
 * Persists a single amber entry in SharedPreferences under three keys: its id, its duration in
 * whole minutes and its absolute expiration time in epoch milliseconds. Saving replaces any active
 * entry and computes the expiration time from the current clock. The read methods rebuild Joda
 * types from the stored longs. An entry counts as active only while all three keys exist and the
 * current time is before the stored expiration. Writes use apply(), so they reach disk
 * asynchronously.
 */
package pl.rennovel.msc.android.features.shared;

import android.content.SharedPreferences;

import com.github.dmstocking.optional.java.util.Optional;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmberStateManagerImpl implements AmberStateManager {

    /**
     * The value stored under this key is a count of whole minutes.
     */
    public static final String AMBER_DURATION_MINUTES = "pl.rennovel.msc.android.features.shared.AmberStateManagerImpl.AMBER_DURATION";

    public static final String AMBER_ID = "pl.rennovel.msc.android.features.shared.AmberStateManagerImpl.AMBER_ID";

    public static final String AMBER_EXPIRATION_DATE = "pl.rennovel.msc.android.features.shared.AmberStateManagerImpl.AMBER_EXPIRATION_DATE";

    private final static Logger log = LoggerFactory.getLogger(AmberStateManagerImpl.class);

    private final SharedPreferences mSharedPreferences;

    public AmberStateManagerImpl(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    @Override
    public boolean isAmberActive() {
        boolean durationSaved = mSharedPreferences.contains(AmberStateManagerImpl.AMBER_DURATION_MINUTES);
        boolean ambeIdSaved = mSharedPreferences.contains(AmberStateManagerImpl.AMBER_ID);
        boolean expirationDateSaved = mSharedPreferences.contains(AmberStateManagerImpl.AMBER_EXPIRATION_DATE);

        // All three keys must be present, so a partial entry is treated as inactive.
        if (durationSaved && ambeIdSaved && expirationDateSaved) {
            Optional<DateTime> amberExpirationDateOptional = getAmberExpirationDate();
            if (amberExpirationDateOptional.isPresent()) {
                DateTime expirationDate = amberExpirationDateOptional.get();
                // Expiry is strict: at exactly the expiration instant the entry is already
                // inactive.
                return DateTime.now().isBefore(expirationDate);
            }
        }

        return false;
    }

    @Override
    public Optional<Duration> getAmberDuration() {
        if (mSharedPreferences.contains(AmberStateManagerImpl.AMBER_DURATION_MINUTES)) {
            // The 0 default is never used because contains() was checked first.
            return Optional.of(Duration.standardMinutes(mSharedPreferences.getLong(AmberStateManagerImpl.AMBER_DURATION_MINUTES, 0)));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<DateTime> getAmberExpirationDate() {
        if (mSharedPreferences.contains(AmberStateManagerImpl.AMBER_EXPIRATION_DATE)) {
            long expirationDateInMilis = mSharedPreferences.getLong(AmberStateManagerImpl.AMBER_EXPIRATION_DATE, 0);
            return Optional.of(new DateTime(expirationDateInMilis));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Duration> getAmberRemainingDuration() {
        Optional<DateTime> amberExpirationDateOptional = getAmberExpirationDate();

        if (amberExpirationDateOptional.isPresent()) {
            DateTime expirationDate = amberExpirationDateOptional.get();
            DateTime now = DateTime.now();
            // The result is not clamped, so it turns negative once expiration has passed; an
            // expiration 5 minutes ago gives minus 5 minutes.
            return Optional.of(new Duration(now, expirationDate));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void saveAmber(String amberId, Duration amberDuration) {
        log.debug("Saved Amber ({}) - {} min", amberId, amberDuration.getStandardMinutes());

        // An inactive leftover entry is not cleared here, but all three keys are overwritten below
        // anyway.
        if (isAmberActive()) {
            this.clearAmber();
        }

        // Expiration is fixed at save time: saving 30 minutes at 12:00 stores the epoch millis of
        // 12:30.
        DateTime expirationDate = DateTime.now().plus(amberDuration);

        // The duration is truncated to whole minutes, so 90 seconds is stored as 1, while the
        // expiration keeps full precision.
        this.mSharedPreferences
                .edit()
                .putString(AmberStateManagerImpl.AMBER_ID, amberId)
                .putLong(AmberStateManagerImpl.AMBER_DURATION_MINUTES, amberDuration.getStandardMinutes())
                .putLong(AmberStateManagerImpl.AMBER_EXPIRATION_DATE, expirationDate.getMillis())
                .apply();
    }

    @Override
    public void clearAmber() {
        this.mSharedPreferences
                .edit()
                .remove(AmberStateManagerImpl.AMBER_ID)
                .remove(AmberStateManagerImpl.AMBER_DURATION_MINUTES)
                .remove(AmberStateManagerImpl.AMBER_EXPIRATION_DATE)
                .apply();
    }

    @Override
    public String getAmberId() {
        // Returns null when no entry has been saved.
        return this.mSharedPreferences.getString(AmberStateManagerImpl.AMBER_ID, null);
    }

    @Override
    public void updateState() {

    }
}
