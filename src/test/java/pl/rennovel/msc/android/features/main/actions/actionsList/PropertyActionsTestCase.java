package pl.rennovel.msc.android.features.main.actions.actionsList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.rennovel.msc.android.BuildConfig;
import pl.rennovel.msc.android.AppTestCase;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;

/**
 * Steps in the property actions as a user takes them: a property's actions opened from the
 * main screen's properties list, the view they show, rows of their lists, dialogs and toasts; and what the
 * stand-in server holds, read through its API with the app's own session.
 */
public abstract class PropertyActionsTestCase extends AppTestCase {

    /** Signs in, opens the properties list from the main screen's menu and the actions of the named property. */
    protected static PropertyActionsActivity openActionsFromPropertiesList(String propertyName) {
        MainActivity main = signIn(EMAIL, PASSWORD);
        // clickMenuItem returns whether the item was handled; false fails the test here.
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_properties));
        click(waitForRow(main.findViewById(R.id.fragment_main), propertyName).findViewById(R.id.button_show_actions));
        return follow(main, PropertyActionsActivity.class);
    }

    /** Signs in and opens a property's actions with the extras that the properties list puts. */
    protected static PropertyActionsActivity openActions(long propertyId, String propertyName) {
        // The returned screen is not needed; signing in only stores the session the actions use.
        signIn(EMAIL, PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyActionsActivity.class)
                .putExtra(PropertyActionsActivity.EXTRA_PROPERTY_ID, propertyId)
                .putExtra(PropertyActionsActivity.EXTRA_PROPERTY_ACTIONS_TITLE, propertyName)
                .putExtra(PropertyActionsActivity.EXTRA_PROPERTY_CONVOYS_ENABLED, false);
        return launch(PropertyActionsActivity.class, intent);
    }

    /** The view that the actions show now. */
    protected static Fragment shown(PropertyActionsActivity actions) {
        // Commits pending fragment transactions first, so the lookup sees the current view.
        shadowOf(Looper.getMainLooper()).idle();
        return actions.getSupportFragmentManager().findFragmentById(R.id.fragment_property_actions);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T waitForView(PropertyActionsActivity actions, Class<T> view) {
        // Unlike ActionsOfPropertyTestCase.open, this does not wait for the fragment to be
        // resumed.
        waitUntil(view.getSimpleName() + " to show", () -> view.isInstance(shown(actions)));
        return (T) shown(actions);
    }

    /** The row of a list under root (a RecyclerView's item) that shows the text, once it is there. */
    protected static View waitForRow(View root, String text) {
        View[] row = new View[1];
        waitUntil("a row showing '" + text + "'", () -> (row[0] = row(root, text)) != null);
        return row[0];
    }

    /** The newest dialog on the screen holding the view. */
    protected static Dialog waitForDialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId), () -> {
            // Reset on every poll. The loop keeps the last showing match, which is the one shown
            // latest in the list.
            found[0] = null;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a toast with the text, plain or a BigToast (whose text is in its own view). */
    protected static void waitForAnyToast(String text) {
        waitUntil("the toast '" + text + "'", () -> {
            Toast toast = ShadowToast.getLatestToast();
            // String.valueOf turns a missing text into "null", so a toast with its own view falls
            // through to the texts of that view.
            return toast != null && (text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                    || toast.getView() != null && textsOf(toast.getView()).contains(text));
        });
    }

    /** The drawable resource that an image view shows. */
    protected static int imageOf(View imageView) {
        // Runs posted work first, so an image set later in the same pass is in place.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(((android.widget.ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    /** Asks the stand-in server with the session that the app signed in with; the answer's JSON. */
    protected static JsonNode server(String method, String path, String json) {
        String token = android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("accesstoken", "");
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(BuildConfig.SERVER_HOST + path).openConnection();
            http.setRequestMethod(method);
            http.setRequestProperty("Authorization", token);
            // A body is sent only when json is given. setDoOutput must come before
            // getOutputStream, and the body is written before getResponseCode sends the request.
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = http.getResponseCode();
            // An error status throws before any stream is read.
            if (status >= 400) {
                throw new AssertionError(method + " " + path + " answered " + status);
            }
            try (InputStream in = http.getInputStream()) {
                return new ObjectMapper().readTree(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
