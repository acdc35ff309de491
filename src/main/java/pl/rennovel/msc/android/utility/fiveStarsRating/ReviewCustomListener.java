/*
 * One-method int callback, implemented by this package's review-logging listener.
 */
package pl.rennovel.msc.android.utility.fiveStarsRating;

public interface ReviewCustomListener {
    void onReview(int number);
}
