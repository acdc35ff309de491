/*
 * Holds the server-choice logic for the chooser screen. It stores and reads the current server
 * through the settings manager and uses the session service to tell signed-in from signed-out
 * users. Results reach the screen through its view interface, some calls only when a view is
 * attached.
 */
package pl.rennovel.msc.android.features.multiLangServer;

import android.content.SharedPreferences;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import javax.inject.Inject;

import pl.rennovel.msc.android.config.MultiLangServerEnum;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.multiLang.MultiLanguageService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.lib.features.core.multiLang.dto.MultiLangServerListDto;

public class MultiLangServerPresenter extends MvpBasePresenter<MultiLangServerView> {
    private final SettingsManager settingsManager;
    private final SessionService sessionService;
    private final MultiLanguageService multiLanguageService;
    private final DebugModeService debugModeService;

    @Inject
    public MultiLangServerPresenter(SettingsManager settingsManager, SessionService sessionService, MultiLanguageService multiLanguageService, DebugModeService debugModeService) {
        this.settingsManager = settingsManager;
        this.sessionService = sessionService;
        this.multiLanguageService = multiLanguageService;
        this.debugModeService = debugModeService;
    }

    /**
     * Turns list positions into a language value through the language service and stores it as the
     * current server.
     */
    public void saveServerInPreferences(final int groupPosition, final int childPosition) {
        settingsManager.setActualServer(multiLanguageService.getChosenLangFromServerList(groupPosition, childPosition));
    }

    public Boolean hasServerInPreferences() {
        return settingsManager.hasActualServer();
    }

    public SharedPreferences getSharedPreferences() {
        return settingsManager.getSharedPreferences();
    }

    public void goToLoginActivity() {
        getView().goToLoginActivity();
    }

    public void checkIfInOldVersionWasLoggedIn() {
        // inna logika dla wersji instalowanych w terenie i obecna -
        // - w nowej wersji mozna byc zalogowanym i nie miec wymaganych danych w preferencjach na wybrany serwer
        if (sessionService.isAuthenticated() && !hasServerInPreferences()) {
            settingsManager.setActualServer(MultiLangServerEnum.POLISH.getLanguage());
        }
    }

    public void doGoNextUsingStoredServer() {
        // Forwards only when a server is stored and a view is attached to receive the call.
        if (settingsManager.hasActualServer() && isViewAttached()) {
            getView().goToLoginActivity();
        }
    }

    /**
     * Clears the service's languages before adding, so each call starts from an empty list with
     * the given header text.
     */
    public MultiLangServerListDto prepareServerList(String textToAdd) {
        multiLanguageService.deleteAllLanguages();
        return multiLanguageService.addLanguages(textToAdd);
    }

    public void onSignedOutAction() {
        if (isViewAttached()) {
            getView().showSignedOutMessage();
        }
    }

    public void onSessionExpiredAction() {
        // The event is recorded even when no view is attached.
        debugModeService.store("Session Expired");
        if (isViewAttached()) {
            getView().showSessionExpiredMessage();
        }
    }

    public void saveServerInPreferencesFromMobileLanguage() {
        // Only signed-out users get the phone-language server, replacing any stored one on each
        // call.
        if (!sessionService.isAuthenticated()) {
            settingsManager.setActualServer(multiLanguageService.getLangFromMobilePhone());
        }
    }

    private void setAppLang(String lang) {
        getView().setAppLang(lang);
    }

    public void setAppLangFromDevice() {
        // Maps the phone's language through the enum to a locale string before passing it to the
        // view.
        setAppLang(MultiLangServerEnum.getLocaleByLang(multiLanguageService.getLangFromMobilePhone()));
    }

}
