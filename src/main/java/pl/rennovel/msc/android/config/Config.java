package pl.rennovel.msc.android.config;

import org.joda.time.Duration;

import pl.rennovel.msc.android.BuildConfig;

/**
 * Application configuration.
 * <p/>
 * The server address comes from the build ({@link BuildConfig#SERVER_HOST}, the Maven property
 * {@code mysolid.server.host}), never from a fixed address.
 */
public final class Config {

    /**
     * Constants only; never instantiated.
     */
    private Config() {
    }

    /**
     * MySolid server.
     */
    public static final class Server {

        /**
         * Base URL of the MySolid server (ends with a slash, as Retrofit requires).
         */
        public static final String HOST = BuildConfig.SERVER_HOST;

        /**
         * HOST is fixed at build time, so pointing the application at another server needs a new
         * build.
         */
        private Server() {
        }
    }

    /**
     * Default values of the user settings, stored on the first start.
     */
    public static final class Default {

        /**
         * Duration of the first amber (escort) alarm.
         */
        public static final Duration AMBER_FIRST_DURATION = Duration.standardMinutes(5);

        /**
         * Duration of the second amber (escort) alarm.
         */
        public static final Duration AMBER_SECOND_DURATION = Duration.standardMinutes(10);

        /**
         * Whether cancelling an alarm asks for the PIN.
         */
        public static final boolean CANCEL_ACTION_PIN_ENABLED = true;

        /**
         * Whether reporting an alarm asks for the PIN.
         */
        public static final boolean REPORT_ACTION_PIN_ENABLED = false;

        /**
         * Joda-time durations: 5 and 10 minutes equal 300000 and 600000 ms.
         */
        private Default() {
        }
    }
}
