/*
 * Declares operations for building a header-grouped list of language servers, picking one entry by
 * index, and reading the phone's language.
 */
package pl.rennovel.msc.android.features.shared.multiLang;

import pl.rennovel.msc.lib.features.core.multiLang.dto.MultiLangServerListDto;

public interface MultiLanguageService {

    void deleteAllLanguages();

    MultiLangServerListDto addLanguages(String headerName);

    String getChosenLangFromServerList(int headerIndex, int serverIndex);

    String getLangFromMobilePhone();
}
