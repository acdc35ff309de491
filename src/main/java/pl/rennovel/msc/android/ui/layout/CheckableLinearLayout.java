/*
 * Layout that keeps a checked flag and exposes it as the state_checked drawable state, so
 * selectors in its background can react. It also pushes the same state to every Checkable
 * descendant. Nested view groups are searched recursively, but once a Checkable is found and set,
 * its own children are not visited. The state is pushed again after inflation, because children
 * declared in XML exist only from then on.
 */
package pl.rennovel.msc.android.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A {@link LinearLayout} that can be checked, like a radio button row: its checked state is shown through the
 * {@code state_checked} drawable state and passed on to the {@link Checkable} views inside it.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only on a real change, but the children are set on every
        // call, so a child toggled on its own is brought back in line.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
        setCheckedChildren(this, checked);
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    private static void setCheckedChildren(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setCheckedChildren((ViewGroup) child, checked);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setCheckedChildren(this, mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked; mergeDrawableStates writes into that spare
        // space, and without it there would be no room in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
