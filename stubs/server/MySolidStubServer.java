/*
 * Stand-in for the MySolid server: the alarm-monitoring company's back end that the app talks to (sign-in,
 * protected properties, alarms and ambers, transmitters and their relays, schedules, authorized users, ordered
 * services, PIN settings, push confirmations, debug-mode reports), which commands the alarm transmitters and
 * can't be had here.
 *
 * It answers every endpoint of MySolidServiceApiInterface, MySolidApiInterface and MySolidDebugModeApiInterface
 * with the app's own DTOs, in JSON written as the app's ConfiguredObjectMapper writes it (Jackson + JodaModule).
 * Its state lives in memory, seeded from data.json beside this file, so what a call changes is what the next
 * read returns; it refuses what the real one would (wrong password or PIN, unknown token, unknown ids).
 * It listens on 127.0.0.1 only, on the port of BuildConfig.SERVER_HOST (or the port given to main).
 */
package server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.Days;

import pl.rennovel.msc.android.BuildConfig;
import pl.rennovel.msc.lib.features.core.additionalServices.dto.AdditionalServiceTypeDto;
import pl.rennovel.msc.lib.features.core.additionalServices.dto.AdditionalServiceTypesResponse;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserEmailEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserPhoneEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserPhoneTypeEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserPhoneTypesRolesSinglePropertyDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserResetPasswordAndPinEsimonDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.AuthorizedUserRoleEsimonSinglePropertyDto;
import pl.rennovel.msc.lib.features.core.eSimon.authorizedUsers.RegisterAuthorizedUserMySolidEsimonDto;
import pl.rennovel.msc.lib.features.core.firebase.confirmation.ConfirmNotificationDto;
import pl.rennovel.msc.lib.features.core.firebase.relay.MobileRelayChangeStatusDto;
import pl.rennovel.msc.lib.features.core.firebase.token.FirebaseTokenUpdateRequest;
import pl.rennovel.msc.lib.features.core.fivestars.dto.AppRatedDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsCheckPinDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsCheckPinResponseDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsListDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.settings.UserPinSecuredActionsChecksSettingsDto;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateEnum;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateSetDto;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayUpdateDtoV13;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayWithStateDtoV13;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmAmberCancelRequest;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmAmberCancelResponse;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmCancelRequest;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmCancelResponse;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmReportRequest;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmReportResponse;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmTypeEnum;
import pl.rennovel.msc.lib.features.core.rest.alarm.Location;
import pl.rennovel.msc.lib.features.core.rest.amber.AmberReportRequest;
import pl.rennovel.msc.lib.features.core.rest.amber.AmberReportResponse;
import pl.rennovel.msc.lib.features.core.rest.authentication.AccessToken;
import pl.rennovel.msc.lib.features.core.rest.authentication.JsonResponse;
import pl.rennovel.msc.lib.features.core.rest.authentication.SignInRequest;
import pl.rennovel.msc.lib.features.core.rest.confirmation.PushConfirmationDto;
import pl.rennovel.msc.lib.features.core.rest.debugmode.DebugModeInfoItem;
import pl.rennovel.msc.lib.features.core.rest.event.history.EventHistoryResponse;
import pl.rennovel.msc.lib.features.core.rest.password.ChangePasswordDto;
import pl.rennovel.msc.lib.features.core.rest.password.ResetPasswordDto;
import pl.rennovel.msc.lib.features.core.rest.pin.ChangePinRequest;
import pl.rennovel.msc.lib.features.core.schedule.MobileAccountSchedulesDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileNewSpecialScheduleRangeDto;
import pl.rennovel.msc.lib.features.core.schedule.MobilePartitionScheduleDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleChangeTargetDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleRangeChangeDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleRangeDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileSpecialScheduleRangeDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileTransmitterScheduleDto;
import pl.rennovel.msc.lib.features.core.shared.AlarmEvent;
import pl.rennovel.msc.lib.features.core.shared.HistoricalEvent;
import pl.rennovel.msc.lib.features.core.shared.MobileLibGeoPosition;
import pl.rennovel.msc.lib.features.core.shared.PropertyDetails;
import pl.rennovel.msc.lib.features.core.shared.WebUserShortDto;
import pl.rennovel.msc.lib.features.core.simon.SimonRegisterByAddressDto;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceDtoV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceTypeDtoV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServiceTypesResponseV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.AdditionalServicesResponseV12;
import pl.rennovel.msc.lib.features.v1_2.additionalServices.dto.NewAdditionalServiceTypeDtoV12;
import pl.rennovel.msc.lib.features.v1_2.dto.PropertyDetailsResponseV12;
import pl.rennovel.msc.lib.features.v1_2.dto.PropertyDetailsV12;
import pl.rennovel.msc.lib.features.v1_6.AlarmEventV16;

/**
 * Serves the app's HTTP endpoints from in-memory state on a JDK HttpServer bound to 127.0.0.1. The
 * static block registers each route with on() and then loads the seed through reset(). handle()
 * matches the raw path against ROUTES and builds a Req. Under LOCK it then expires ambers, checks
 * the session token for signed-in routes and runs the handler. A handler returns a DTO that
 * Jackson writes as the 200 body, or null for an empty 200, and throws a Refusal from refuse() for
 * any other status; other exceptions become 400 or 500. All mutable state is static and shared by
 * every request and by the public accessors, which read it under the same LOCK.
 */
public final class MySolidStubServer {

    /** Configured as the app's ConfiguredObjectMapper (a plain ObjectMapper with the JodaModule). */
    private static final ObjectMapper JSON = new ObjectMapper().registerModule(new JodaModule());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String FULL = "FULL";
    private static final long RELAY_ORDER = -20L, CONVOY = -30L;

    /** A MySolid account: the seed part (public fields, from data.json) and what happens to it at run time. */
    static final class User {
        public long id;
        public long clientId;
        public String email;
        public String password;
        public String pin;
        public Set<String> permissions = new LinkedHashSet<>();
        /** Property id -> FULL or READ_ONLY. */
        public Map<Long, String> access = new LinkedHashMap<>();
        public Set<PinSecuredActionsEnumV1> securedViews = new LinkedHashSet<>();
        public int maxMistakesAllowed = 3;
        public boolean appRated;
        int mistakesAllowed;
        DateTime pinBlockedAt;
        Date pinSettingsUpdated;
        int wrongPasswords;
        long lockedUntil;
        DateTime ratingAnswered;
        String firebaseToken;
    }

    /** A client of the monitoring company without a MySolid account yet: what mobile/register matches. */
    static final class Client {
        public long clientId;
        public String clientNumber;
        public String name;
        public String surname;
        public String phone;
        public String address;
        public List<Long> properties = new ArrayList<>();
    }

    /** The shape of data.json. */
    static final class Seed {
        public int tokenValidityDays;
        public int maxWrongPasswords;
        public long loginLockMs;
        public long pinBlockMs;
        public int showRatingDialogAfterDays;
        public List<User> users;
        public List<Client> clients;
        public List<PropertyDetailsV12> properties;
        public Map<Long, List<MobileTransmitterRelayWithStateDtoV13>> relays;
        public Map<Long, MobileAccountSchedulesDto> schedules;
        public List<AuthorizedUserRoleEsimonSinglePropertyDto> roles;
        public List<AuthorizedUserPhoneTypeEsimonDto> phoneTypes;
        public Map<Long, List<AuthorizedUserMySolidEsimonDto>> authorizedUsers;
        public List<AdditionalServiceTypeDtoV12> serviceTypes;
        public List<AdditionalServiceTypeDto> contactServiceTypes;
        public List<AdditionalServiceDtoV12> services;
        public List<AlarmEventV16> alarms;
        /** Per property, the source and partition that its monitoring gives an alarm reported from the app. */
        public Map<Long, AlarmEventV16> appAlarmSources;
        public Map<Long, List<HistoricalEvent>> events;
    }

    private static final class Session {
        final String email;
        final DateTime expiration;

        Session(String email, DateTime expiration) {
            this.email = email;
            this.expiration = expiration;
        }
    }

    /** A running amber (escort): cancelled in time, or it turns into an alarm when its time is up. */
    private static final class Amber {
        final String id = UUID.randomUUID().toString();
        final DateTime start = DateTime.now();
        long propertyId;
        long durationMs;
        Location location;
        String state = "ACTIVE";
    }

    /** An answer other than 200: its status and body. */
    private static final class Refusal extends RuntimeException {
        final int status;
        final Object body;

        Refusal(int status, Object body) {
            // No cause, no suppression and no stack trace: a Refusal only carries a status and a
            // body up to handle().
            super(String.valueOf(status), null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private interface Handler {
        Object handle(Req r) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean signedIn;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            // Each {name} segment becomes a group matching one segment, so
            // api/historical-events/{propertyId} matches api/historical-events/7 and gives params
            // ["7"]; handle() uses matches(), so the whole path must fit.
            this.path = Pattern.compile(path.replaceAll("\\{[^/]+}", "([^/]+)"));
            // Decided from the template: any new api/ route other than sign-in needs a session
            // token with no further code.
            this.signedIn = path.startsWith("api/") && !path.equals("api/authorization");
            this.handler = handler;
        }
    }

    /** One request: path parameters, query parameters, body, and the signed-in user. */
    private static final class Req {
        final List<String> params = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        String token;
        User user;

        Req(HttpExchange ex, Matcher m, byte[] body) throws IOException {
            for (int i = 1; i <= m.groupCount(); i++) {
                params.add(URLDecoder.decode(m.group(i), "UTF-8"));
            }
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    // A pair without '=' or with an empty name is dropped, and a repeated name
                    // keeps its last value.
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            this.body = body;
        }

        <T> T body(Class<T> type) throws IOException {
            if (body.length == 0) {
                throw refuse(400, "A body is required");
            }
            return JSON.readValue(body, type);
        }

        <T> T body(TypeReference<T> type) throws IOException {
            if (body.length == 0) {
                throw refuse(400, "A body is required");
            }
            return JSON.readValue(body, type);
        }

        long pathId(int i) {
            return number(params.get(i));
        }

        long queryNumber(String name) {
            String value = query.get(name);
            if (value == null) {
                throw refuse(400, "Query parameter " + name + " is required");
            }
            return number(value);
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();
    private static final Object LOCK = new Object();
    private static final Map<String, Session> sessions = new HashMap<>();
    private static final Map<String, Amber> ambers = new HashMap<>();
    private static final List<DebugModeInfoItem> debugReports = new ArrayList<>();
    private static final List<ConfirmNotificationDto> notificationConfirmations = new ArrayList<>();
    private static final List<PushConfirmationDto> alarmConfirmations = new ArrayList<>();
    private static Seed seed;
    private static long nextId;
    private static HttpServer server;

    private static void on(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path, handler));
    }

    static {
        // MySolidApiInterface and MySolidDebugModeApiInterface: no token needed
        on("POST", "api/authorization", MySolidStubServer::signIn);
        on("POST", "mobile/register", MySolidStubServer::register);
        on("PUT", "changeUserPassword", MySolidStubServer::changePassword);
        on("POST", "mobile/resetPassword", MySolidStubServer::resetPassword);
        on("POST", "mobile/debug-mode", MySolidStubServer::storeDebugReport);

        // MySolidServiceApiInterface: api/... with the token that sign-in gave
        on("GET", "api/permissions", r -> new TreeSet<>(r.user.permissions));
        on("GET", "api/v1.2/property-details", MySolidStubServer::propertyDetails);
        on("GET", "api/v1.3/transmitters/relaysWithPin", r -> relays(property(r.user, r.queryNumber("accountId")).getId()));
        on("PUT", "api/v1.3/transmitters/relays/updateState", MySolidStubServer::relayStateChange);
        on("PUT", "api/v1.3/transmitters/relays/update", MySolidStubServer::updateRelayInfo);
        on("PUT", "api/firebase/token", MySolidStubServer::updateFirebaseToken);
        on("DELETE", "api/firebase/delete", MySolidStubServer::signOut);
        on("POST", "api/firebase/confirm", MySolidStubServer::confirmNotification);
        on("PUT", "api/alarms/confirm", MySolidStubServer::confirmAlarm);
        on("POST", "api/alarms", MySolidStubServer::reportAlarm);
        on("DELETE", "api/alarms", MySolidStubServer::cancelAlarm);
        on("GET", "api/v1.4/alarms", MySolidStubServer::listAlarms);
        on("POST", "api/ambers", MySolidStubServer::reportAmber);
        on("DELETE", "api/ambers", MySolidStubServer::cancelAmber);
        on("GET", "api/historical-events/{propertyId}", MySolidStubServer::historicalEvents);
        on("GET", "api/additional-contact-services", r -> new AdditionalServiceTypesResponse(seed.contactServiceTypes));
        on("GET", "api/v1.2/additional-services", r -> new AdditionalServiceTypesResponseV12(seed.serviceTypes));
        on("GET", "api/v1.2/additional-services/{propertyId}", MySolidStubServer::orderedServices);
        on("POST", "api/v1.2/additional-services", MySolidStubServer::orderService);
        on("GET", "api/pin/{pin}", MySolidStubServer::checkPin);
        on("PUT", "api/pin", MySolidStubServer::changePin);
        on("PUT", "api/pin/reset", MySolidStubServer::resetPin);
        on("GET", "api/fivestars", MySolidStubServer::shouldShowRateDialog);
        on("PUT", "api/fivestars", MySolidStubServer::rateApp);
        on("GET", "api/authorizedUsers", MySolidStubServer::authorizedUsers);
        on("GET", "api/authorizedUsers/phoneTypesAndSinglePropertyRoles", MySolidStubServer::rolesAndPhoneTypes);
        on("POST", "api/authorizedUsers", r -> saveAuthorizedUser(r, true));
        on("PUT", "api/authorizedUsers", r -> saveAuthorizedUser(r, false));
        on("DELETE", "api/authorizedUsers/{id}", MySolidStubServer::deleteAuthorizedUser);
        on("PUT", "api/authorizedUsers/changeOrder", MySolidStubServer::reorderAuthorizedUsers);
        on("PUT", "api/authorizedUsers/resetPasswordAuthorizedUser", MySolidStubServer::resetAuthorizedUserPassword);
        on("GET", "api/schedules", MySolidStubServer::schedules);
        on("PUT", "api/schedules/range", MySolidStubServer::updateScheduleRange);
        on("PUT", "api/schedules/special", MySolidStubServer::addSpecialSchedule);
        on("DELETE", "api/schedules/special/{id}", MySolidStubServer::deleteSpecialSchedule);
        on("GET", "api/pinSecuredActions/v1.0", MySolidStubServer::securedViews);
        on("GET", "api/pinSecuredActions/v1.0/checkAction", MySolidStubServer::isViewSecured);
        on("POST", "api/pinSecuredActions/v1.0", MySolidStubServer::setViewsSecured);
        on("POST", "api/pinSecuredActions/checkPin/v1.0", MySolidStubServer::checkSecuredViewPin);
        on("GET", "api/pinSecuredActions/pinSettings", MySolidStubServer::pinSettings);
        on("PUT", "api/pinSecuredActions/pinSettings", MySolidStubServer::setPinSettings);
        reset();
    }

    private MySolidStubServer() {
    }

    // ---------------------------------------------------------------- starting, the seed, what tests may read

    /** Starts the server on the port given (default: the port of BuildConfig.SERVER_HOST) and blocks. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : settingPort();
        start(port);
        System.out.println("MySolid stand-in server listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM, on the port of the app's server-host setting (BuildConfig.SERVER_HOST). */
    public static void start() {
        start(settingPort());
    }

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.createContext("/", MySolidStubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "mysolid-stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            // started from a daemon thread, its dispatcher thread is a daemon too: it never keeps a test JVM alive
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            // join() waits until s.start() has returned, so server is set only after the
            // dispatcher has started.
            starter.join();
            server = s;
        } catch (InterruptedException e) {
            // An interrupt leaves server null, so a later start() call goes through the whole
            // setup again.
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            throw new UncheckedIOException("The MySolid stand-in server can't listen on 127.0.0.1:" + port, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Back to the seed data: users, properties and all the rest as data.json has them; no sessions, no reports. */
    public static void reset() {
        synchronized (LOCK) {
            try (InputStream in = openSeed()) {
                seed = JSON.readValue(in, Seed.class);
            } catch (IOException e) {
                throw new UncheckedIOException("Can't read the MySolid stand-in server's data.json", e);
            }
            for (User u : seed.users) {
                // mistakesAllowed is not public, so Jackson leaves it at 0 when reading the seed;
                // each user gets the full number of wrong PINs here.
                u.mistakesAllowed = u.maxMistakesAllowed;
            }
            sessions.clear();
            ambers.clear();
            debugReports.clear();
            notificationConfirmations.clear();
            alarmConfirmations.clear();
            // Ids made at run time for users, alarms, services, authorized users and special days
            // count up from this value.
            nextId = 100000;
        }
    }

    public static int settingPort() {
        URI host = URI.create(BuildConfig.SERVER_HOST);
        // URI gives -1 when SERVER_HOST names no port, and 80 is used then; a host with :8080
        // gives 8080.
        return host.getPort() != -1 ? host.getPort() : 80;
    }

    public static List<DebugModeInfoItem> debugReports() {
        synchronized (LOCK) {
            return new ArrayList<>(debugReports);
        }
    }

    /** What POST api/firebase/confirm received. */
    public static List<ConfirmNotificationDto> notificationConfirmations() {
        synchronized (LOCK) {
            return new ArrayList<>(notificationConfirmations);
        }
    }

    /** What PUT api/alarms/confirm received. */
    public static List<PushConfirmationDto> alarmConfirmations() {
        synchronized (LOCK) {
            return new ArrayList<>(alarmConfirmations);
        }
    }

    /** The Firebase token the user's app registered (null when none, or after signing out). */
    public static String firebaseToken(String email) {
        synchronized (LOCK) {
            return user(email) == null ? null : user(email).firebaseToken;
        }
    }

    /** The user's password now (after a reset it is the new one, as the e-mail to the user would tell). */
    public static String password(String email) {
        synchronized (LOCK) {
            return user(email) == null ? null : user(email).password;
        }
    }

    /** The user's PIN now (after a change or reset it is the new one). */
    public static String pin(String email) {
        synchronized (LOCK) {
            return user(email) == null ? null : user(email).pin;
        }
    }

    private static InputStream openSeed() throws IOException {
        InputStream resource = MySolidStubServer.class.getResourceAsStream("data.json");
        // The classpath copy is tried first, and the relative path is resolved against the working
        // directory.
        return resource != null ? resource : new FileInputStream("stubs/server/data.json");
    }

    // ---------------------------------------------------------------- dispatching

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            // Route templates have no leading slash, so /api/pin/1234 is matched as api/pin/1234.
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Route route = null;
            Matcher match = null;
            boolean pathKnown = false;
            for (Route candidate : ROUTES) {
                Matcher m = candidate.path.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (candidate.method.equals(ex.getRequestMethod())) {
                        route = candidate;
                        match = m;
                        break;
                    }
                }
            }
            if (route == null) {
                // A path that fits some route, but not with this method, gives 405; a path that
                // fits no route gives 404.
                throw refuse(pathKnown ? 405 : 404, "No endpoint " + ex.getRequestMethod() + " " + path);
            }
            // The body is read before LOCK is taken, so a slow upload holds up no other request.
            Req r = new Req(ex, match, readAll(ex.getRequestBody()));
            synchronized (LOCK) {
                // Ambers whose time has run out become alarms before any handler runs, so every
                // read sees those alarms.
                expireAmbers();
                if (route.signedIn) {
                    authenticate(r, ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestHeaders().getFirst("UserEmail"));
                }
                answer = route.handler.handle(r);
            }
        } catch (Refusal e) {
            status = e.status;
            answer = e.body;
        } catch (JsonProcessingException | IllegalArgumentException e) {
            status = 400;
            answer = message(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = message(e.toString());
        }
        // A null answer gives a 200 with no body; length -1 tells HttpServer that no body follows.
        byte[] bytes = answer == null ? new byte[0] : JSON.writeValueAsBytes(answer);
        if (bytes.length > 0) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void authenticate(Req r, String token, String userEmail) {
        Session session = token == null ? null : sessions.get(token);
        if (session != null && session.expiration.isBeforeNow()) {
            sessions.remove(token);
            session = null;
        }
        // An expired token is removed when it is used. A UserEmail header, when one is sent, must
        // name the session's user, with case ignored.
        if (session == null || (userEmail != null && !userEmail.equalsIgnoreCase(session.email))) {
            throw refuse(401, "SESSION_TOKEN_EXPIRED");
        }
        r.token = token;
        r.user = user(session.email);
    }

    // ---------------------------------------------------------------- account: sign-in, registration, passwords

    private static Object signIn(Req r) throws IOException {
        SignInRequest in = r.body(SignInRequest.class);
        User u = user(in.getEmail());
        if (u == null) {
            throw new Refusal(403, new JsonResponse(JsonResponse.BAD_CREDENTIALS));
        }
        long now = System.currentTimeMillis();
        if (u.lockedUntil > now) {
            throw new Refusal(403, new JsonResponse(JsonResponse.LOGIN_LOCKED, u.lockedUntil - now));
        }
        if (!u.password.equals(in.getPassword())) {
            // With maxWrongPasswords 3, the third wrong password in a row locks sign-in for
            // loginLockMs and sets the count back to 0; a right password before that also clears
            // it.
            if (++u.wrongPasswords >= seed.maxWrongPasswords) {
                u.wrongPasswords = 0;
                u.lockedUntil = now + seed.loginLockMs;
                throw new Refusal(403, new JsonResponse(JsonResponse.LOGIN_LOCKED, seed.loginLockMs));
            }
            throw new Refusal(401, new JsonResponse(JsonResponse.BAD_CREDENTIALS));
        }
        u.wrongPasswords = 0;
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), DateTime.now().plusDays(seed.tokenValidityDays));
        sessions.put(token.getValue(), new Session(u.email, token.getExpiration()));
        return token;
    }

    /** Without an address the client is matched by client number, name, surname and phone; with one, by client number, surname and address. */
    private static Object register(Req r) throws IOException {
        SimonRegisterByAddressDto in = r.body(SimonRegisterByAddressDto.class);
        if (blank(in.getEmail()) || blank(in.getClientNumber()) || blank(in.getSurname())) {
            throw refuse(400, "Client number, surname and e-mail are required");
        }
        if (user(in.getEmail()) != null) {
            throw refuse(409, "An account with this e-mail exists already");
        }
        boolean byAddress = !blank(in.getAddress());
        Client found = null;
        for (Client c : seed.clients) {
            // The loop does not stop at a match, so the last matching client wins. By address,
            // every word of the request must be among the client's address words, so words {a, b}
            // match {a, b, c}.
            if (c.clientNumber.equalsIgnoreCase(in.getClientNumber()) && c.surname.equalsIgnoreCase(in.getSurname())
                    && (byAddress ? words(c.address).containsAll(words(in.getAddress()))
                    : c.name.equalsIgnoreCase(in.getName()) && digits(c.phone).equals(digits(in.getPhone())))) {
                found = c;
            }
        }
        if (found == null) {
            throw refuse(404, byAddress ? "No client with this address" : "No client with these details: give the property address");
        }
        User u = new User();
        u.id = nextId++;
        u.clientId = found.clientId;
        u.email = in.getEmail();
        u.password = newPassword();
        u.pin = newPin();
        u.mistakesAllowed = u.maxMistakesAllowed;
        for (Long propertyId : found.properties) {
            u.access.put(propertyId, FULL);
        }
        seed.users.add(u);
        // The client is removed, so a second registration for the same client gets 404.
        seed.clients.remove(found);
        return null;
    }

    private static Object changePassword(Req r) throws IOException {
        ChangePasswordDto in = r.body(ChangePasswordDto.class);
        User u = user(in.getEmailAddress());
        if (u == null || !u.password.equals(in.getOldPassword())) {
            throw refuse(403, "Wrong e-mail or password");
        }
        String newPassword = in.getNewPassword();
        if (newPassword == null || newPassword.length() < 6 || newPassword.length() > 20 || !newPassword.matches(".*[A-Z].*") || !newPassword.matches(".*[a-z].*")
                || !newPassword.matches(".*[0-9].*") || newPassword.equals(in.getOldPassword())) {
            throw refuse(400, "The new password needs 6 to 20 characters with an upper-case letter, a lower-case letter and a digit, and must differ from the old one");
        }
        u.password = newPassword;
        return null;
    }

    private static Object resetPassword(Req r) throws IOException {
        User u = user(r.body(ResetPasswordDto.class).getEmailAddress());
        if (u == null) {
            throw refuse(403, "No account with this e-mail");
        }
        u.password = newPassword();
        u.wrongPasswords = 0;
        u.lockedUntil = 0;
        return null;
    }

    private static Object storeDebugReport(Req r) throws IOException {
        debugReports.add(r.body(DebugModeInfoItem.class));
        return null;
    }

    private static Object propertyDetails(Req r) {
        List<PropertyDetailsV12> list = new ArrayList<>();
        for (PropertyDetailsV12 p : seed.properties) {
            if (r.user.access.containsKey(p.getId())) {
                list.add(p);
            }
        }
        return new PropertyDetailsResponseV12(r.user.clientId, list);
    }

    // ---------------------------------------------------------------- push: Firebase token, sign-out, confirmations

    private static Object updateFirebaseToken(Req r) throws IOException {
        FirebaseTokenUpdateRequest in = r.body(FirebaseTokenUpdateRequest.class);
        if (in.invalid()) {
            throw refuse(400, "deviceId and newFirebaseToken are required");
        }
        r.user.firebaseToken = in.getNewFirebaseToken();
        return null;
    }

    /** Signing out: the token is dropped (the next call with it gets 401) and so is the user's Firebase token. */
    private static Object signOut(Req r) {
        sessions.remove(r.token);
        r.user.firebaseToken = null;
        return null;
    }

    private static Object confirmNotification(Req r) throws IOException {
        ConfirmNotificationDto in = r.body(ConfirmNotificationDto.class);
        if (in.invalid()) {
            throw refuse(400, "messageId and receivedDate are required");
        }
        notificationConfirmations.add(in);
        return null;
    }

    private static Object confirmAlarm(Req r) throws IOException {
        PushConfirmationDto in = r.body(PushConfirmationDto.class);
        if (in.getEventBundleId() == null) {
            throw refuse(400, "eventBundleId is required");
        }
        alarmConfirmations.add(in);
        return null;
    }

    // ---------------------------------------------------------------- alarms, ambers, event history

    private static Object reportAlarm(Req r) throws IOException {
        AlarmReportRequest in = r.body(AlarmReportRequest.class);
        property(r.user, in.getPropertyId());
        AlarmTypeEnum type = in.getType() != null ? in.getType() : AlarmTypeEnum.ALARM;
        openAlarm(in.getPropertyId(), type.name().replace('_', ' ').toLowerCase(), in.getLocation());
        AlarmReportResponse out = new AlarmReportResponse();
        out.setAuthorized(true);
        return out;
    }

    private static Object listAlarms(Req r) {
        List<AlarmEventV16> open = new ArrayList<>();
        for (AlarmEventV16 e : seed.alarms) {
            long propertyId = e.getPropertyDetails().getId();
            if (e.getEventStatusType() == AlarmEvent.EventStatusType.OPENED && r.user.access.containsKey(propertyId)) {
                PropertyDetailsV12 p = property(r.user, propertyId);
                // Alarms from openAlarm() carry only the property id; they get the property's
                // name, external id and address when they are listed.
                e.setPropertyDetails(new PropertyDetails(p.getId(), p.getName(), p.getExternalId(), p.getAddress()));
                open.add(e);
            }
        }
        return open;
    }

    /** A wrong PIN still cancels the alarm, but as a forced cancel (the monitoring centre checks on it). */
    private static Object cancelAlarm(Req r) throws IOException {
        AlarmCancelRequest in = r.body(AlarmCancelRequest.class);
        AlarmEventV16 alarm = null;
        for (AlarmEventV16 e : seed.alarms) {
            if (e.getEventId() == in.getEventId() && e.getEventStatusType() == AlarmEvent.EventStatusType.OPENED
                    && r.user.access.containsKey(e.getPropertyDetails().getId())) {
                alarm = e;
            }
        }
        if (alarm == null) {
            throw refuse(404, "No open alarm " + in.getEventId());
        }
        if (!alarm.isCancellable()) {
            throw refuse(403, "This alarm can't be cancelled from the app");
        }
        // A missing PIN counts as right, and only a PIN that differs from the user's makes the
        // cancel forced.
        boolean forced = in.getPin() != null && !in.getPin().equals(r.user.pin);
        alarm.setEventStatusType(AlarmEvent.EventStatusType.CANCELLED);
        history(alarm.getPropertyDetails().getId(), forced ? "Alarm cancelled with a wrong PIN" : "Alarm cancelled by the user", alarm.getGroup(), "BC");
        AlarmCancelResponse out = new AlarmCancelResponse();
        out.setForced(forced);
        return out;
    }

    private static Object reportAmber(Req r) throws IOException {
        AmberReportRequest in = r.body(AmberReportRequest.class);
        property(r.user, in.getPropertyId());
        if (in.getDurationMilliseconds() < 1) {
            throw refuse(400, "durationMilliseconds must be at least 1");
        }
        Amber amber = new Amber();
        amber.propertyId = in.getPropertyId();
        amber.durationMs = in.getDurationMilliseconds();
        amber.location = in.getLocation();
        ambers.put(amber.id, amber);
        // Integer division truncates, so 90000 ms is logged as 1 min.
        history(amber.propertyId, "Amber escort started (" + (amber.durationMs / 60000) + " min)", "AMBER", "EA");
        AmberReportResponse out = new AmberReportResponse();
        out.setAmberId(amber.id);
        out.setDateTime(amber.start);
        return out;
    }

    /** 404 when the amber is unknown, cancelled or over; 403 with a wrong PIN (the centre takes it as an alarm). */
    private static Object cancelAmber(Req r) throws IOException {
        AlarmAmberCancelRequest in = r.body(AlarmAmberCancelRequest.class);
        Amber amber = in.getAmberId() == null ? null : ambers.get(in.getAmberId());
        if (amber == null || !r.user.access.containsKey(amber.propertyId) || !"ACTIVE".equals(amber.state)) {
            throw refuse(404, "No running amber " + in.getAmberId());
        }
        if (in.getPin() != null && !in.getPin().equals(r.user.pin)) {
            amber.state = "FORCED";
            openAlarm(amber.propertyId, "amber cancelled with a wrong pin", amber.location);
            throw refuse(403, "Wrong PIN: the monitoring centre was alerted");
        }
        amber.state = "CANCELLED";
        history(amber.propertyId, "Amber escort cancelled by the user", "AMBER", "EC");
        AlarmAmberCancelResponse out = new AlarmAmberCancelResponse();
        out.setAmberId(amber.id);
        return out;
    }

    private static void expireAmbers() {
        for (Amber amber : ambers.values()) {
            if ("ACTIVE".equals(amber.state) && amber.start.plus(amber.durationMs).isBeforeNow()) {
                amber.state = "EXPIRED";
                openAlarm(amber.propertyId, "amber time expired", amber.location);
            }
        }
    }

    private static void openAlarm(long propertyId, String label, Location location) {
        // The alarm's source and partition fields are copied from the property's entry in
        // appAlarmSources.
        AlarmEventV16 source = seed.appAlarmSources.get(propertyId);
        seed.alarms.add(AlarmEventV16.builder()
                .eventId(nextId++)
                .propertyDetails(new PropertyDetails(propertyId, null, null, null))
                .group("PANIC")
                .label(label)
                .receiveDate(DateTime.now())
                .eventStatusType(AlarmEvent.EventStatusType.OPENED)
                .position(location == null ? null : new MobileLibGeoPosition(location.getLat(), location.getLon()))
                .sourceId(source.getSourceId())
                .sourceName(source.getSourceName())
                .partitionNumber(source.getPartitionNumber())
                .partitionName(source.getPartitionName())
                .cancellable(true)
                .build());
        history(propertyId, "Alarm from the MySolid app: " + label, "PANIC", "PA");
    }

    private static void history(long propertyId, String description, String group, String code) {
        List<HistoricalEvent> events = seed.events.get(propertyId);
        if (events == null) {
            seed.events.put(propertyId, events = new ArrayList<>());
        }
        events.add(HistoricalEvent.builder().description(description).group(group).receiveDate(DateTime.now())
                .source("MySolid").code(code).build());
    }

    /** Newest first, page numbers from 0; a page past the end is empty. */
    private static Object historicalEvents(Req r) {
        long propertyId = property(r.user, r.pathId(0)).getId();
        long page = r.queryNumber("page");
        long size = r.queryNumber("size");
        if (page < 0 || size < 1) {
            throw refuse(400, "page must be 0 or more and size 1 or more");
        }
        List<HistoricalEvent> all = new ArrayList<>(seed.events.getOrDefault(propertyId, Collections.<HistoricalEvent>emptyList()));
        all.sort(Comparator.comparing(HistoricalEvent::getReceiveDate).reversed());
        // With 5 events, page 1 and size 2 give from 2 and to 4; page 3 gives from 5 and to 5,
        // which is an empty page.
        int from = (int) Math.min(page * size, all.size());
        int to = (int) Math.min(from + size, all.size());
        return new EventHistoryResponse(new ArrayList<>(all.subList(from, to)));
    }

    // ---------------------------------------------------------------- transmitters and relays

    private static List<MobileTransmitterRelayWithStateDtoV13> relays(long propertyId) {
        List<MobileTransmitterRelayWithStateDtoV13> list = seed.relays.get(propertyId);
        if (list == null) {
            seed.relays.put(propertyId, list = new ArrayList<>());
        }
        return list;
    }

    private static MobileTransmitterRelayWithStateDtoV13 relay(User u, MobileTransmitterRelayUpdateDtoV13 in) {
        if (in.getAccount() == null || in.getTransmitterId() == null || in.getRelayNumber() == null) {
            throw refuse(400, "account, transmitterId and relayNumber are required");
        }
        for (MobileTransmitterRelayWithStateDtoV13 relay : relays(fullAccess(u, in.getAccount().getAccountId()).getId())) {
            if (relay.getTransmitterId() == in.getTransmitterId() && relay.getNumber() == in.getRelayNumber()) {
                return relay;
            }
        }
        throw refuse(404, "No relay " + in.getRelayNumber() + " on transmitter " + in.getTransmitterId());
    }

    /** A relay that asks for a PIN (and any change that carries one) needs the user's PIN; the new state must be one of its set. */
    private static Object relayStateChange(Req r) throws IOException {
        MobileTransmitterRelayUpdateDtoV13 in = r.body(MobileTransmitterRelayUpdateDtoV13.class);
        MobileTransmitterRelayWithStateDtoV13 relay = relay(r.user, in);
        // A request passes when the relay needs no PIN and none is sent; any PIN that is sent must
        // match the user's.
        if ((relay.isRelayPinConfirmation() || in.getPin() != null) && !r.user.pin.equals(in.getPin())) {
            throw refuse(403, "Wrong PIN");
        }
        if (in.getState() == null || !Arrays.asList(relay.getStateSet().states).contains(in.getState())) {
            throw refuse(400, "State " + in.getState() + " is not one of " + relay.getStateSet());
        }
        relay.setState(in.getState());
        relay.setRequestedState(null);
        relay.setChangeStatus(MobileRelayChangeStatusDto.SUCCESS);
        relay.setChangeStatusDate(DateTime.now());
        relay.setWaitingForEvent(false);
        // Any state set other than ON_OFF is taken as arming: every state except DISARM marks the
        // property armed and logs CL, and DISARM logs OP.
        if (relay.getStateSet() != MobileRelayStateSetDto.ON_OFF) {
            long propertyId = in.getAccount().getAccountId();
            boolean armed = in.getState() != MobileRelayStateEnum.DISARM;
            property(r.user, propertyId).setArmed(armed);
            history(propertyId, (armed ? "Armed" : "Disarmed") + " from the MySolid app", "OPEN/CLOSE", armed ? "CL" : "OP");
        }
        return null;
    }

    private static Object updateRelayInfo(Req r) throws IOException {
        MobileTransmitterRelayUpdateDtoV13 in = r.body(MobileTransmitterRelayUpdateDtoV13.class);
        MobileTransmitterRelayWithStateDtoV13 relay = relay(r.user, in);
        if (blank(in.getLabel())) {
            throw refuse(400, "label is required");
        }
        relay.setLabel(in.getLabel().trim());
        if (in.getIconName() != null) {
            relay.setIconName(in.getIconName());
        }
        if (in.getIconNameOff() != null) {
            relay.setIconNameOff(in.getIconNameOff());
        }
        return null;
    }

    // ---------------------------------------------------------------- additional services (contact, relay order, convoys, ...)

    private static Object orderedServices(Req r) {
        long propertyId = property(r.user, r.pathId(0)).getId();
        List<AdditionalServiceDtoV12> list = new ArrayList<>();
        for (AdditionalServiceDtoV12 s : seed.services) {
            if (s.getAccountId() == propertyId) {
                list.add(s);
            }
        }
        return new AdditionalServicesResponseV12(list);
    }

    /** A convoy on a property with convoys needs the CONVOYS permission and a date; without them it may be asked for once. */
    private static Object orderService(Req r) throws IOException {
        NewAdditionalServiceTypeDtoV12 in = r.body(NewAdditionalServiceTypeDtoV12.class);
        if (in.getType() == null || in.getType().getId() == null || blank(in.getDescription())) {
            throw refuse(400, "type and description are required");
        }
        PropertyDetailsV12 p = fullAccess(r.user, in.getAccountId());
        long typeId = in.getType().getId();
        String typeName = null;
        for (AdditionalServiceTypeDtoV12 t : seed.serviceTypes) {
            // The loops do not stop at a match, so when an id appears in both lists the contact
            // type's name wins.
            typeName = t.getId() == typeId ? t.getName() : typeName;
        }
        for (AdditionalServiceTypeDto t : seed.contactServiceTypes) {
            typeName = t.getId() == typeId ? t.getName() : typeName;
        }
        if (typeName == null) {
            throw refuse(404, "No service type " + typeId);
        }
        // A property with convoys enabled can order convoys again and again; otherwise a convoy or
        // a relay order is accepted once per property, and later orders get 409.
        if (typeId == CONVOY && Boolean.TRUE.equals(p.getConvoysEnabled())) {
            if (!r.user.permissions.contains("CONVOYS")) {
                throw refuse(403, "No permission to order convoys");
            }
            if (in.getServiceDate() == null) {
                throw refuse(400, "A convoy needs its date");
            }
        } else if (typeId == CONVOY || typeId == RELAY_ORDER) {
            for (AdditionalServiceDtoV12 s : seed.services) {
                if (s.getAccountId() == p.getId().longValue() && s.getType().getId() == typeId) {
                    throw refuse(409, typeName + " was ordered already");
                }
            }
        }
        AdditionalServiceTypeDtoV12 type = new AdditionalServiceTypeDtoV12();
        type.setId(typeId);
        type.setName(typeName);
        AdditionalServiceDtoV12 s = new AdditionalServiceDtoV12();
        s.setId(nextId++);
        s.setCreateTime(new Date());
        s.setDescription(in.getDescription());
        s.setAccountId(p.getId());
        s.setType(type);
        s.setServiceDate(in.getServiceDate());
        seed.services.add(s);
        return s;
    }

    // ---------------------------------------------------------------- PIN, secured views, rating

    private static Object checkPin(Req r) {
        if (!r.user.pin.equals(r.params.get(0))) {
            throw refuse(403, "Wrong PIN");
        }
        return null;
    }

    private static Object changePin(Req r) throws IOException {
        ChangePinRequest in = r.body(ChangePinRequest.class);
        if (!r.user.pin.equals(in.getOldPin())) {
            throw refuse(403, "Wrong PIN");
        }
        if (in.getNewPin() == null || !in.getNewPin().matches("[0-9]{4}")) {
            throw refuse(400, "The new PIN must have 4 digits");
        }
        r.user.pin = in.getNewPin();
        return null;
    }

    /** A new PIN (sent to the user by the centre); wrong-PIN blocking starts over. */
    private static Object resetPin(Req r) {
        r.user.pin = newPin();
        r.user.pinBlockedAt = null;
        r.user.mistakesAllowed = r.user.maxMistakesAllowed;
        return null;
    }

    private static Object securedViews(Req r) {
        List<PinSecuredActionDtoV1> list = new ArrayList<>();
        for (PinSecuredActionsEnumV1 view : PinSecuredActionsEnumV1.values()) {
            list.add(new PinSecuredActionDtoV1(view, r.user.securedViews.contains(view)));
        }
        return new PinSecuredActionsListDtoV1(list);
    }

    private static Object isViewSecured(Req r) {
        String name = r.query.get("pinSecuredActionsEnum");
        if (name == null) {
            throw refuse(400, "Query parameter pinSecuredActionsEnum is required");
        }
        PinSecuredActionsEnumV1 view = PinSecuredActionsEnumV1.valueOf(name);
        return new PinSecuredActionDtoV1(view, r.user.securedViews.contains(view));
    }

    private static Object setViewsSecured(Req r) throws IOException {
        PinSecuredActionsListDtoV1 in = r.body(PinSecuredActionsListDtoV1.class);
        if (in.getPinSecuredActionDtos() == null) {
            throw refuse(400, "pinSecuredActionDtos is required");
        }
        for (PinSecuredActionDtoV1 view : in.getPinSecuredActionDtos()) {
            if (view.getPinSecuredActionsEnum() == null) {
                throw refuse(400, "pinSecuredActionsEnum is required");
            }
            if (Boolean.TRUE.equals(view.getPinSecured())) {
                r.user.securedViews.add(view.getPinSecuredActionsEnum());
            } else {
                r.user.securedViews.remove(view.getPinSecuredActionsEnum());
            }
        }
        return null;
    }

    /**
     * The PIN before a secured view: right -> pinCorrect true; wrong -> pinCorrect false and the mistakes left;
     * a wrong one with none left blocks further tries for pinBlockMs (pinCorrect null and the time left).
     */
    private static Object checkSecuredViewPin(Req r) throws IOException {
        PinSecuredActionsCheckPinDtoV1 in = r.body(PinSecuredActionsCheckPinDtoV1.class);
        User u = r.user;
        // Once a block is over, the count of mistakes starts again. With maxMistakesAllowed 3,
        // wrong PINs leave 2, 1 and 0, the fourth wrong PIN blocks for pinBlockMs, and a right PIN
        // at any point refills the count to 3.
        if (u.pinBlockedAt != null) {
            long left = u.pinBlockedAt.getMillis() + seed.pinBlockMs - System.currentTimeMillis();
            if (left > 0) {
                return new PinSecuredActionsCheckPinResponseDto(null, 0, left);
            }
            u.pinBlockedAt = null;
            u.mistakesAllowed = u.maxMistakesAllowed;
        }
        if (u.pin.equals(in.getPinValue())) {
            u.mistakesAllowed = u.maxMistakesAllowed;
            return new PinSecuredActionsCheckPinResponseDto(true, u.mistakesAllowed, null);
        }
        if (u.mistakesAllowed <= 0) {
            u.pinBlockedAt = DateTime.now();
            return new PinSecuredActionsCheckPinResponseDto(null, 0, seed.pinBlockMs);
        }
        u.mistakesAllowed--;
        return new PinSecuredActionsCheckPinResponseDto(false, u.mistakesAllowed, null);
    }

    private static Object pinSettings(Req r) {
        User u = r.user;
        return UserPinSecuredActionsChecksSettingsDto.builder()
                .blocked(u.pinBlockedAt != null && u.pinBlockedAt.plus(seed.pinBlockMs).isAfterNow())
                .mistakesAllowed(u.mistakesAllowed)
                .maxMistakesAllowed(u.maxMistakesAllowed)
                .updateDate(u.pinSettingsUpdated)
                .build();
    }

    /** The app offers 1 to 3 wrong PINs. */
    private static Object setPinSettings(Req r) throws IOException {
        Integer max = r.body(UserPinSecuredActionsChecksSettingsDto.class).getMaxMistakesAllowed();
        if (max == null || max < 1 || max > 3) {
            throw refuse(400, "maxMistakesAllowed must be 1 to 3");
        }
        r.user.maxMistakesAllowed = max;
        r.user.mistakesAllowed = max;
        r.user.pinSettingsUpdated = new Date();
        return null;
    }

    /** Asked until the user has rated, and again showRatingDialogAfterDays after a rating that didn't happen. */
    private static Object shouldShowRateDialog(Req r) {
        User u = r.user;
        // With showRatingDialogAfterDays 30, an answer without rating 29 days ago gives false and
        // one 30 days ago gives true; once the user has rated, the result is always false.
        return !u.appRated && (u.ratingAnswered == null
                || Days.daysBetween(u.ratingAnswered, DateTime.now()).getDays() >= seed.showRatingDialogAfterDays);
    }

    private static Object rateApp(Req r) throws IOException {
        r.user.appRated = r.body(AppRatedDto.class).isRated();
        r.user.ratingAnswered = DateTime.now();
        return null;
    }

    // ---------------------------------------------------------------- authorized users

    private static List<AuthorizedUserMySolidEsimonDto> authorized(long propertyId) {
        List<AuthorizedUserMySolidEsimonDto> list = seed.authorizedUsers.get(propertyId);
        if (list == null) {
            seed.authorizedUsers.put(propertyId, list = new ArrayList<>());
        }
        return list;
    }

    /** The authorized user with this id on a property the user can see, and that property's id. */
    private static Map.Entry<Long, AuthorizedUserMySolidEsimonDto> authorizedUser(User u, Long id) {
        for (Map.Entry<Long, List<AuthorizedUserMySolidEsimonDto>> property : seed.authorizedUsers.entrySet()) {
            for (AuthorizedUserMySolidEsimonDto a : property.getValue()) {
                if (a.getId().equals(id) && u.access.containsKey(property.getKey())) {
                    return new java.util.AbstractMap.SimpleEntry<>(property.getKey(), a);
                }
            }
        }
        throw refuse(404, "No authorized user " + id);
    }

    private static Object authorizedUsers(Req r) {
        List<AuthorizedUserMySolidEsimonDto> list = new ArrayList<>(authorized(property(r.user, r.queryNumber("accountId")).getId()));
        list.sort(Comparator.comparing(AuthorizedUserMySolidEsimonDto::getOrder));
        return list;
    }

    private static Object rolesAndPhoneTypes(Req r) {
        property(r.user, r.queryNumber("accountId"));
        List<AuthorizedUserRoleEsimonSinglePropertyDto> roles = new ArrayList<>();
        for (AuthorizedUserRoleEsimonSinglePropertyDto role : seed.roles) {
            if (Boolean.TRUE.equals(role.getAvailableForCustomer())) {
                roles.add(role);
            }
        }
        return new AuthorizedUserPhoneTypesRolesSinglePropertyDto(roles, seed.phoneTypes);
    }

    /** Adds (POST) or edits (PUT) an authorized user; a new one, or a changed e-mail, waits for confirmation. */
    private static Object saveAuthorizedUser(Req r, boolean isNew) throws IOException {
        RegisterAuthorizedUserMySolidEsimonDto in = r.body(RegisterAuthorizedUserMySolidEsimonDto.class);
        List<AuthorizedUserMySolidEsimonDto> list = authorized(fullAccess(r.user, in.getAccountId()).getId());
        AuthorizedUserMySolidEsimonDto a = null;
        for (AuthorizedUserMySolidEsimonDto existing : list) {
            if (isNew && !blank(in.getEmail()) && !existing.getEmailsList().isEmpty()
                    && existing.getEmailsList().get(0).getEmail().equalsIgnoreCase(in.getEmail().trim())) {
                throw refuse(409, "An authorized user with this e-mail exists already");
            }
            // The loop does not stop at the edited user, so the duplicate e-mail check for a new
            // user sees every entry.
            a = !isNew && existing.getId().equals(in.getId()) ? existing : a;
        }
        if (!isNew && a == null) {
            throw refuse(404, "No authorized user " + in.getId());
        }
        AuthorizedUserRoleEsimonSinglePropertyDto role = null;
        for (AuthorizedUserRoleEsimonSinglePropertyDto candidate : seed.roles) {
            role = candidate.getId().equals(in.getRoleId()) && Boolean.TRUE.equals(candidate.getAvailableForCustomer()) ? candidate : role;
        }
        boolean temporary = Boolean.TRUE.equals(in.getTemporary());
        if (role == null || blank(in.getName()) || blank(in.getSurname()) || in.getPhonesList() == null || in.getPhonesList().isEmpty()
                || (temporary && (in.getActiveFrom() == null || in.getActiveTo() == null || in.getActiveTo().before(in.getActiveFrom())))) {
            throw refuse(400, "A role, name, surname, a phone and (when temporary) the active dates are required");
        }
        String email = blank(in.getEmail()) ? null : in.getEmail().trim();
        if (isNew) {
            a = new AuthorizedUserMySolidEsimonDto();
            a.setId(nextId++);
            long order = 0;
            for (AuthorizedUserMySolidEsimonDto existing : list) {
                order = Math.max(order, existing.getOrder());
            }
            // A new user goes last, one above the highest order, so the first user on an empty
            // list gets 1.
            a.setOrder(order + 1);
            a.setConfirmed(false);
            list.add(a);
        } else {
            String oldEmail = a.getEmailsList().isEmpty() ? null : a.getEmailsList().get(0).getEmail();
            if (email == null ? oldEmail != null : !email.equalsIgnoreCase(oldEmail)) {
                a.setConfirmed(false);
            }
        }
        a.setName(in.getName().trim());
        a.setSurname(in.getSurname().trim());
        a.setAuthorizedUserRoleId(role.getId());
        a.setAuthorizedUserRoleName(role.getName());
        a.setComment(in.getComment() == null ? "" : in.getComment());
        a.setTemporary(temporary);
        a.setActiveFrom(temporary ? in.getActiveFrom() : null);
        a.setActiveTo(temporary ? in.getActiveTo() : null);
        a.setExpireSoon(temporary && in.getSoonToExpire() != null
                && in.getActiveTo().getTime() - System.currentTimeMillis() < in.getSoonToExpire() * 3600000L);
        List<AuthorizedUserPhoneEsimonDto> phones = new ArrayList<>();
        for (AuthorizedUserPhoneEsimonDto phone : in.getPhonesList()) {
            // Phones are numbered 1, 2 and so on in the order they were sent, and at most one
            // e-mail is kept, under MAIN.
            phones.add(new AuthorizedUserPhoneEsimonDto(phone.getPhoneNumber(), (long) phones.size() + 1, phone.getType()));
        }
        a.setPhonesList(phones);
        List<AuthorizedUserEmailEsimonDto> emails = new ArrayList<>();
        if (email != null) {
            emails.add(new AuthorizedUserEmailEsimonDto(email, 1L, "MAIN"));
        }
        a.setEmailsList(emails);
        return null;
    }

    private static Object deleteAuthorizedUser(Req r) {
        Map.Entry<Long, AuthorizedUserMySolidEsimonDto> found = authorizedUser(r.user, r.pathId(0));
        authorized(fullAccess(r.user, found.getKey()).getId()).remove(found.getValue());
        return null;
    }

    private static Object reorderAuthorizedUsers(Req r) throws IOException {
        List<Long> ids = r.body(new TypeReference<List<Long>>() {
        });
        List<AuthorizedUserMySolidEsimonDto> list = authorized(fullAccess(r.user, r.queryNumber("accountId")).getId());
        Map<Long, AuthorizedUserMySolidEsimonDto> byId = new HashMap<>();
        for (AuthorizedUserMySolidEsimonDto a : list) {
            byId.put(a.getId(), a);
        }
        // Ids that are not listed keep their old order values, which can then equal values given
        // here.
        if (!byId.keySet().containsAll(ids)) {
            throw refuse(400, "Not all of " + ids + " are authorized users of this property");
        }
        for (int i = 0; i < ids.size(); i++) {
            byId.get(ids.get(i)).setOrder((long) i + 1);
        }
        return null;
    }

    /** A new password (and PIN: the one given, or a new one) for the MySolid account of a confirmed authorized user. */
    private static Object resetAuthorizedUserPassword(Req r) throws IOException {
        AuthorizedUserResetPasswordAndPinEsimonDto in = r.body(AuthorizedUserResetPasswordAndPinEsimonDto.class);
        Map.Entry<Long, AuthorizedUserMySolidEsimonDto> found = authorizedUser(r.user, in.getId());
        fullAccess(r.user, found.getKey());
        AuthorizedUserMySolidEsimonDto a = found.getValue();
        if (!Boolean.TRUE.equals(a.getConfirmed()) || a.getEmailsList().isEmpty()) {
            throw refuse(409, "The authorized user has no confirmed account");
        }
        User account = user(a.getEmailsList().get(0).getEmail());
        if (account != null) {
            account.password = newPassword();
            account.pin = in.getPin() != null && in.getPin().matches("[0-9]{4}") ? in.getPin() : newPin();
        }
        return null;
    }

    // ---------------------------------------------------------------- schedules

    private static Object schedules(Req r) {
        PropertyDetailsV12 p = property(r.user, r.queryNumber("accountId"));
        MobileAccountSchedulesDto schedules = seed.schedules.get(p.getId());
        return schedules != null ? schedules
                : MobileAccountSchedulesDto.builder().accountId(p.getId()).name(p.getName()).transmitters(new ArrayList<>()).build();
    }

    /** The schedule a change is aimed at: the property's, a transmitter's or a partition's. */
    private static MobileScheduleDto schedule(User u, long propertyId, MobileScheduleChangeTargetDto target, long transmitterId, long partition) {
        fullAccess(u, propertyId);
        MobileAccountSchedulesDto schedules = seed.schedules.get(propertyId);
        if (target == null) {
            throw refuse(400, "target is required");
        }
        MobileScheduleDto found = null;
        if (schedules != null && target == MobileScheduleChangeTargetDto.ACCOUNT) {
            found = schedules.getSchedule();
        } else if (schedules != null && schedules.getTransmitters() != null) {
            for (MobileTransmitterScheduleDto t : schedules.getTransmitters()) {
                if (t.getTransmitterId() == transmitterId && target == MobileScheduleChangeTargetDto.TRANSMITTER) {
                    found = t.getSchedule();
                } else if (t.getTransmitterId() == transmitterId && t.getPartitions() != null) {
                    for (MobilePartitionScheduleDto p : t.getPartitions()) {
                        found = p.getNumber() == partition ? p.getSchedule() : found;
                    }
                }
            }
        }
        if (found == null) {
            throw refuse(404, "No " + target + " schedule there");
        }
        return found;
    }

    /** 409 when the range as the app saw it (scheduleBefore) is not there any more. */
    private static Object updateScheduleRange(Req r) throws IOException {
        MobileScheduleRangeChangeDto in = r.body(MobileScheduleRangeChangeDto.class);
        MobileScheduleDto schedule = schedule(r.user, in.getAccountId(), in.getTarget(), in.getTransmitterId(), in.getPartitionNumber());
        MobileScheduleRangeDto after = in.getScheduleAfter();
        if (in.getScheduleBefore() == null || after == null || after.getDay() == null || after.getOpened() == null || after.getClosed() == null) {
            throw refuse(400, "scheduleBefore and scheduleAfter (day, opened, closed) are required");
        }
        // The search goes by the range DTO's equals(), so scheduleBefore has to be equal to the
        // stored range.
        int i = schedule.getRanges().indexOf(in.getScheduleBefore());
        if (i < 0) {
            throw refuse(409, "The range was changed meanwhile");
        }
        after.setModifiedDateTime(DateTime.now());
        after.setModifiedByWebUser(webUser(r.user));
        schedule.getRanges().set(i, after);
        return null;
    }

    private static Object addSpecialSchedule(Req r) throws IOException {
        MobileNewSpecialScheduleRangeDto in = r.body(MobileNewSpecialScheduleRangeDto.class);
        MobileScheduleDto schedule = schedule(r.user, in.getAccountId(), in.getTarget(), in.getTransmitterId(), in.getPartitionNumber());
        if (in.getRanges() == null || in.getRanges().isEmpty()) {
            throw refuse(400, "ranges are required");
        }
        for (MobileSpecialScheduleRangeDto range : in.getRanges()) {
            if (range.getFrom() == null || range.getTo() == null || !range.getFrom().isBefore(range.getTo())) {
                throw refuse(400, "Each special day needs a from before its to");
            }
        }
        if (schedule.getSpecialRanges() == null) {
            schedule.setSpecialRanges(new ArrayList<>());
        }
        for (MobileSpecialScheduleRangeDto range : in.getRanges()) {
            range.setId(nextId++);
            range.setAddedTime(DateTime.now());
            range.setAddedByWebUser(webUser(r.user));
            schedule.getSpecialRanges().add(range);
        }
        return null;
    }

    private static Object deleteSpecialSchedule(Req r) {
        long id = r.pathId(0);
        for (Map.Entry<Long, MobileAccountSchedulesDto> property : seed.schedules.entrySet()) {
            if (!r.user.access.containsKey(property.getKey())) {
                continue;
            }
            List<MobileScheduleDto> all = new ArrayList<>(Collections.singletonList(property.getValue().getSchedule()));
            List<MobileTransmitterScheduleDto> transmitters = property.getValue().getTransmitters();
            for (MobileTransmitterScheduleDto t : transmitters != null ? transmitters : Collections.<MobileTransmitterScheduleDto>emptyList()) {
                all.add(t.getSchedule());
                for (MobilePartitionScheduleDto p : t.getPartitions() != null ? t.getPartitions() : Collections.<MobilePartitionScheduleDto>emptyList()) {
                    all.add(p.getSchedule());
                }
            }
            for (MobileScheduleDto schedule : all) {
                Iterator<MobileSpecialScheduleRangeDto> it = schedule == null || schedule.getSpecialRanges() == null
                        ? Collections.<MobileSpecialScheduleRangeDto>emptyIterator() : schedule.getSpecialRanges().iterator();
                while (it.hasNext()) {
                    if (it.next().getId() == id) {
                        // Access is checked only once the range is found, so an unknown id gives
                        // 404 and a range on a read-only property gives 403.
                        fullAccess(r.user, property.getKey());
                        it.remove();
                        return null;
                    }
                }
            }
        }
        throw refuse(404, "No special day " + id);
    }

    // ---------------------------------------------------------------- helpers

    private static User user(String email) {
        for (User u : seed.users) {
            // A null e-mail is compared as an empty string, and the given e-mail is trimmed and
            // compared with case ignored.
            if (u.email.equalsIgnoreCase(email == null ? "" : email.trim())) {
                return u;
            }
        }
        return null;
    }

    /** A property the user can see (404 for any other, as for one that does not exist). */
    private static PropertyDetailsV12 property(User u, Long id) {
        for (PropertyDetailsV12 p : seed.properties) {
            if (p.getId().equals(id) && u.access.containsKey(id)) {
                return p;
            }
        }
        throw refuse(404, "No property " + id);
    }

    /** A property the user may change things on (403 with read-only access). */
    private static PropertyDetailsV12 fullAccess(User u, Long id) {
        PropertyDetailsV12 p = property(u, id);
        if (!FULL.equals(u.access.get(id))) {
            throw refuse(403, "Read-only access to property " + id);
        }
        return p;
    }

    private static WebUserShortDto webUser(User u) {
        WebUserShortDto w = new WebUserShortDto();
        w.setId(u.id);
        w.setEmail(u.email);
        return w;
    }

    private static Refusal refuse(int status, String message) {
        return new Refusal(status, message(message));
    }

    private static Map<String, String> message(String text) {
        return Collections.singletonMap("message", text);
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw refuse(400, "Not a number: " + text);
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static Set<String> words(String s) {
        Set<String> words = new HashSet<>(Arrays.asList(s.toLowerCase().split("[^\\p{L}\\p{N}]+")));
        words.remove("");
        return words;
    }

    /** A password as the app's rules want it: upper and lower case letters and digits. */
    private static String newPassword() {
        // Gives "Ms", six digits and "x", such as Ms123456x: nine characters that pass the rules
        // of changePassword.
        return "Ms" + (100000 + RANDOM.nextInt(900000)) + "x";
    }

    private static String newPin() {
        // Zero-padded to four digits, so 42 gives 0042.
        return String.format("%04d", RANDOM.nextInt(10000));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
