/*
 * Cursor-based LCE view driven by the protected properties presenter, with extra error, actions
 * and refresh hooks.
 */
package pl.rennovel.msc.android.features.main.property;

import android.database.Cursor;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

public interface ProtectedPropertiesView extends MvpLceView<Cursor> {
	void showNoContentError();

	void showServerConnectionError();

	void showActionsView(final PropertyItem propertyItem);

	void hideRefreshing();
}
