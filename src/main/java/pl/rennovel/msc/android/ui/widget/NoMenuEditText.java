/*
 * Keeps text from being copied, cut or pasted in an edit field. Action-mode callbacks that refuse
 * to start hide the selection and insertion menus, and long press is disabled.
 * onTextContextMenuItem also refuses the four clipboard commands when they arrive by another
 * route.
 */
package pl.rennovel.msc.android.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText without the copy / cut / paste action menu, so that its text has to be typed
 * (used for the repeated e-mail address in the registration).
 */
public class NoMenuEditText extends AppCompatEditText {

    public NoMenuEditText(Context context) {
        super(context);
        init();
    }

    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no selection menu appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(noMenu);
        // The insertion callback exists only from API 23; older versions rely on the long-click
        // and command checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setCustomInsertionActionModeCallback(noMenu);
        }
        // Without long press, touch does not offer selection handles or the menu.
        setLongClickable(false);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Neither cut, copy nor paste: the text must be typed
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText
                || id == android.R.id.copy || id == android.R.id.cut) {
            // Returning false reports the command as not handled, leaving the text and clipboard
            // untouched.
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
