/*
 * A two-button custom dialog whose title, message and button labels are string resource ids passed
 * in the arguments bundle, and whose button actions are plain callbacks stored on the instance.
 * newInstance fills both. onCreateView inflates the layout, binds views with ButterKnife and
 * copies the labels in, and onStart then sizes the window to a share of the display width. Either
 * button first closes the dialog, hiding the soft keyboard, and only then runs its action if one
 * was given.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.rennovel.msc.android.R;

public class RateAppDialog extends DialogFragment {

    /**
     * Tag string for callers that add this fragment; nothing inside this class reads it.
     */
    public final static String TAG = "OneButtonDialogTag";

    /**
     * Fraction of the display width that the dialog window takes; applied in setDialogWindowWidth.
     */
    private final static double DIALOG_WINDOW_WIDTH = 0.85;

    protected final static String ARG_TITLE = "ARG_TITLE";
    protected final static String ARG_MESSAGE = "ARG_MESSAGE";
    protected final static String ARG_LEFT_BTN_TEXT = "ARG_LEFT_BTN_TEXT";
    protected final static String ARG_RIGHT_BTN_TEXT = "ARG_RIGHT_BTN_TEXT";

    /**
     * Either action may be null; the matching click handler then only closes the dialog.
     */
    private ButtonDialogAction leftButtonDialogAction;
    private ButtonDialogAction rightButtonDialogAction;

    @BindView(R.id.tv_custom_dialog_title)
    TextView tvTitle;
    @BindView(R.id.tv_custom_dialog_content)
    TextView tvContent;
    @BindView(R.id.btn_custom_dialog_left)
    Button btnLeft;
    @BindView(R.id.btn_custom_dialog_right)
    Button btnRight;

    /**
     * All four int parameters are string resource ids that are later passed to setText. They go
     * into the arguments bundle, while the two actions are set directly on the new instance.
     */
    public static RateAppDialog newInstance(int title, int message, int leftButton, int rightButton,
                                                ButtonDialogAction leftButtonDialogListener, ButtonDialogAction rightButtonDialogListener) {
        final RateAppDialog fragment = new RateAppDialog();
        fragment.leftButtonDialogAction = leftButtonDialogListener;
        fragment.rightButtonDialogAction = rightButtonDialogListener;
        final Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_MESSAGE, message);
        args.putInt(ARG_LEFT_BTN_TEXT, leftButton);
        args.putInt(ARG_RIGHT_BTN_TEXT, rightButton);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The no-title feature must be requested before the dialog's content is set, so it is done
        // at the very start of view creation.
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        View mView = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, mView);

        final Bundle args = getArguments();
        // Without arguments, the views keep whatever text the layout gives them.
        if (args != null) {
            tvTitle.setText(args.getInt(ARG_TITLE));
            tvContent.setText(args.getInt(ARG_MESSAGE));
            btnLeft.setText(args.getInt(ARG_LEFT_BTN_TEXT));
            btnRight.setText(args.getInt(ARG_RIGHT_BTN_TEXT));
        }

        // Touches outside the dialog do not close it, so the user has to use one of the buttons.
        getDialog().setCanceledOnTouchOutside(false);

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //set dialog width based on percentage
        setDialogWindowWidth(DIALOG_WINDOW_WIDTH);
    }

    /**
     * Reads the full display size and scales its width: on a 1080 px wide display at 0.85, the
     * window becomes (int) 918.0 = 918 px wide, with its height wrapping the content and the
     * window centered. It is called from onStart after super.onStart, once the dialog window
     * exists.
     */
    private void setDialogWindowWidth(double percentage) {
        final Window window = getDialog().getWindow();
        final Point size = new Point();
        if (window != null) {
            window.getWindowManager().getDefaultDisplay().getSize(size);
            int width = (int) (size.x * percentage);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    private int getContentView() {
        return R.layout.dialog_custom_rate_app;
    }

    @OnClick(R.id.btn_custom_dialog_left)
    public void onLeftButtonClicked() {
        // Closing comes first, so the action runs after the dialog is dismissed; the right button
        // follows the same order.
        closeDialog();
        if (leftButtonDialogAction != null) {
            leftButtonDialogAction.onButtonClicked();
        }
    }

    @OnClick(R.id.btn_custom_dialog_right)
    public void onRightButtonClicked() {
        closeDialog();
        if (rightButtonDialogAction != null) {
            rightButtonDialogAction.onButtonClicked();
        }
    }

    public void closeDialog() {
        // The isShowing check turns a repeat call, such as a second quick tap, into a no-op.
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    protected void closeKeyboard() {
        // Hides the keyboard using the window token of the activity's root content view;
        // getActivity must be non-null here.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    public interface ButtonDialogAction {
        void onButtonClicked();
    }
}
