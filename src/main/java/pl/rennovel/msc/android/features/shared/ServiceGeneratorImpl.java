/*
 * Builds Retrofit proxies whose OkHttp client carries an interceptor. On every request it adds a
 * JSON Accept header, app and device headers, the user email and, when available, the auth token,
 * and it reports 401 replies to an optional listener. The overloads taking providers or fixed
 * strings supply empty interceptor lists, a token provider that yields nothing, or providers
 * wrapping the strings, and then call the five-argument createService. That method copies a
 * template client, adds the interceptors, installs the client on the one shared Retrofit.Builder
 * and builds the proxy. As a result, the builder's client changes with every call.
 */
package pl.rennovel.msc.android.features.shared;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.dmstocking.optional.java.util.Optional;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.utility.VersionUtils;
import pl.rennovel.msc.android.utility.version.AndroidNameUtil;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ServiceGeneratorImpl implements ServiceGenerator {

    private static final Logger log = LoggerFactory.getLogger(ServiceGeneratorImpl.class);
    /**
     * This is only a template: createService builds a new client from it each time, so
     * interceptors never pile up on this field. Timeouts are 20 s to connect, 30 s to read and 20
     * s to write.
     */
    private OkHttpClient.Builder httpClient =
            new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS);

    /**
     * Every createService call shares this builder. Each call replaces its client before build(),
     * so the proxy gets the client that call just configured.
     */
    private final Retrofit.Builder mBuilder;
    /**
     * This field is static and overwritten by each constructor call. The last instance created
     * therefore supplies the context used for the device ID header.
     */
    private static Application mApplication;

    public ServiceGeneratorImpl(String baseUrl, ObjectMapper objectMapper, Application application) {
        mBuilder =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(JacksonConverterFactory.create(objectMapper));
        ServiceGeneratorImpl.mApplication = application;
    }

    @Override
    public <S> S createService(Class<S> serviceClass, EmailProvider emailProvider) {
        return createService(serviceClass, emailProvider, Collections.emptyList());
    }

    @Override
    public <S> S createService(Class<S> serviceClass, EmailProvider emailProvider, List<Interceptor> interceptors) {
        // NullTokenProvider yields an empty token, so requests from these services carry no
        // Authorization header.
        return createService(serviceClass, new NullTokenProvider(), emailProvider, interceptors);
    }

    @Override
    public <S> S createService(Class<S> serviceClass, String serverUrl) {
        return createService(serviceClass, serverUrl, null, Collections.emptyList());
    }

    @Override
    public <S> S createService(Class<S> serviceClass, String serverUrl, List<Interceptor> interceptors) {
        return createService(serviceClass, serverUrl, null, interceptors);
    }

    @Override
    public <S> S createService(Class<S> serviceClass, final String authToken, final String userEmail, OnTokenExpiredListener onTokenExpiredListener) {
        // Fixed values are wrapped with Optional.ofNullable, so a null token or email drops that
        // header instead of failing.
        return createService(serviceClass, new TokenProvider() {
            @Override
            public Optional<String> provideToken() {
                return Optional.ofNullable(authToken);
            }
        }, onTokenExpiredListener, new EmailProvider() {
            @Override
            public Optional<String> provideEmail() {
                return Optional.ofNullable(userEmail);
            }
        });
    }

    @Override
    public <S> S createService(Class<S> serviceClass, TokenProvider tokenProvider, EmailProvider emailProvider) {
        return createService(serviceClass, tokenProvider, null, emailProvider, Collections.emptyList());
    }

    @Override
    public <S> S createService(Class<S> serviceClass, TokenProvider tokenProvider, EmailProvider emailProvider,
                               List<Interceptor> interceptors) {
        return createService(serviceClass, tokenProvider, null, emailProvider, interceptors);
    }

    @Override
    public <S> S createService(
            Class<S> serviceClass, final TokenProvider tokenProvider, OnTokenExpiredListener onTokenExpiredListener, EmailProvider emailProvider) {
        return createService(serviceClass, tokenProvider, onTokenExpiredListener, emailProvider, Collections.emptyList());

    }

    @Override
    public <S> S createService(
            Class<S> serviceClass, final TokenProvider tokenProvider, OnTokenExpiredListener onTokenExpiredListener,
            EmailProvider emailProvider, List<Interceptor> interceptors) {

        AuthenticationInterceptor interceptor = new AuthenticationInterceptor(tokenProvider, onTokenExpiredListener, emailProvider);

        Retrofit retrofit = null;
        // build().newBuilder() gives an independent builder with the template's settings, so the
        // interceptors added below stay with this one service.
        OkHttpClient.Builder httpClient = this.httpClient.build().newBuilder();

        // The authentication interceptor is added first. OkHttp runs application interceptors in
        // the order they were added, so the extra ones below already see the headers it set.
        if (!httpClient.interceptors().contains(interceptor)) {
            httpClient.addInterceptor(interceptor);
            mBuilder.client(httpClient.build());
            retrofit = mBuilder.build();
        }

        if (!interceptors.isEmpty()) {

            for (Interceptor singleInterceptor : interceptors) {
                // contains() relies on equals(), so an interceptor instance listed twice is added
                // only once.
                if (!httpClient.interceptors().contains(singleInterceptor)) {
                    httpClient.addInterceptor(singleInterceptor);
                }
            }
            // The client is rebuilt with the extra interceptors, and Retrofit is rebuilt with that
            // client, replacing the result of the step above.
            mBuilder.client(httpClient.build());
            retrofit = mBuilder.build();
        }

        // This fallback ensures retrofit is not null before create() is called.
        if (retrofit == null) {
            retrofit = mBuilder.build();
        }

        return retrofit.create(serviceClass);
    }

    @Override
    public <S> S createService(Class<S> serviceClass, String serverUrl, OnTokenExpiredListener onTokenExpiredListener, List<Interceptor> interceptors) {
        return null;
    }

    /**
     * Used when no token source is given; provideToken() always returns empty.
     */
    private static class NullTokenProvider implements TokenProvider {
        @Override
        public Optional<String> provideToken() {
            return Optional.empty();
        }
    }

    /**
     * This is an inner, non-static class. Each created service gets its own instance, holding that
     * service's providers and optional expiry listener.
     */
    private class AuthenticationInterceptor implements Interceptor {

        private final TokenProvider tokenProvider;

        private OnTokenExpiredListener onTokenExpiredListener;

        private final EmailProvider emailProvider;


        /**
         * Wraps fixed strings in providers. The expiry listener stays null, so a 401 seen by this
         * interceptor triggers nothing.
         */
        public AuthenticationInterceptor(final String authToken, final String userEmail) {
            this.tokenProvider = new TokenProvider() {
                @Override
                public Optional<String> provideToken() {
                    return Optional.ofNullable(authToken);
                }
            };
            this.emailProvider = new EmailProvider() {
                @Override
                public Optional<String> provideEmail() {
                    return Optional.ofNullable(userEmail);
                }
            };
        }


        public AuthenticationInterceptor(TokenProvider tokenProvider, EmailProvider emailProvider) {
            this(tokenProvider, null, emailProvider);
        }

        public AuthenticationInterceptor(TokenProvider tokenProvider, OnTokenExpiredListener onTokenExpiredListener, EmailProvider emailProvider) {
            this.tokenProvider = tokenProvider;
            this.onTokenExpiredListener = onTokenExpiredListener;
            this.emailProvider = emailProvider;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request original = chain.request();
            // Request customization: add request headers
            Optional<String> tokenOptional = tokenProvider.provideToken();
            Request.Builder requestBuilder = original.newBuilder();

            // header() replaces any existing value of the same name instead of adding a second
            // one.
            requestBuilder.header("Accept", "application/json");
            injectPhoneInfoHeader(requestBuilder);
            if (tokenOptional.isPresent()) {
                // The token is sent exactly as provided; no scheme prefix is added here.
                requestBuilder.header("Authorization", tokenOptional.get());
            } else {
                Log.e("tokenOptional", "is null");
            }

            // This checks the original request, from before the header above was added, so it
            // reports whether the caller set Authorization itself.
            Log.e("request header", "" + (original.header("Authorization") != null));
            Log.e("request path", "" + original.url().toString());

            Response originalResponse = chain.proceed(requestBuilder.build());
            Log.e("response status", "" + originalResponse.code());
            // A 401 only notifies the listener. The response is still returned unchanged and the
            // request is not retried. The listener runs on whatever thread executes the call.
            if (originalResponse.code() == 401 && onTokenExpiredListener != null) {
                Log.e("tokent aouth", "onTokenExpired");

                onTokenExpiredListener.onTokenExpired();
            }

            return originalResponse;
        }

        private void injectAuthorizationHeader(Request.Builder builder) {
            Optional<String> tokenOptional = tokenProvider.provideToken();
            log.info("token injectAuthorizationHeader");

            if (tokenOptional.isPresent()) {
                Log.e("tokent aouth", "present");
                builder.header("Authorization", tokenOptional.get());
            } else {
                Log.e("tokent aouth", "empty");
            }
        }

        /**
         * Adds a fixed version name, the version code, the device brand, model and OS release, and
         * also the email when present and a device ID when an Application is available.
         */
        private void injectPhoneInfoHeader(Request.Builder builder) {
            Optional<String> emailOptional = emailProvider.provideEmail();
            builder.header("CurrentAppVersionName", "3.3.4 (1875)");
            builder.header("CurrentAppVersionCode", String.valueOf(VersionUtils.CURRENT_VERSION_CODE));
            builder.header("CurrentAppPhoneName", Build.BRAND);
            // The header named PhoneVersion carries Build.MODEL, while the brand goes in
            // PhoneName.
            builder.header("CurrentAppPhoneVersion", Build.MODEL);
            builder.header("CurrentAppPhoneOsVersion", Build.VERSION.RELEASE);
            if (emailOptional.isPresent()) {
                builder.header("UserEmail", emailOptional.get());
            }
            // mApplication stays null until a ServiceGeneratorImpl is constructed with a non-null
            // Application. Without it, the device ID header is left out.
            if (mApplication != null && mApplication.getApplicationContext() != null) {
                builder.header("CurrentAppPhoneDeviceId",
                        AndroidNameUtil.getDeviceId(mApplication.getApplicationContext())
                );
            }
        }

    }
}
