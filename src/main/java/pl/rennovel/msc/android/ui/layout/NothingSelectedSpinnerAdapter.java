package pl.rennovel.msc.android.ui.layout;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a {@link SpinnerAdapter} and puts a "nothing selected" row (its own layout) before the wrapped rows,
 * so that a spinner shows that row until the user picks something. Position 0 is the "nothing selected" row,
 * position n + 1 is the wrapped adapter's position n.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    /**
     * Number of rows put before the wrapped rows.
     */
    private static final int EXTRA = 1;

    private final SpinnerAdapter mAdapter;
    private final Context mContext;
    private final int mNothingSelectedLayout;
    private final int mNothingSelectedDropdownLayout;
    private final LayoutInflater mLayoutInflater;

    /**
     * @param spinnerAdapter        the adapter with the real rows
     * @param nothingSelectedLayout layout shown while nothing is selected
     * @param context               context
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        // -1 gives an empty row in the drop down.
        this(spinnerAdapter, nothingSelectedLayout, -1, context);
    }

    /**
     * @param spinnerAdapter                the adapter with the real rows
     * @param nothingSelectedLayout         layout shown while nothing is selected
     * @param nothingSelectedDropdownLayout layout of the "nothing selected" row in the drop down, -1 for an empty row
     * @param context                       context
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout,
                                         int nothingSelectedDropdownLayout, Context context) {
        mAdapter = spinnerAdapter;
        mContext = context;
        mNothingSelectedLayout = nothingSelectedLayout;
        mNothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // the "nothing selected" row and the wrapped rows are different views: never recycle
        if (position == 0) {
            return mLayoutInflater.inflate(mNothingSelectedLayout, parent, false);
        }
        // For example, position 3 is the wrapped adapter's position 2.
        return mAdapter.getView(position - EXTRA, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // With -1 a plain empty View stands in for the row.
            return mNothingSelectedDropdownLayout == -1
                    ? new View(mContext)
                    : mLayoutInflater.inflate(mNothingSelectedDropdownLayout, parent, false);
        }
        return mAdapter.getDropDownView(position - EXTRA, null, parent);
    }

    @Override
    public int getCount() {
        int count = mAdapter.getCount();
        // An empty wrapped adapter gives 0 rows, with no "nothing selected" row either. Three
        // wrapped rows give 4.
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        // A null item means nothing is selected.
        return position == 0 ? null : mAdapter.getItem(position - EXTRA);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for both kinds of row. That is why a recycled view can't be trusted and is
        // never reused.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Position 0 gets id -1 (0 - EXTRA).
        return position >= EXTRA ? mAdapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Agrees with getCount, which is 0 exactly when the wrapped adapter is empty.
        return mAdapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers sit on the wrapped adapter, so its data changes reach the spinner.
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because row 0 is disabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // the "nothing selected" row can't be picked
        return position != 0;
    }
}
