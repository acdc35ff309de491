package pl.rennovel.msc.android.features.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.rennovel.msc.android.AppTestCase;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.pinSettings.PinSettingsActivity;
import pl.rennovel.msc.android.ui.widget.CircularMenu;
import pl.rennovel.msc.android.ui.widget.DroppableCircularMenuItem;

import server.MySolidStubServer;

/**
 * Steps on the main screen as a user takes them: dragging the alarm menu, PIN dialogs, the secured
 * settings; and what the stand-in server holds, read through its API with the app's own session.
 */
public abstract class MainScreenTestCase extends AppTestCase {

    /** Drags the alarm menu's draggable item onto one of its items and lets go, with real touch events. */
    protected static void dragOnto(MainActivity main, DroppableCircularMenuItem.Type type) {
        CircularMenu menu = main.findViewById(R.id.invokeAlarmMenu);
        // Copies of the two positions, so the points handed to the gesture are not the menu's own
        // objects.
        drag(menu, new Point(menu.getDraggableItem().getPosition()), new Point(menu.getItem(type).getPosition()));
    }

    /** A finger put down on the first point, moved through the others and lifted on the last one. */
    protected static void drag(View view, Point... points) {
        // Every event of the gesture shares this down time, so the view takes them as one touch
        // sequence.
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, points[0]);
        for (int i = 1; i < points.length; i++) {
            Point from = points[i - 1];
            Point to = points[i];
            // A move to the midpoint comes before each point, so the view sees a path and not a
            // single jump. For example, (0,0) to (100,40) passes (50,20). Integer division rounds
            // down.
            touch(view, down, MotionEvent.ACTION_MOVE, new Point((from.x + to.x) / 2, (from.y + to.y) / 2));
            touch(view, down, MotionEvent.ACTION_MOVE, to);
        }
        // With a single point the finger goes down and up on the same spot, which is a tap.
        touch(view, down, MotionEvent.ACTION_UP, points[points.length - 1]);
        // Runs what the gesture posted to the main looper before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean touch(View view, long downTime, int action, Point at) {
        // Meta state 0 means no modifier keys. The event is recycled in the finally block, even
        // when dispatch throws.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at.x, at.y, 0);
        try {
            return view.dispatchTouchEvent(event);
        } finally {
            event.recycle();
        }
    }

    /** Drags the seek bar's thumb from its middle to the value. */
    protected static void slide(DiscreteSeekBar bar, int value, int min, int max) {
        // The DiscreteSeekBar's first child must be a SeekBar; otherwise this cast fails.
        SeekBar track = (SeekBar) bar.getChildAt(0);
        int available = track.getWidth() - track.getPaddingLeft() - track.getPaddingRight();
        int y = track.getHeight() / 2;
        // The end x is paddingLeft + available * (value - min) / (max - min). For example, with
        // available 200, min 0, max 10 and value 3, it is 60 px past the left padding. max must
        // differ from min.
        drag(track, new Point(track.getPaddingLeft() + available / 2, y),
                new Point(track.getPaddingLeft() + Math.round(available * (value - min) / (float) (max - min)), y));
    }

    /** Types the PIN into the PIN dialog on the screen and confirms it. */
    protected static void enterPin(String pin) {
        Dialog dialog = waitForDialogWith(R.id.edit_pin_value);
        ((EditText) dialog.findViewById(R.id.edit_pin_value)).setText(pin);
        // button1 is the dialog's positive button.
        click(dialog.findViewById(android.R.id.button1));
    }

    /** Waits for a toast with the text, plain or a BigToast (whose text is in its own view). */
    protected static void waitForBigToast(String text) {
        waitUntil("the toast '" + text + "'", () -> text.equals(latestToastText()));
    }

    /** The text of the newest toast, plain or a BigToast; null when none was shown. */
    protected static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A plain toast has its text. A toast with its own view has no text, so the text comes
        // from that view, but only when it is a TextView.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : null;
    }

    /** The newest dialog on the screen that holds the view. */
    protected static Dialog waitForDialogWith(int viewId) {
        // A one-element array, so the lambda can hand back what it found.
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId),
                () -> (found[0] = shownDialog(d -> d.findViewById(viewId) != null)) != null);
        return found[0];
    }

    /** The newest dialog on the screen that shows the text. */
    protected static Dialog waitForDialogText(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog saying '" + text + "'",
                () -> (found[0] = shownDialog(d -> textsOf(d.getWindow().getDecorView()).contains(text))) != null);
        return found[0];
    }

    private static Dialog shownDialog(java.util.function.Predicate<Dialog> matching) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the end of the list, so the newest dialog wins. Dialogs already dismissed
        // but still listed are skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && matching.test(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    /** Settings from the main screen's menu, through the PIN that the seed user's secured settings ask for. */
    protected static void openSettings(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        enterPin(PIN);
        // The PIN settings button turning enabled is the sign that the PIN was accepted and the
        // settings are up.
        waitUntil("the settings to open", () -> main.findViewById(R.id.button_pin_settings).isEnabled());
    }

    /** The PIN settings, from the settings as a user reaches them (its controller, to stop it as the system would). */
    protected static ActivityController<PinSettingsActivity> openPinSettings(MainActivity main) {
        openSettings(main);
        click(main.findViewById(R.id.button_pin_settings));
        // The started intent is taken from main and built here. If nothing was started, this is
        // null and the next line throws.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PinSettingsActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(PinSettingsActivity.class, started).setup();
    }

    /** Asks the stand-in server, with the session that the app signed in with; the answer's JSON. */
    protected static JsonNode server(String method, String path) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(
                    "http://127.0.0.1:" + MySolidStubServer.settingPort() + "/" + path).openConnection();
            http.setRequestMethod(method);
            // The app keeps its session under "accesstoken". Before sign-in this is empty.
            http.setRequestProperty("Authorization", prefs.getString("accesstoken", ""));
            int status = http.getResponseCode();
            // Past 400 the error stream is opened only so it gets closed; the assertion is thrown
            // before anything is parsed.
            try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
                if (status >= 400) {
                    throw new AssertionError(method + " " + path + " answered " + status);
                }
                return new ObjectMapper().readTree(in);
            }
        } catch (IOException e) {
            // Wrapped, so callers need not declare IOException.
            throw new UncheckedIOException(e);
        }
    }
}
