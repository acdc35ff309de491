/*
 * Contract the cameras presenter drives: show the app chooser, and launch an app by package name
 * with a label for messages.
 */
package pl.rennovel.msc.android.features.main.cameras;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface CamerasView extends MvpView {

    void showAlertDialog();

    void showCameras(String packageName, String appName);
}
