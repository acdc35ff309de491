/*
 * Declares one back-press hook that returns a boolean result.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList;

public interface OnBackPressedAuthorizedUser {
    boolean onBackPressed();
}
