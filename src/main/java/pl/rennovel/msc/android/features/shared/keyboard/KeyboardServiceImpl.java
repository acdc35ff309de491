/*
 * Handles key-down presses by claiming only the back key.
 */
package pl.rennovel.msc.android.features.shared.keyboard;

import android.app.Application;
import android.view.KeyEvent;

public class KeyboardServiceImpl implements KeyboardService {
    protected final Application mApplication;

    public KeyboardServiceImpl(final Application application) {
        this.mApplication = application;
    }

    @Override
    public boolean keyDownPressed(final int keyCode, KeyEvent event) {
        // Returns true for KEYCODE_BACK alone; the event object is not consulted, so every other
        // key returns false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
