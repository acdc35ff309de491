/*
 * Renders active alarms from a database cursor as cards. The base CursorRecyclerViewAdapter
 * receives the cursor and COMPARISION_COLUMNS. onBindViewHolder reads the current row into an
 * ActiveAlarmItem and then calls a chain of show* helpers that set the texts, colours and
 * visibility of the source row, partition row, cancel button and map button. A tap on the cancel
 * button first checks connectivity with the injected NetworkService and then reports through the
 * OnCancelAlarmButtonClick callback set by the owner.
 */
package pl.rennovel.msc.android.features.main.alarm.list;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.ui.widget.CircularLogo;
import pl.rennovel.msc.android.ui.widget.adapter.CursorRecyclerViewAdapter;
import pl.rennovel.msc.android.utility.GeoPositionOpenGoogleMapsTools;

public class ActiveAlarmCursorRecyclerViewAdapter extends CursorRecyclerViewAdapter<ActiveAlarmCursorRecyclerViewAdapter.ViewHolder> {

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_property_name) TextView mPropertyName;
        @BindView(R.id.text_property_address_first_row) TextView mPropertyAddressFirstRow;
        @BindView(R.id.text_property_address_second_row) TextView mPropertyAddressSecondRow;
        @BindView(R.id.alarm_date_row) TextView mAlarmDateRow;
        @BindView(R.id.source_row) TextView mSourceRow;
        @BindView(R.id.partition_row) TextView mPartitionRow;
        @BindView(R.id.text_event_label) TextView mEventLabel;
        @BindView(R.id.groupIcon) CircularLogo mCircularIcon;
        @BindView(R.id.button_cancel_alarm) Button mCancelAlarmButton;
        @BindView(R.id.button_geoposition) Button mGeoPosition;
        @BindView(R.id.bar_indicator) View mIndicatorBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    protected final static String[] COMPARISION_COLUMNS = new String[] {"EVENT_STATUS_TYPE",
                                                                        "LABEL",
                                                                        "PROPERTY_DETAILS_ENTITY",
                                                                        "PROPERTY_GROUP",
                                                                        "RECEIVE_DATE"};

    /**
     * Stays null until setOnCancelAlarmButtonClick is called. The click handler calls it without a
     * null check, so it must be set before any cancellable card can be tapped.
     */
    private OnCancelAlarmButtonClick mOnCancelAlarmButtonClick;
    private NetworkService mNetworkService;

    public ActiveAlarmCursorRecyclerViewAdapter(Context context, Cursor cursor, NetworkService networkService) {
        super(context, cursor, COMPARISION_COLUMNS);
        mNetworkService = networkService;
    }

    public void setOnCancelAlarmButtonClick(OnCancelAlarmButtonClick onCancelAlarmButtonClick) {
        mOnCancelAlarmButtonClick = onCancelAlarmButtonClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View cardView = inflater.inflate(R.layout.item_card_active_alarm, parent, false);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Cursor cursor, int position) {
        // A fresh item is built from the cursor on every bind, and every field set below comes
        // from it.
        ActiveAlarmItem item = ActiveAlarmItem.fromCursor(cursor, getContext());

        viewHolder.mPropertyName.setText(item.getPropertyName());
        // A TextView has to be in the selected state for marquee ellipsizing to scroll its text.
        viewHolder.mPropertyName.setSelected(true);
        viewHolder.mPropertyAddressFirstRow.setText(item.getPropertyAddressFirstRow());
        viewHolder.mPropertyAddressSecondRow.setText(item.getPropertyAddressSecondRow());
        viewHolder.mAlarmDateRow.setText(getDateTimeString(item));
        viewHolder.mEventLabel.setText(item.getEventLabel());
        viewHolder.mEventLabel.setSelected(true);
        viewHolder.mIndicatorBar.setBackgroundColor(item.getPriorityColorReflection());
        viewHolder.mCircularIcon.setImageResource(item.getIconResource());
        viewHolder.mCircularIcon.setIconBackgroundColor(item.getPriorityColorReflection());
        // Holders are recycled, so each helper sets both of its branches and no state carries over
        // from the row shown before. showCancelAlarmButton sets the button's text and enabled
        // state, and showAlarmCancellation then decides whether the button is visible at all.
        showSourceRow(viewHolder, item);
        showPartitionRow(viewHolder, item);
        showCancelAlarmButton(viewHolder, item);
        showAlarmCancellation(viewHolder, item);
        showGeoPositionButton(viewHolder, item);
    }

    private void showSourceRow(ViewHolder viewHolder, ActiveAlarmItem activeAlarmItem) {
        // A source id of 0 hides the row with GONE, so it takes up no space.
        if (activeAlarmItem.getmSourceId() != 0) {
            viewHolder.mSourceRow.setVisibility(View.VISIBLE);
            viewHolder.mSourceRow.setText(getSourceLabel(activeAlarmItem));
        } else {
            viewHolder.mSourceRow.setVisibility(View.GONE);
        }
    }

    private void showAlarmCancellation(ViewHolder viewHolder, ActiveAlarmItem activeAlarmItem) {
        // Boolean.TRUE.equals counts null as false, so an item with no cancellable flag hides the
        // button.
        if (Boolean.TRUE.equals(activeAlarmItem.getmCancellable())) {
            viewHolder.mCancelAlarmButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCancelAlarmButton.setVisibility(View.GONE);
        }
    }

    private String getSourceLabel(ActiveAlarmItem activeAlarmItem) {
        // The id and name fill the source_label format. A null name is passed as "", so with id 3
        // and no name the arguments are (3, "") and the text never contains "null".
        return getContext().getString(R.string.source_label,
                activeAlarmItem.getmSourceId(),
                activeAlarmItem.getmSourceName() != null ? activeAlarmItem.getmSourceName() : "");
    }

    private void showPartitionRow(ViewHolder viewHolder, ActiveAlarmItem activeAlarmItem) {
        // Only -1 hides the row; partition 0 is still shown.
        if (activeAlarmItem.getmPartitionNumber() != -1) {
            viewHolder.mPartitionRow.setVisibility(View.VISIBLE);
            viewHolder.mPartitionRow.setText(getPartitionLabel(activeAlarmItem));
        } else {
            viewHolder.mPartitionRow.setVisibility(View.GONE);
        }
    }

    private String getPartitionLabel(ActiveAlarmItem activeAlarmItem) {
        return getContext().getString(R.string.partition_label,
                activeAlarmItem.getmPartitionNumber(),
                activeAlarmItem.getmPartitionName() != null ? activeAlarmItem.getmPartitionName() : "");
    }

    private void showCancelAlarmButton(ViewHolder viewHolder, final ActiveAlarmItem activeAlarmItem) {
        if (activeAlarmItem.isCancellingEnabled()) {
            viewHolder.mCancelAlarmButton.setEnabled(true);
            viewHolder.mCancelAlarmButton.setText(R.string.button_cancel_alarm);
            viewHolder.mCancelAlarmButton.setTextColor(getContext().getResources()
                    .getColor(R.color.red700));
            viewHolder.mCancelAlarmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is checked when the button is tapped, not when the card is
                    // bound. The button is disabled before the callback so a quick second tap
                    // cannot call onClick again. It stays disabled until the row is bound again.
                    if (mNetworkService.hasInternetConnection()) {
                        viewHolder.mCancelAlarmButton.setEnabled(false);
                        mOnCancelAlarmButtonClick.onClick(activeAlarmItem);
                    } else {
                        mNetworkService.showNoInternetConnectionMessage();
                    }
                }
            });
        } else {
            // No listener is set in this branch, but clicks are not delivered while the button is
            // disabled, so it shows the in-progress label and does nothing.
            viewHolder.mCancelAlarmButton.setEnabled(false);
            viewHolder.mCancelAlarmButton.setText(R.string.label_cancellation_in_progress);
            viewHolder.mCancelAlarmButton.setTextColor(getContext().getResources()
                    .getColor(R.color.black));
        }
    }

    private void showGeoPositionButton(ViewHolder viewHolder, final ActiveAlarmItem activeAlarmItem) {
        // Only a TRUE position flag shows the button; null or false hides it.
        if (Boolean.TRUE.equals(activeAlarmItem.getmPosition())) {
            viewHolder.mGeoPosition.setVisibility(View.VISIBLE);
            viewHolder.mGeoPosition.setEnabled(true);
            viewHolder.mGeoPosition.setText(R.string.button_geoposition);
            // Latitude, longitude and the first address row are read from the item captured at
            // bind time, at the moment the button is tapped.
            viewHolder.mGeoPosition.setOnClickListener(
                    view -> GeoPositionOpenGoogleMapsTools.openGoogleMaps(getContext(),
                            activeAlarmItem.getmLat(),
                            activeAlarmItem.getmLon(),
                            activeAlarmItem.getPropertyAddressFirstRow()));
        } else {
            viewHolder.mGeoPosition.setVisibility(View.GONE);
        }
    }

    private String getDateTimeString(ActiveAlarmItem item) {
        DateTime dateTime = item.getReceiveDate();
        // Prints a two-digit day and month, a four-digit year and a 24-hour time; a new formatter
        // is built on each call.
        return  DateTimeFormat.forPattern("dd/MM/yyyy HH:mm").print(dateTime);
    }

    /**
     * The owner supplies this callback, which receives the tapped alarm's item once connectivity
     * has been confirmed.
     */
    public interface OnCancelAlarmButtonClick {
        void onClick(ActiveAlarmItem activeAlarmItem);
    }

}
