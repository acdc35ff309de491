/*
 * Starts an amber from the bottom-left item of the circular menu and follows the app into the
 * timer activity. The Joda clock is frozen while the main looper is advanced by fixed durations,
 * and the timer's face is read from the text it draws. The first test checks the start event, the
 * countdown after one second and then one more minute, and a PIN cancel that returns to the main
 * screen with a cancel event. The second test checks that relaunching the main activity while the
 * amber runs finishes it and starts the timer instead. After five minutes the timer hands back to
 * the main screen. The @After hook restores the system clock.
 */
package pl.rennovel.msc.android.features.main.amber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;
import pl.rennovel.msc.android.ui.widget.DroppableCircularMenuItem;

/** An amber (escort) reported from the circular menu (POST api/ambers), its timer, and its cancel (DELETE api/ambers). */
public class AmberTimerTest extends MainScreenTestCase {

    @Test
    public void anAmberStartsItsTimerAndItsCancelEndsItOnTheServer() {
        AmberTimerActivity timer = startPrimaryAmber();
        // The start event carries the five-minute length that the timer counts down from.
        assertTrue(newestEventsOfHome().contains("Amber escort started (5 min)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after the start the five-minute countdown reads 04:59, and one more minute
        // later it reads 03:59.
        assertEquals("04:59", shownText(timer.findViewById(R.id.amberCircularTimer)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("03:59", shownText(timer.findViewById(R.id.amberCircularTimer)));

        click(timer.findViewById(R.id.cancelAmberButton));
        enterPin(PIN);

        waitForBigToast("The amber alarm has been cancelled successfully");
        // The cancel must lead from the timer back to the main activity before the history is
        // read.
        follow(timer, MainActivity.class);
        assertTrue(newestEventsOfHome().contains("Amber escort cancelled by the user"));
    }

    @Test
    public void whileTheAmberRunsTheAppReturnsToItsTimerAndWhenTheTimeIsUpToTheMainScreen() {
        AmberTimerActivity timer = startPrimaryAmber();

        MainActivity reopened = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // A launcher start while the amber runs finishes the main activity at once and forwards to
        // the timer activity.
        assertTrue(reopened.isFinishing());
        assertEquals(AmberTimerActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());

        // Idling the full five minutes runs the timer out, so it moves on to the main screen,
        // which must then stay open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        MainActivity main = follow(timer, MainActivity.class);
        assertFalse(main.isFinishing());
    }

    @After
    public void backToTheRealClock() {
        // Without this, the fixed clock set in startPrimaryAmber would carry over into later tests
        // in the same process.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Signs in and drags onto the first amber; the app's (and the server's) clock stands still from then on. */
    private static AmberTimerActivity startPrimaryAmber() {
        // Freezing before the sign-in makes every later Joda time reading, the amber's start
        // included, return this one instant.
        DateTimeUtils.setCurrentMillisFixed(DateTimeUtils.currentTimeMillis());
        MainActivity main = signIn(EMAIL, PASSWORD);
        waitUntil("the selected property", () -> textsOf(main.findViewById(R.id.card_change_property)).contains("Home"));
        dragOnto(main, DroppableCircularMenuItem.Type.BOTTOM_LEFT);
        return follow(main, AmberTimerActivity.class);
    }

    /** The newest events of the property Home on the server (the clock stands still: in any order). */
    private static List<String> newestEventsOfHome() {
        List<String> events = new ArrayList<>();
        // Asks for the three newest events; with the frozen clock they share a timestamp, so
        // callers check them with contains and not by position.
        for (JsonNode event : server("GET", "api/historical-events/1?page=0&size=3").path("historicalEvents")) {
            events.add(event.path("description").asText());
        }
        return events;
    }

    /** The text that the view draws last (the timer's time left). */
    private static String shownText(View view) {
        // Draws the view into an off-screen bitmap of its own size; the Robolectric canvas shadow
        // records each text drawn instead of painting it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        // The last recorded text event, at index count minus one, is the time left that the timer
        // drew most recently.
        return shadow.getDrawnTextEvent(shadow.getTextHistoryCount() - 1).text;
    }
}
