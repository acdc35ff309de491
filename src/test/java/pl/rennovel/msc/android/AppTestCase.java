package pl.rennovel.msc.android;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pl.rennovel.msc.android.features.authentication.SignInActivity;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.multiLangServer.MultiLangServerActivity;

import server.MySolidStubServer;

/**
 * Base of the app's tests: the app (MySolidApp from the manifest) against the stand-in server on this
 * machine, with the server's answers reaching the main looper as they do on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    static {
        // Retrofit hands its callbacks to the main thread only on Android's VM: tell it that it is on one.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected static final String EMAIL = "jan.kowalski@example.com";
    protected static final String PASSWORD = "Haslo123";
    protected static final String PIN = "1234";

    /**
     * Every launched activity's controller, in start order. closeTheApp destroys them newest first
     * and clears the list before the next test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void startServer() {
        MySolidStubServer.start();
        // Each test starts from the server's reset state: no sessions, no reports.
        MySolidStubServer.reset();
    }

    /** Starting and signing in as a user goes through them: the launcher, the server choice, sign-in; the main screen. */
    protected static MainActivity signIn(String email, String password) {
        MultiLangServerActivity start = launch(MultiLangServerActivity.class, new Intent(Intent.ACTION_MAIN));
        start.findViewById(R.id.go_to_app_tv).performClick();
        SignInActivity signIn = follow(start, SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.txt_email)).setText(email);
        ((EditText) signIn.findViewById(R.id.txt_password)).setText(password);
        signIn.findViewById(R.id.btn_sign_in).performClick();
        MainActivity main = follow(signIn, MainActivity.class);
        // The main screen asks the server for data on start. Waiting here keeps those answers from
        // landing after the caller moves on.
        waitForTheAnswers();
        return main;
    }

    /** Lets the main looper run until the condition holds (the server answers on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Fifteen seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs what is queued on the main looper before each check, since the answers are
            // posted there from other threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // A short pause lets the server and OkHttp threads make progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown rather than swallowed, so an interrupt ends the test instead of the
                // wait.
                throw new IllegalStateException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        // Recorded so closeTheApp can destroy the activity even when the test does not.
        STARTED.add(controller);
        return controller.get();
    }

    /**
     * Waits until every call that the app has made is answered and its answer handled on the main looper, so that
     * no answer outlives the screen (or the test) that asked for it. OkHttp names a call's thread after its URL
     * while the call runs, up to handing its answer on.
     */
    protected static void waitForTheAnswers() {
        int[] quiet = {0};
        waitUntil("the answers to the app's calls", () -> {
            // The prefix matches a thread running a call to an http or https URL.
            boolean calling = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
            // Any running call or pending main-looper work resets the count to 0.
            quiet[0] = calling || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet[0] + 1;
            // Five quiet checks in a row, about 80 ms apart in total at 20 ms sleeps. This catches
            // an answer handed over between two checks.
            return quiet[0] == 5;
        });
    }

    /** Closes what the test opened, as the system would, once its calls are answered: nothing of it outlives the test. */
    @After
    public void closeTheApp() {
        // Waiting first means no answer reaches an activity that is already destroyed.
        waitForTheAnswers();
        // Newest first, the reverse of the order the activities started in.
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = STARTED.get(i);
            // Skips activities that the app already finished and destroyed itself.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
        // Sticky events would otherwise be delivered to the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Waits for the activity to start another one, and starts that one as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitUntil("an activity started by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The intent names its component by class name, so names are compared.
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + next[0].getComponent().getClassName() + " was started");
        }
        // Robolectric does not start the activity itself; launch builds it from that very intent.
        return launch(expected, next[0]);
    }

    /** Clicks a view as a finger would: only an enabled one, once the screen has the answers it asked for. */
    protected static void click(View view) {
        // Waiting first keeps the click from acting on a screen still awaiting its answers.
        waitForTheAnswers();
        assertTrue(view + " should be enabled", view.isEnabled());
        view.performClick();
        // Runs what the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list under view (a RecyclerView's item) that shows the text, or null. */
    protected static View row(View view, String text) {
        // Hidden subtrees are skipped, since a user cannot see their rows.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Only rows currently laid out are RecyclerView children; rows scrolled away are not
            // searched.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (textsOf(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text on the screen, as a user reads it. */
    protected static String textsOf(View view) {
        // Idle first, so the texts include updates still queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
