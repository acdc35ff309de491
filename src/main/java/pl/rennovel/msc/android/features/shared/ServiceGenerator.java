/*
 * Factory contract for Retrofit service proxies. The overloads differ in how they receive the auth
 * token, user email, token-expiry hook and extra OkHttp interceptors. The nested providers are
 * asked for their values instead of being handed fixed strings, so an implementation can read them
 * again for each request.
 */
package pl.rennovel.msc.android.features.shared;

import com.github.dmstocking.optional.java.util.Optional;

import java.util.List;

import okhttp3.Interceptor;

public interface ServiceGenerator {

    /**
     * An empty Optional means no token is available. ServiceGeneratorImpl then leaves off the
     * Authorization header.
     */
    interface TokenProvider {
        Optional<String> provideToken();
    }

    interface EmailProvider {
        Optional<String> provideEmail();
    }

    /**
     * Called when a response comes back with status 401. In ServiceGeneratorImpl this happens
     * before the response is returned to the caller.
     */
    interface OnTokenExpiredListener {
        void onTokenExpired();
    }

    <S> S createService(Class<S> serviceClass, String serverUrl);

    <S> S createService(Class<S> serviceClass, EmailProvider emailProvider);

    <S> S createService(Class<S> serviceClass, TokenProvider tokenProvider, EmailProvider emailProvider);

    <S> S createService(Class<S> serviceClass, String serverUrl, List<Interceptor> interceptors);

    <S> S createService(Class<S> serviceClass, EmailProvider emailProvider, List<Interceptor> interceptors);

    <S> S createService(Class<S> serviceClass, String authToken, String userEmail, OnTokenExpiredListener onTokenExpiredListener);

    <S> S createService(Class<S> serviceClass, TokenProvider tokenProvider, EmailProvider emailProvider,
                        List<Interceptor> interceptors);

    <S> S createService(Class<S> serviceClass, TokenProvider tokenProvider, OnTokenExpiredListener onTokenExpiredListener, EmailProvider emailProvider);

    <S> S createService(Class<S> serviceClass, TokenProvider tokenProvider, OnTokenExpiredListener onTokenExpiredListener, EmailProvider emailProvider,
                        List<Interceptor> interceptors);

    <S> S createService(Class<S> serviceClass, String serverUrl, OnTokenExpiredListener onTokenExpiredListener,
                        List<Interceptor> interceptors);
}
