/*
 * Keeps a MultiLangServerListDto, fills it with the languages from MultiLangServerEnum under a
 * given header, and reads entries back by header and server position.
 */
package pl.rennovel.msc.android.features.shared.multiLang;

import android.app.Application;

import java.util.Locale;

import pl.rennovel.msc.android.config.MultiLangServerEnum;
import pl.rennovel.msc.lib.features.core.multiLang.dto.MultiLangServerListDto;

public class MultiLanguageServiceImpl implements MultiLanguageService {

    protected final Application mApplication;
    /**
     * Not final, because deleteAllLanguages swaps in a new empty list; a reference returned by an
     * earlier addLanguages still points at the old one.
     */
    private MultiLangServerListDto multiLangServerListDto;

    public MultiLanguageServiceImpl(final Application application, final MultiLangServerListDto multiLangServerListDto) {
        this.mApplication = application;
        this.multiLangServerListDto = multiLangServerListDto;
    }

    @Override
    public void deleteAllLanguages() {
        multiLangServerListDto = new MultiLangServerListDto();
    }

    @Override
    public MultiLangServerListDto addLanguages(final String headerName) {
        multiLangServerListDto.addHeader(headerName);
        multiLangServerListDto.addServers(headerName, MultiLangServerEnum.getLanguages());
        return multiLangServerListDto;
    }

    @Override
    public String getChosenLangFromServerList(final int headerIndex, final int serverIndex) {
        // headerIndex picks the header name, then serverIndex picks a position within that
        // header's servers; neither index is checked here.
        String header = multiLangServerListDto.getHeaderByIndex(headerIndex);
        return multiLangServerListDto.getServersByHeader(header).get(serverIndex);
    }

    @Override
    public String getLangFromMobilePhone() {
        String lang = MultiLangServerEnum.getLangByLocale(Locale.getDefault().getLanguage());
        // When the device locale's language code has no match, the Polish language value is
        // returned instead of null.
        return (lang == null) ? MultiLangServerEnum.POLISH.getLanguage() : lang;
    }
}
