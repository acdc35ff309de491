/*
 * Declares the hook that decides whether a key-down press is handled.
 */
package pl.rennovel.msc.android.features.shared.keyboard;

import android.view.KeyEvent;

public interface KeyboardService {
    boolean keyDownPressed(int keyCode, KeyEvent event);
}
