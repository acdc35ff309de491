package pl.rennovel.msc.android.utility.fiveStarsRating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import pl.rennovel.msc.android.features.main.MainPresenter;

/**
 * Starts the Play in-app review flow and reports the outcome to the presenter.
 */
public class FiveStarsHelper {
    private SharedPreferences sharedPrefs;
    private final MainPresenter mainPresenter;
    private final Activity activity;

    public FiveStarsHelper(Context context, MainPresenter mainPresenter, Activity activity) {
        // The preferences file is named after the package, so any reader of the rated flag must
        // open this same file.
        sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.mainPresenter = mainPresenter;
        this.activity = activity;
    }

    public void show() {

        // preparing the ReviewManager
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();

        // Both stages are asynchronous. The presenter is told false if either the review info
        // request or the launch fails.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                // The complete listener runs for any completed flow, so the rated flag is set even
                // when no review was left.
                flow.addOnCompleteListener(flowTask -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    updateSharePref();
                    mainPresenter.doSendAppRating(true);
                });
                flow.addOnFailureListener(e -> {
                    // There was some problem launching the review flow
                    mainPresenter.doSendAppRating(false);
                });
            } else {
                // something went wrong while receiving the ReviewInfo object
                mainPresenter.doSendAppRating(false);
            }
        });

    }

    /**
     * Readers must use the key "PREFS_KEY_APP_RATED". apply() writes asynchronously, so the change
     * is not on disk the moment this returns.
     */
    private void updateSharePref() {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean("PREFS_KEY_APP_RATED", true);
        editor.apply();
    }
}
