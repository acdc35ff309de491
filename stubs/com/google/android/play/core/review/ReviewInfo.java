// Stand-in for Play Core's com.google.android.play.core.review.ReviewInfo (not served here): the ticket from
// ReviewManager.requestReviewFlow() that ReviewManager.launchReviewFlow(...) takes.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
