/*
 * View contract: displays the installed and required version codes.
 */
package pl.rennovel.msc.android.features.update;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface UpdateRequiredView extends MvpView {

    void showVersions(int currentVersionCode, int requiredVersionCode);
}
