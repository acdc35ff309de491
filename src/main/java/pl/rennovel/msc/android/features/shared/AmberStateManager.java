/*
 * Contract for tracking a single stored amber entry (an id, a duration and an expiration time),
 * with queries for whether it is active and how long remains.
 */
package pl.rennovel.msc.android.features.shared;

import com.github.dmstocking.optional.java.util.Optional;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public interface AmberStateManager {

    boolean isAmberActive();

    Optional<Duration> getAmberDuration();

    Optional<DateTime> getAmberExpirationDate();

    Optional<Duration> getAmberRemainingDuration();

    void saveAmber(String amberId, Duration amberDuration);

    void clearAmber();

    String getAmberId();

    void updateState();

}
