// Stand-in for Play Core's com.google.android.play.core.review.ReviewManagerFactory (not served here; Play is an
// app-store service). Its ReviewManager answers as on a device without the Play Store: requestReviewFlow() and
// launchReviewFlow(...) fail, and their listeners are told so. Only a test may make the flows succeed, with
// setPlayStorePresentForTests(true); then a review flow completes at once (no review dialog is shown).
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public final class ReviewManagerFactory {
    private static volatile boolean sPlayStorePresent = false;

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return sPlayStorePresent ? Task.forResult(new ReviewInfo()) : Task.<ReviewInfo>forException(playStoreAbsent());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return sPlayStorePresent ? Task.<Void>forResult(null) : Task.<Void>forException(playStoreAbsent());
            }
        };
    }

    /** For tests only (nothing in the app calls it): true makes the next review flows succeed, false as before. */
    public static void setPlayStorePresentForTests(boolean present) {
        sPlayStorePresent = present;
    }

    private static Exception playStoreAbsent() {
        return new IllegalStateException("In-app review is unavailable: the Play Store is not installed on this device");
    }
}
