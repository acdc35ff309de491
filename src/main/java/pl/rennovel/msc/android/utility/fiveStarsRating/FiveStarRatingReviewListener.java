/*
 * Handles the review callback only by logging the received number at info level.
 */
package pl.rennovel.msc.android.utility.fiveStarsRating;

import android.util.Log;

public class FiveStarRatingReviewListener implements ReviewCustomListener {
    @Override
    public void onReview(int number) {
        Log.i("add_five_star_onReview","custom listener: "+number);
    }
}
