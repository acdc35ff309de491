/*
 * Screen that shows the installed and required version codes, read from its intent extras, with a
 * button that sends the user to the store. Each intent goes to the presenter, which hands the
 * numbers back to showVersions while the view is attached. A later intent delivered to the running
 * activity takes the same path and replaces the numbers shown.
 */
package pl.rennovel.msc.android.features.update;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.shared.BaseMvpActivity;

/**
 * Shown when the server announces that this version of the application is no longer supported:
 * the user can only go to the store page to update the application.
 */
public class UpdateRequiredActivity extends BaseMvpActivity<UpdateRequiredView, UpdateRequiredPresenter>
        implements UpdateRequiredView {

    public static final String EXTRA_CURRENT_VERSION_CODE = "pl.rennovel.msc.android.UpdateRequiredActivity.CURRENT_VERSION_CODE";
    public static final String EXTRA_REQUIRED_VERSION_CODE = "pl.rennovel.msc.android.UpdateRequiredActivity.REQUIRED_VERSION_CODE";

    private TextView mVersionsLabel;

    @Override
    public UpdateRequiredPresenter createPresenter() {
        return ((MySolidApp) getApplication()).getMySolidAppComponent().updateRequiredPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MySolidApp) getApplication()).getMySolidAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_required);

        mVersionsLabel = findViewById(R.id.update_required_versions_lbl);
        Button updateButton = findViewById(R.id.btn_update_application);

        updateButton.setOnClickListener(v -> getPresenter().doOpenStore());

        // Runs after mVersionsLabel is found, because the presenter may call straight back into
        // showVersions.
        delegateIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent from now on; without it, getIntent
        // would keep returning the first one.
        setIntent(intent);
        delegateIntent(intent);
    }

    private void delegateIntent(Intent intent) {
        // A missing extra reads as 0, which showVersions treats as unknown.
        int current = intent.getIntExtra(EXTRA_CURRENT_VERSION_CODE, 0);
        int required = intent.getIntExtra(EXTRA_REQUIRED_VERSION_CODE, 0);
        getPresenter().onVersionsReceived(current, required);
    }

    @Override
    public void showVersions(int currentVersionCode, int requiredVersionCode) {
        // Both codes must be positive. For example, current 0 (extra missing) with required 42
        // clears the label instead of showing a version of 0.
        if (currentVersionCode > 0 && requiredVersionCode > 0) {
            mVersionsLabel.setText(getString(R.string.update_required_versions, currentVersionCode, requiredVersionCode));
        } else {
            mVersionsLabel.setText(null);
        }
    }
}
