/*
 * MVP view that its presenter can ask to close itself.
 */
package pl.rennovel.msc.android.features.shared;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface CloseableMvpView extends MvpView {

    void close();

}
