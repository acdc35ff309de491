package pl.rennovel.msc.android.features.main.actions;

import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainScreenTestCase;

/**
 * Steps in the property actions as a user takes them: a property's actions opened from the main screen
 * (with the extras that ProtectedPropertiesFragment puts), its cards, the views each card shows.
 */
public abstract class ActionsOfPropertyTestCase extends MainScreenTestCase {

    /**
     * Property ids passed as the property id extra. ContactTest opens HOME with the name "Home".
     */
    protected static final long HOME = 1;
    protected static final long SHOP = 2;

    /** Signs in and opens the actions of one of the user's properties, as the protected properties list does. */
    protected static PropertyActionsActivity openActions(String email, String password, long propertyId, String name,
                                                         boolean convoysEnabled) {
        return actionsOf(signIn(email, password), propertyId, name, convoysEnabled);
    }

    /** Opens the actions of a property of the signed-in user, with the extras that the protected properties list puts. */
    protected static PropertyActionsActivity actionsOf(MainActivity main, long propertyId, String name, boolean convoysEnabled) {
        Intent intent = new Intent(main, PropertyActionsActivity.class);
        // The keys are spelled out, so they must match the keys PropertyActionsActivity reads.
        intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ID", propertyId);
        intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ACTIONS_TITLE", name);
        intent.putExtra("pl.rennovel.msc.android.extras.EXTRA_PROPERTY_ARMED", convoysEnabled);
        return launch(PropertyActionsActivity.class, intent);
    }

    /** Taps a card (or any view) and waits for the actions to show a view of the class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T open(PropertyActionsActivity actions, View card, Class<T> shown) {
        click(card);
        // Also waits for isResumed, so the fragment's views are up before the caller uses them.
        waitUntil(shown.getSimpleName(), () -> shown.isInstance(shown(actions)) && shown(actions).isResumed());
        return (T) shown(actions);
    }

    /** The back button: from an action's view back to the actions list (or out of it). */
    protected static void back(PropertyActionsActivity actions) {
        waitForTheAnswers();
        actions.onBackPressed();
        // From the list, back finishes the activity; from an action it returns to the list. &&
        // binds tighter than ||, so the resumed check applies only to the list.
        waitUntil("the actions list", () -> actions.isFinishing()
                || shown(actions) instanceof pl.rennovel.msc.android.features.main.actions.actionsList.ActionsListFragment
                && shown(actions).isResumed());
    }

    protected static Fragment shown(PropertyActionsActivity actions) {
        return actions.getSupportFragmentManager().findFragmentById(R.id.fragment_property_actions);
    }

    /** Whether a dialog (e.g. a progress one) of the activity is on the screen. */
    protected static boolean dialogShown(android.app.Activity activity) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // Only dialogs owned by this activity count.
            if (dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                return true;
            }
        }
        return false;
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The (first) shown view with the text, or the test fails. */
    protected static TextView withText(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            fail("no '" + text + "' on the screen:\n" + textsOf(root));
        }
        return found;
    }

    /** Scrolls the list down until a view with the text shows, and gives that view. */
    protected static TextView scrolledTo(View list, String text) {
        // Scrolls at most 50 times by 100 px, 5000 px in all. If the text is still missing,
        // withText fails and lists what is shown.
        for (int i = 0; i < 50 && find(list, text) == null; i++) {
            list.scrollBy(0, 100);
            textsOf(list);
        }
        return withText(list, text);
    }

    private static TextView find(View view, String text) {
        // A view that is not visible is skipped along with its children. The search is depth-first
        // and takes the first match in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The card of a list that shows the text: the list's row holding it. */
    protected static View rowWith(View list, String text) {
        View view = withText(list, text);
        // Climbs to the list's direct child. withText found the view under the list, so the climb
        // stops there.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the header of a list's row (to unfold it) and gives the row as shown then. */
    protected static View unfold(View list, String header) {
        click(rowWith(list, header).findViewById(R.id.linear_layout_additional_service_type));
        // The row is looked up again, because unfolding can rebind or replace it.
        return rowWith(list, header);
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
    }
}
