/*
 * One-method int callback, implemented by this package's logging listener.
 */
package pl.rennovel.msc.android.utility.fiveStarsRating;

public interface NegativeReviewCustomListener {
    void onNegativeReview(int number);
}
