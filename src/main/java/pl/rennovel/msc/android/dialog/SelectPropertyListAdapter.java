/*
 * List adapter for the property picker, drawing one radio-style row per PropertyDetailsItem with
 * its name, two address lines and an armed indicator. It tracks one selected position. Tapping a
 * row unchecks the previously checked row view, records the new one, reports the item and the
 * dialog to the PropertySelectionListener, then dismisses that dialog. setDialogInterface must be
 * called before any tap. setSelectedPropertyId searches the list present when it is called, so
 * items should be set first.
 */
package pl.rennovel.msc.android.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.dto.PropertyDetailsItem;
import pl.rennovel.msc.android.exceptions.NoSuchPropertyObjectException;
import pl.rennovel.msc.android.ui.layout.CheckableLinearLayout;

public class SelectPropertyListAdapter extends BaseAdapter {

    private static final int ITEM_PROPERTY = R.layout.item_property;
    private static final Logger log = LoggerFactory.getLogger(SelectPropertyListAdapter.class);

    /**
     * Held by reference and replaced by the setter. It starts empty, so getCount is 0 until items
     * are set.
     */
    private List<PropertyDetailsItem> mPropertyDetailsItems = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    private PropertySelectionListener mPropertySelectionListener;
    private DialogInterface mDialogInterface;
    private Context mContext;

    // used by ViewHolder mechanism to check whether the item has been clicked or not
    private long mSelectedPosition = -1;
    /**
     * Row view last shown as checked, kept so the next tap can uncheck it. A value of -1 in
     * mSelectedPosition means no row is selected.
     */
    private CheckableLinearLayout mSelectedRadioButton;

    public SelectPropertyListAdapter(Context context, PropertySelectionListener propertySelectionListener) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mPropertySelectionListener = propertySelectionListener;
        mContext = context;
    }

    public PropertySelectionListener getPropertySelectionListener() {
        return mPropertySelectionListener;
    }

    /**
     * Example: with items whose ids are 7, 12 and 30, id 12 selects position 1. An id of 99 sets
     * -1 and logs a warning, so no row appears checked.
     */
    public void setSelectedPropertyId(long propertyId) {
        try {
            mSelectedPosition = findPositionByPropertyId(propertyId);
        } catch (NoSuchPropertyObjectException e) {
            mSelectedPosition = -1;
            log.warn("No such property with id {} exception", propertyId);
        }
    }

    public void setPropertyDetailsItems(final List<PropertyDetailsItem> propertyDetailsItems) {
        // Only swaps the list; this method does not call notifyDataSetChanged.
        mPropertyDetailsItems = propertyDetailsItems;
    }

    public DialogInterface getDialogInterface() {
        return mDialogInterface;
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        mDialogInterface = dialogInterface;
    }

    @Override
    public int getCount() {
        return mPropertyDetailsItems.size();
    }

    @Override
    public Object getItem(final int position) {
        return mPropertyDetailsItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so an id shifts whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Holder pattern: a row's children are looked up once at inflation and reused through the
        // view tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(ITEM_PROPERTY, null);
            viewHolder = new ViewHolder();
            viewHolder.propertyItem = convertView.findViewById(R.id.item_property);
            viewHolder.propertyName = convertView.findViewById(R.id.text_property_name);
            viewHolder.propertyAddressFirstRow = convertView.findViewById(R.id.text_property_address_first_row);
            viewHolder.propertyAddressSecondRow = convertView.findViewById(R.id.text_property_address_second_row);
            viewHolder.mArmedColourBar = convertView.findViewById(R.id.ll_armed_colour_bar);
            viewHolder.mArmedIconImageView = convertView.findViewById(R.id.imageView_armed);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Replaced on every bind because a recycled view can show a different position, and the
        // lambda captures this one.
        viewHolder.propertyItem.setOnClickListener((newSelectedRadioButton) -> {


            // Tapping the row that is already selected unchecks nothing. In every case the
            // listener is told before the dialog is dismissed.
            if (position != mSelectedPosition) {
                // try to uncheck old radio button
                if (mSelectedRadioButton != null) {
                    mSelectedRadioButton.setChecked(false);
                }
            }
            mSelectedPosition = position;
            mSelectedRadioButton = (CheckableLinearLayout) newSelectedRadioButton;
            mPropertySelectionListener.onPropertySelected(getDialogInterface(), mPropertyDetailsItems.get(position));
            getDialogInterface().dismiss();
        });

        // A recycled view may still be checked from an earlier row, so the checked state is set
        // explicitly in both branches.
        if (mSelectedPosition != position) {
            viewHolder.propertyItem.setChecked(false);
        } else {
            viewHolder.propertyItem.setChecked(true);
            // When the selected row is rebound into another view, the reference follows it so the
            // next tap unchecks the view actually on screen. The reference stays null until the
            // first tap.
            if (mSelectedRadioButton != null && viewHolder.propertyItem != mSelectedRadioButton) {
                mSelectedRadioButton = viewHolder.propertyItem;
            }
        }

        viewHolder.propertyName.setText(mPropertyDetailsItems.get(position).getPropertyName());
        // Each text view is marked selected, which is what a marquee-ellipsized TextView needs to
        // scroll long text.
        viewHolder.propertyName.setSelected(true);
        viewHolder.propertyAddressFirstRow.setText(mPropertyDetailsItems.get(position).getPropertyAddressFirstRow());
        viewHolder.propertyAddressFirstRow.setSelected(true);
        viewHolder.propertyAddressSecondRow.setText(mPropertyDetailsItems.get(position).getPropertyAddressSecondRow());
        viewHolder.propertyAddressSecondRow.setSelected(true);
        // A null armed state shows grey with a help icon, true shows red with a closed lock, and
        // false shows green with an open lock.
        if (mPropertyDetailsItems.get(position).getArmed() == null) {
            viewHolder.mArmedColourBar.setBackgroundColor(mContext.getResources().getColor(R.color.grey600));
            viewHolder.mArmedIconImageView.setImageResource(R.drawable.ic_help_outline_black_24dp);
        } else {
            if (mPropertyDetailsItems.get(position).getArmed()) {
                viewHolder.mArmedColourBar.setBackgroundColor(mContext.getResources().getColor(R.color.red600));
                viewHolder.mArmedIconImageView.setImageResource(R.drawable.ic_lock);
            } else {
                viewHolder.mArmedColourBar.setBackgroundColor(mContext.getResources().getColor(R.color.green));
                viewHolder.mArmedIconImageView.setImageResource(R.drawable.ic_lock_open);
            }
        }
        return convertView;
    }

    /**
     * Linear scan that returns the index of the first matching id, so a duplicate id resolves to
     * its first position. An empty list or no match throws.
     */
    private long findPositionByPropertyId(long propertyId) throws NoSuchPropertyObjectException {
        long i = 0;
        for (PropertyDetailsItem propertyDetailsItem : mPropertyDetailsItems) {
            if (propertyDetailsItem.getPropertyId() == propertyId) {
                return i;
            }
            i++;
        }
        throw new NoSuchPropertyObjectException();
    }

    static class ViewHolder {
        CheckableLinearLayout propertyItem;
        TextView propertyName;
        TextView propertyAddressFirstRow;
        TextView propertyAddressSecondRow;
        LinearLayout mArmedColourBar;
        ImageView mArmedIconImageView;
    }

    /**
     * onPropertySelected comes from a row tap and receives the dialog about to be dismissed.
     * onCancel comes from SelectPropertyDialog when that dialog is cancelled.
     */
    public interface PropertySelectionListener {
        void onPropertySelected(DialogInterface dialogInterface, PropertyDetailsItem propertyDetailsItem);
        void onCancel();
    }
}
