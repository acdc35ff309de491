/*
 * Feeds rows from a property cursor into card views in a RecyclerView. On each bind, the current
 * row is converted through PropertyItem.fromCursor, which loads the full entity. The name and
 * address lines are filled in, and the colour bar and icon are set to one of three armed states.
 * The card's button is wired to pass that item to the listener supplied at construction, which
 * decides what showing actions means.
 */
package pl.rennovel.msc.android.features.main.property;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.ui.widget.adapter.CursorRecyclerViewAdapter;

public class ProtectedPropertiesAdapter extends CursorRecyclerViewAdapter<ProtectedPropertiesAdapter.ViewHolder> {

    private static final Logger log = LoggerFactory.getLogger(ProtectedPropertiesAdapter.class);

    private OnShowActionsListener mOnShowActionsListener;

    /**
     * Column names handed to the base cursor adapter's constructor.
     */
    protected static final String[] COMPARISION_COLUMNS = new String[] {
            "CITY",
            "NAME",
            "NUMBER",
            "POSTAL_CODE",
            "STATE",
            "STREET"
    };

    public interface OnShowActionsListener {

        void showActions(PropertyItem propertyItem);
    }

    public ProtectedPropertiesAdapter(Context context, Cursor cursor, OnShowActionsListener onShowActionsListener) {
        super(context, cursor, COMPARISION_COLUMNS);
        mOnShowActionsListener = onShowActionsListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Cursor cursor, int position) {
        PropertyItem dto =  PropertyItem.fromCursor(cursor, getContext());
        // DatabaseUtils.dumpCursorToString writes out every row of the cursor, so each bind logs
        // the whole result set at info level.
        log.info(DatabaseUtils.dumpCursorToString(cursor));
        log.info(dto.toString());
        holder.mPropertyNameTextView.setText(dto.getPropertyName());
        // The view named as the primary row gets the city and postal-code line, and the secondary
        // row gets the street and number line.
        holder.mPropertyAddressPrimaryRow.setText(dto.getPropertyAddressSecondRow());
        holder.mPropertyAddressSecondaryRow.setText(dto.getPropertyAddressFirstRow());
        // The listener is rebound on every bind, so a recycled holder's button always carries the
        // item for the row it now shows.
        holder.bindShowActionsListener(dto, mOnShowActionsListener);
        // Three states: null gives a grey bar with a help icon, true gives a red bar with a closed
        // lock, and false gives a green bar with an open lock.
        if (dto.getArmed() == null) {
            holder.mArmedColourBar.setBackgroundColor(getContext().getResources().getColor(R.color.grey600));
            holder.mArmedIconImageView.setImageResource(R.drawable.ic_help_outline_black_24dp);
        } else if (dto.getArmed()) {
            holder.mArmedColourBar.setBackgroundColor(getContext().getResources().getColor(R.color.red600));
            holder.mArmedIconImageView.setImageResource(R.drawable.ic_lock);
        } else {
            holder.mArmedColourBar.setBackgroundColor(getContext().getResources().getColor(R.color.green));
            holder.mArmedIconImageView.setImageResource(R.drawable.ic_lock_open);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_property,
                parent, false);
        return new ViewHolder(v);
    }

    /**
     * Caches the card's child views so that binding does not repeat the findViewById lookups.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mPropertyNameTextView;
        TextView mPropertyAddressPrimaryRow;
        TextView mPropertyAddressSecondaryRow;
        Button mShowActionsButton;

        LinearLayout mArmedColourBar;
        ImageView mArmedIconImageView;

        ViewHolder(View v) {
            super(v);
            mPropertyNameTextView = v.findViewById(R.id.text_property_name);
            mPropertyAddressPrimaryRow = v.findViewById(R.id.text_property_address_first_row);
            mPropertyAddressSecondaryRow = v.findViewById(R.id.text_property_address_second_row);
            mShowActionsButton = v.findViewById(R.id.button_show_actions);
            mArmedColourBar = v.findViewById(R.id.ll_armed_colour_bar);
            mArmedIconImageView = v.findViewById(R.id.imageView_armed);
        }

        public void bindShowActionsListener(PropertyItem dto, OnShowActionsListener listener) {
            // The lambda captures this bind's item, and replaces any click listener set by an
            // earlier bind.
            mShowActionsButton.setOnClickListener(view -> {
                listener.showActions(dto);
            });
        }
    }
}
