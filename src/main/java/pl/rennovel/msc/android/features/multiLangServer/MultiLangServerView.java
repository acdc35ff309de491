/*
 * Calls the presenter makes on its screen: navigation, two messages and setting the app language.
 */
package pl.rennovel.msc.android.features.multiLangServer;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface MultiLangServerView extends MvpView {

    void goToLoginActivity();

    void showSignedOutMessage();

    void showSessionExpiredMessage();

    void setAppLang(String lang);
}
