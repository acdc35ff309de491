package pl.rennovel.msc.android.ui.widget.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A {@link RecyclerView.Adapter} over the rows of a {@link Cursor} (the Sugar tables, whose row id column is
 * {@code ID}). When the cursor is changed, the rows of the old and the new one are compared by their ids and by
 * the given comparison columns, so that only the rows that changed are redrawn.
 */
public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The first of these columns found is used as the row id.
     */
    private static final String[] ROW_ID_COLUMNS = {"ID", "_id"};

    private final Context mContext;
    private final String[] mComparisonColumns;
    private final DataSetObserver mDataSetObserver = new NotifyingDataSetObserver();

    private Cursor mCursor;
    private boolean mDataValid;
    private int mRowIdColumn = -1;
    private List<Row> mRows = Collections.emptyList();

    public CursorRecyclerViewAdapter(Context context, Cursor cursor, String[] comparisonColumns) {
        mContext = context;
        // With no comparison columns every row compares as equal in content; changed rows are
        // still rebound by the range notify in swapCursor.
        mComparisonColumns = comparisonColumns != null ? comparisonColumns : new String[0];
        // This must be set before the adapter is attached; RecyclerView refuses the change once it
        // has observers.
        setHasStableIds(true);
        swapCursor(cursor);
    }

    public Context getContext() {
        return mContext;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    public abstract void onBindViewHolder(VH viewHolder, Cursor cursor, int position);

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, int position) {
        // getItemCount is 0 while the data is invalid, so binding then breaks that contract.
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        onBindViewHolder(viewHolder, mCursor, position);
    }

    @Override
    public int getItemCount() {
        return mDataValid ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (mDataValid && mRowIdColumn != -1 && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mRowIdColumn);
        }
        return RecyclerView.NO_ID;
    }

    /**
     * Changes the underlying cursor to a new one; the old cursor is closed.
     */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    /**
     * Swaps in a new cursor and returns the old one, not closed.
     */
    private Cursor swapCursor(Cursor newCursor) {
        // For the same cursor, null is returned, so changeCursor does not close the cursor still
        // in use. Nothing is notified.
        if (newCursor == mCursor) {
            return null;
        }

        final Cursor oldCursor = mCursor;
        if (oldCursor != null) {
            oldCursor.unregisterDataSetObserver(mDataSetObserver);
        }

        // The old rows are kept for the diff before readRows replaces them.
        final List<Row> oldRows = mRows;
        final boolean hadData = mDataValid;

        mCursor = newCursor;
        if (mCursor != null) {
            mCursor.registerDataSetObserver(mDataSetObserver);
            // The id column must be found before readRows, which reads ids through it.
            mRowIdColumn = findRowIdColumn(mCursor);
            mDataValid = true;
            mRows = readRows(mCursor);
        } else {
            mRowIdColumn = -1;
            mDataValid = false;
            mRows = Collections.emptyList();
        }

        // The diff runs only when both the old and the new cursor hold data; otherwise the whole
        // list is refreshed.
        if (hadData && mDataValid) {
            DiffUtil.calculateDiff(new RowsDiffCallback(oldRows, mRows)).dispatchUpdatesTo(this);
            // the rows that stay are bound again too: their views may hold a state that the refresh ends
            // (an alarm's cancel button, disabled while its cancel was pending, after a refused PIN)
            notifyItemRangeChanged(0, mRows.size());
        } else {
            notifyDataSetChanged();
        }

        // The caller owns the old cursor and decides whether to close it.
        return oldCursor;
    }

    private static int findRowIdColumn(Cursor cursor) {
        for (String column : ROW_ID_COLUMNS) {
            int index = cursor.getColumnIndex(column);
            if (index != -1) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Reads the id and the comparison columns of every row, to compare them with the next cursor's rows.
     */
    private List<Row> readRows(Cursor cursor) {
        int[] columns = new int[mComparisonColumns.length];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = cursor.getColumnIndex(mComparisonColumns[i]);
        }

        List<Row> rows = new ArrayList<>(cursor.getCount());
        // The loop stops when moveToPosition fails, so an empty cursor gives an empty list. It
        // leaves the cursor past its last row.
        for (int position = 0; cursor.moveToPosition(position); position++) {
            String[] values = new String[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A missing column stores null in both the old and the new rows, so it never
                // counts as a change.
                values[i] = columns[i] != -1 ? cursor.getString(columns[i]) : null;
            }
            // Without an id column the position serves as the id, so the diff matches rows by
            // place, not identity.
            long id = mRowIdColumn != -1 ? cursor.getLong(mRowIdColumn) : position;
            rows.add(new Row(id, values));
        }
        return rows;
    }

    private static final class Row {
        private final long mId;
        private final String[] mValues;

        Row(long id, String[] values) {
            mId = id;
            mValues = values;
        }
    }

    private static final class RowsDiffCallback extends DiffUtil.Callback {
        private final List<Row> mOldRows;
        private final List<Row> mNewRows;

        RowsDiffCallback(List<Row> oldRows, List<Row> newRows) {
            mOldRows = oldRows;
            mNewRows = newRows;
        }

        @Override
        public int getOldListSize() {
            return mOldRows.size();
        }

        @Override
        public int getNewListSize() {
            return mNewRows.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return mOldRows.get(oldItemPosition).mId == mNewRows.get(newItemPosition).mId;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows have equal content only if every comparison column holds the same string.
            return Arrays.equals(mOldRows.get(oldItemPosition).mValues, mNewRows.get(newItemPosition).mValues);
        }
    }

    private class NotifyingDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // On an in-place change the rows are reread but not diffed, so the whole list is
            // refreshed.
            mDataValid = true;
            mRows = readRows(mCursor);
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mDataValid = false;
            mRows = Collections.emptyList();
            notifyDataSetChanged();
        }
    }
}
