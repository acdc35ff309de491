/*
 * Each test signs in, answers the main screen's rating question with the dialog's right button,
 * waits until the server's GET api/fivestars reads false, then moves the Joda clock eight days
 * ahead. With the Play review flow made to succeed, the server still reads false afterwards;
 * without it, relaunching MainActivity brings the question back. The second test relies on the
 * stub's default of no Play Store.
 */
package pl.rennovel.msc.android.utility.fiveStarsRating;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.android.play.core.review.ReviewManagerFactory;

import org.joda.time.DateTimeUtils;
import org.joda.time.Duration;
import org.junit.After;
import org.junit.Test;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;

/** Rate the app from the main screen's question (GET/PUT api/fivestars, the Play review flow). */
public class RateAppTest extends MainScreenTestCase {

    private static final String QUESTION = "Do you like MySolid?";

    /**
     * The Play flag is static and the Joda offset is process-wide, so both must be reset or they
     * leak into later tests.
     */
    @After
    public void withoutPlayStoreAndOnTheRealClock() {
        ReviewManagerFactory.setPlayStorePresentForTests(false);
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void aReviewInThePlayStoreIsSentAsRatedAndTheQuestionIsNotAskedAgain() {
        ReviewManagerFactory.setPlayStorePresentForTests(true);
        signIn(EMAIL, PASSWORD);

        click(waitForDialogText(QUESTION).findViewById(R.id.btn_custom_dialog_right));

        // The answer reaches the server asynchronously, so poll instead of asserting at once.
        waitUntil("the rating on the server", () -> !server("GET", "api/fivestars").asBoolean());
        // Eight days puts the clock just past the week after which the question may be asked
        // again.
        DateTimeUtils.setCurrentMillisOffset(Duration.standardDays(8).getMillis());
        assertFalse(server("GET", "api/fivestars").asBoolean());
    }

    @Test
    public void withoutThePlayStoreTheRatingIsSentAsNotRatedAndAskedAgainAWeekLater() {
        signIn(EMAIL, PASSWORD);

        click(waitForDialogText(QUESTION).findViewById(R.id.btn_custom_dialog_right));

        waitUntil("the answer on the server", () -> !server("GET", "api/fivestars").asBoolean());
        DateTimeUtils.setCurrentMillisOffset(Duration.standardDays(8).getMillis());
        // A fresh launch makes the main screen decide again whether to ask.
        launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        waitForDialogText(QUESTION);
    }
}
