package pl.rennovel.msc.android.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;

/**
 * A {@link TableLayout} whose {@link RadioButton}s, laid out in its rows, work as one radio group:
 * checking one unchecks the one checked before.
 */
public class ToggleButtonGroupTableLayout extends TableLayout implements View.OnClickListener {

    /**
     * The checked button, or null until one is checked.
     */
    private RadioButton mActiveRadioButton;

    public ToggleButtonGroupTableLayout(Context context) {
        super(context);
    }

    public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        // The listener is set only on RadioButtons, so the cast holds.
        setActive((RadioButton) view);
    }

    /**
     * Checks the radio button with the given id (and unchecks the others).
     */
    public void check(int id) {
        // Searches the whole subtree. An id that is missing or not a radio button is ignored.
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            setActive((RadioButton) view);
        }
    }

    /**
     * @return the id of the checked radio button, or -1 when none is checked
     */
    public int getCheckedRadioButtonId() {
        return mActiveRadioButton != null ? mActiveRadioButton.getId() : -1;
    }

    private void setActive(RadioButton radioButton) {
        // Clicking the checked button again leaves it checked. The user can't uncheck the group.
        if (mActiveRadioButton != null && mActiveRadioButton != radioButton) {
            mActiveRadioButton.setChecked(false);
        }
        radioButton.setChecked(true);
        mActiveRadioButton = radioButton;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Rows added after inflation get their buttons wired too. A button already checked becomes
        // the active one.
        listenToRadioButtons(child);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Walks the whole tree again after inflation. Buttons already seen through addView only
        // get the same listener and state again.
        listenToRadioButtons(this);
    }

    private void listenToRadioButtons(View view) {
        if (view instanceof RadioButton) {
            view.setOnClickListener(this);
            // When several buttons start checked, the last one visited stays checked.
            if (((RadioButton) view).isChecked()) {
                setActive((RadioButton) view);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenToRadioButtons(group.getChildAt(i));
            }
        }
    }
}
