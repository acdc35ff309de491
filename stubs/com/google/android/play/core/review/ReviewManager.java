// Stand-in for Play Core's com.google.android.play.core.review.ReviewManager (not served here): the in-app
// review flow; made by ReviewManagerFactory.create(Context).
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
