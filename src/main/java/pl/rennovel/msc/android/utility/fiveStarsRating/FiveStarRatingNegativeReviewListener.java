/*
 * Handles the negative-review callback only by logging the received number at info level.
 */
package pl.rennovel.msc.android.utility.fiveStarsRating;

import android.util.Log;

public class FiveStarRatingNegativeReviewListener implements NegativeReviewCustomListener {
    @Override
    public void onNegativeReview(int number) {
        Log.i("addonNegativeReview","custom listener: "+number);
    }
}
