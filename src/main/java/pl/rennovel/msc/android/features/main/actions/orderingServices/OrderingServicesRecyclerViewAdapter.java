/*
 * Shows a list of orderable additional service types as collapsible cards, with at most one
 * expanded at a time, and forwards order requests to a listener. clearAndAddAll wraps each item
 * with an expanded flag. Binding reads that flag, and card or cancel taps toggle it through
 * changeVisibility, which redraws the whole list. The position equal to the presenter's static
 * convoy tab position gets view type 1. Its card either lets the user pick a date or, when convoys
 * are disabled, shows a notice driven by the static ask-for-convoy state on
 * PropertyActionsActivity. Ordering passes the trimmed description, the chosen date and a callback
 * object the listener can use to clear, collapse or lock the card afterwards.
 */
package pl.rennovel.msc.android.features.main.actions.orderingServices;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsActivity;

public class OrderingServicesRecyclerViewAdapter
        extends RecyclerView.Adapter<OrderingServicesRecyclerViewAdapter.OrderingServicesViewHolder> {

    /**
     * One wrapper per item from clearAndAddAll, in the same order; list indexes here are the
     * adapter positions.
     */
    private List<AdditionalServiceTypeItemWrapper> additionalServiceTypeItems = new ArrayList<>();
    /**
     * Inserted into the convoy notice texts; stays null when the one-argument constructor is used.
     */
    private String mPropertyName;
    private Date mCreateTime;
    private long mPropertyId;
    private OnOrderServiceButtonClicked mOnOrderServiceButtonClicked;
    /**
     * Chooses between the date-picking convoy card and the notice card for view type 1; defaults
     * to true.
     */
    private boolean mConvoysEnabled = true;
    private boolean mAskForConvoyAlreadySent;
    /**
     * Holds the parent from the latest onCreateViewHolder call and is returned by getmParent; null
     * until a holder has been created.
     */
    private ViewGroup mParent;
    private static final Logger log = LoggerFactory.getLogger(OrderingServicesRecyclerViewAdapter.class);

    /**
     * Set only by the four-argument constructor, and then it is the same object as the order
     * listener.
     */
    OrderingServicesPresenterImpl presenter;

    /**
     * Leaves the property name and presenter null and convoys enabled.
     */
    public OrderingServicesRecyclerViewAdapter(OnOrderServiceButtonClicked onOrderServiceButtonClicked) {
        mOnOrderServiceButtonClicked = onOrderServiceButtonClicked;
    }

    public OrderingServicesRecyclerViewAdapter(OnOrderServiceButtonClicked onOrderServiceButtonClicked, String propertyName, long propertyId, boolean convoysEnabled) {
        mOnOrderServiceButtonClicked = onOrderServiceButtonClicked;
        mPropertyName = propertyName;
        mConvoysEnabled = convoysEnabled;
        // Here the listener must be an OrderingServicesPresenterImpl, otherwise the cast throws
        // ClassCastException.
        presenter = ((OrderingServicesPresenterImpl)onOrderServiceButtonClicked);
        mPropertyId = propertyId;
    }

    /**
     * Replaces the contents rather than appending. Every new wrapper starts collapsed, so a reload
     * closes any expanded card. An empty list leaves the adapter empty.
     */
    void clearAndAddAll(List<AdditionalServiceTypeItem> items) {
        additionalServiceTypeItems.clear();
        for (AdditionalServiceTypeItem ast : items) {
            additionalServiceTypeItems.add(new AdditionalServiceTypeItemWrapper(ast));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderingServicesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mParent = parent;

        OrderingServicesViewHolder holder;

        switch (viewType) {

            // View type 1 comes from getItemViewType for the convoy tab position. With convoys
            // enabled it gets a ConvoyViewHolder with a date input. Otherwise the notice layout is
            // set up according to the three-state flag PropertyActionsActivity.askForConvoy, which
            // can be null, true or false.
            case 1: {
                Log.d("\nview type", "" + viewType);
                if (mConvoysEnabled) {
                    View itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_card_additional_service_type_convoy, parent, false);
                    holder = new ConvoyViewHolder(itemView);
                } else {
                    // A null flag means the state is unknown. The card is tinted, the order
                    // button, cancel button and description field are hidden, and a fixed hint
                    // text is shown in their place.
                    if (PropertyActionsActivity.askForConvoy.getAskForConvoyAlreadySent() == null) {
                        View itemView = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_card_additional_service_type_convoy_without_contract, parent, false);
                        holder = new OrderingServicesViewHolder(itemView);

                        itemView.findViewById(R.id.collapsing_additional_service_type).setBackgroundColor(
                                itemView.getResources().getColor(R.color.red50));
                        itemView.findViewById(R.id.button_cancel_ordering).setVisibility(View.GONE);
                        itemView.findViewById(R.id.button_order_service).setVisibility(View.GONE);
                        View desc = itemView.findViewById(R.id.additional_service_edit_description_layout);
                        desc.setVisibility(View.GONE);

                        TextView textView = itemView.findViewById(R.id.ask_for_convoy_already_sent_text_view);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("Spróbuj odświeżyć widok");
                    } else {
                        // True means a request was already sent. The card gets the same locked
                        // look, and the message template is filled with the property name and the
                        // request's create time as a short date.
                        if (PropertyActionsActivity.askForConvoy.getAskForConvoyAlreadySent()) {
                            View itemView = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.item_card_additional_service_type_convoy_without_contract, parent, false);
                            holder = new OrderingServicesViewHolder(itemView);

                            itemView.findViewById(R.id.collapsing_additional_service_type).setBackgroundColor(
                                    itemView.getResources().getColor(R.color.red50));
                            itemView.findViewById(R.id.button_cancel_ordering).setVisibility(View.GONE);
                            itemView.findViewById(R.id.button_order_service).setVisibility(View.GONE);
                            View description = itemView.findViewById(R.id.additional_service_edit_description_layout);
                            description.setVisibility(View.GONE);

                            TextView textView = itemView.findViewById(R.id.ask_for_convoy_already_sent_text_view);
                            textView.setVisibility(View.VISIBLE);
                            String textTemplate = itemView.getResources().getString(R.string.ask_for_convoy_already_sent);

                            // Without a create time, the text view keeps whatever text the layout
                            // gives it.
                            if (PropertyActionsActivity.askForConvoy.getCreateTime() != null) {
                                String date = formatDate(PropertyActionsActivity.askForConvoy.getCreateTime(), "dd/MM/yy");
                                textView.setText(String.format(textTemplate, mPropertyName, date
                                ));
                            }

                        } else {
                            // False leaves the card usable and only appends the property name to
                            // the layout's description text.
                            View itemView = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.item_card_additional_service_type_convoy_without_contract, parent, false);
                            holder = new OrderingServicesViewHolder(itemView);
                            TextView description = itemView.findViewById(R.id.additional_service_edit_description);
                            description.setText(description.getText() + " " + mPropertyName);
                        }
                    }


                }
                break;
            }
            // Type 0, and any other type, uses the plain card layout.
            default: {
                Log.d("\nview type", "" + viewType);
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_card_additional_service_type, parent, false);
                holder = new OrderingServicesViewHolder(itemView);
            }
        }
        return holder;
    }

    /**
     * Returns an empty string for null, so callers can format optional dates directly. The pattern
     * uses the device's default locale, so "dd/MM/yy" gives a two-digit day, month and year
     * separated by slashes.
     */
    private String formatDate(Date date, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());

        if (date == null) {
            return "";
        } else
            return dateFormat.format(date);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderingServicesViewHolder holder, int position) {
        // Listeners are set on every bind because recycled holders move to new positions; each
        // lambda captures this bind's holder and wrapper.
        AdditionalServiceTypeItemWrapper itemWrapper = additionalServiceTypeItems.get(position);
        holder.mServiceTypeNameTextView.setText(itemWrapper.item.getName());
        holder.mButtonOrderService.setOnClickListener(v -> handleOrderButtonClicked(holder, itemWrapper));
        // Cancel discards the typed description and toggles the card, which collapses it when it
        // is the expanded one.
        holder.mButtonCancelOrderingService.setOnClickListener(v -> {
            holder.mAdditionalServiceDescription.setText("");
            changeVisibility(itemWrapper);
        });

        // The expanded state lives in the wrapper rather than the view, so it survives recycling.
        if (itemWrapper.visible) {
            holder.mCollapsingView.setVisibility(View.VISIBLE);
        } else {
            holder.mCollapsingView.setVisibility(View.GONE);
        }
        holder.mAdditionalServiceTypeContainer.setOnClickListener(v -> changeVisibility(itemWrapper));
    }

    /**
     * serviceDate is set only by a ConvoyViewHolder after a date is picked, so the listener gets
     * null for other cards or before a pick. The keyboard is hidden as soon as the call returns,
     * whatever the listener does with the callbacks.
     */
    private void handleOrderButtonClicked(@NonNull OrderingServicesViewHolder holder, AdditionalServiceTypeItemWrapper itemWrapper) {
        mOnOrderServiceButtonClicked.onOrderButtonClicked(itemWrapper.item,
                holder.mAdditionalServiceDescription.getText().toString().trim(), holder.serviceDate,
                new OnOrderedSuccessfully() {

                    @Override
                    public void clearDescriptionInput() {
                        holder.mAdditionalServiceDescription.setText("");
                    }

                    @Override
                    public void collapseInput() {
                        changeVisibility(itemWrapper);
                    }

                    // Locks the card in place. It hides both buttons, replaces the description
                    // with the already-sent message using today's date, disables editing and tints
                    // the card like the notice cards.
                    @Override
                    public void blockAskingForConvoy() {
                        holder.mButtonOrderService.setVisibility(View.GONE);
                        holder.mButtonCancelOrderingService.setVisibility(View.GONE);
                        String textTemplate = holder.itemView.getResources().getString(R.string.ask_for_convoy_already_sent);
                        Date currentDate = new Date();
                        String date = formatDate(currentDate, "dd/MM/yy");
                        String time = formatDate(currentDate, "HH:mm:ss");
                        holder.mAdditionalServiceDescription.setGravity(4);
                        holder.mAdditionalServiceDescription.setText(String.format(textTemplate, mPropertyName, date));
                        holder.mAdditionalServiceDescription.setEnabled(false);
                        holder.mCollapsingView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.red50));
                    }
                });
        hideKeyboard(holder);
    }

    /**
     * Accordion behaviour: every other wrapper is collapsed, the given one is toggled, and then
     * every row is rebound. Example with A expanded and B collapsed: tapping B sets A to false and
     * B to true, while tapping A sets A to false and leaves B false.
     */
    private void changeVisibility(AdditionalServiceTypeItemWrapper itemWrapper) {
        for (AdditionalServiceTypeItemWrapper ast : additionalServiceTypeItems) {
            if (itemWrapper != ast) {
                ast.visible = false;
            }
        }
        itemWrapper.visible = !itemWrapper.visible;
        notifyDataSetChanged();
    }

    /**
     * Uses the description field's window token, so the field must be attached to a window for the
     * keyboard to close.
     */
    private void hideKeyboard(@NonNull OrderingServicesViewHolder holder) {
        InputMethodManager inputMethodManager = (InputMethodManager) holder.mAdditionalServiceDescription
                .getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(holder.mAdditionalServiceDescription.getWindowToken(), 0);
    }

    @Override
    public int getItemCount() {
        return additionalServiceTypeItems.size();
    }

    /**
     * Empties the list and redraws, leaving getItemCount at zero.
     */
    public void clear() {
        additionalServiceTypeItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // The convoy position is a static field on the presenter, and while it is null no row gets
        // the convoy type. Example: with it set to 2, only position 2 returns 1.
        if (OrderingServicesPresenterImpl.convoysTabPosition != null)
            if (position == OrderingServicesPresenterImpl.convoysTabPosition) {
                return 1;
            }
        return 0;
    }


    /**
     * Pairs an item with its expanded flag, which starts false.
     */
    private static class AdditionalServiceTypeItemWrapper {
        public boolean visible;
        public AdditionalServiceTypeItem item;

        public AdditionalServiceTypeItemWrapper(AdditionalServiceTypeItem item) {
            this.item = item;
        }
    }

    /**
     * Callbacks handed to the order listener, each bound to the holder and item whose order button
     * was pressed.
     */
    interface OnOrderedSuccessfully {
        void clearDescriptionInput();

        void collapseInput();

        void blockAskingForConvoy();
    }

    /**
     * Receives an order request; date is null unless a convoy date was picked.
     */
    interface OnOrderServiceButtonClicked {
        void onOrderButtonClicked(AdditionalServiceTypeItem item, String description, Date date, OnOrderedSuccessfully onOrderedSuccessfully);
    }

    /**
     * Looks up the card views shared by all layouts by their ids, once per holder, so binding does
     * no lookups.
     */
    static class OrderingServicesViewHolder extends RecyclerView.ViewHolder {
        TextView mServiceTypeNameTextView;
        Button mButtonOrderService;
        Button mButtonCancelOrderingService;
        LinearLayout mAdditionalServiceTypeContainer;
        TextInputEditText mAdditionalServiceDescription;
        View mCollapsingView;
        /**
         * Date chosen in the convoy date picker and passed with each order; only ConvoyViewHolder
         * assigns it.
         */
        Date serviceDate;


        OrderingServicesViewHolder(@NonNull View itemView) {
            super(itemView);
            mServiceTypeNameTextView = itemView.findViewById(R.id.text_additional_service_type);
            mButtonOrderService = itemView.findViewById(R.id.button_order_service);
            mButtonCancelOrderingService = itemView.findViewById(R.id.button_cancel_ordering);
            mAdditionalServiceTypeContainer = itemView.findViewById(R.id.linear_layout_additional_service_type);
            mCollapsingView = itemView.findViewById(R.id.collapsing_additional_service_type);
            mAdditionalServiceDescription = itemView.findViewById(R.id.additional_service_edit_description);
        }
    }


    /**
     * Adds a date input that opens a date picker limited to the allowed days and stores the choice
     * in serviceDate.
     */
    static class ConvoyViewHolder extends OrderingServicesViewHolder {

        TextInputEditText convoyDateTextView;
        DatePickerDialog.OnDateSetListener dateSetListener;
        private static final Logger log = LoggerFactory.getLogger(ConvoyViewHolder.class);


        /**
         * Expects a 1-based month and returns its name in the default locale; 1 maps to index 0 of
         * the month array.
         */
        public String getMonth(int month) {
            return new DateFormatSymbols().getMonths()[month - 1];
        }

        // Earliest day depends on weekday and hour; Sundays and holidays are not selectable.
        private void setSelectableDays(DatePickerDialog dpd) {
            // Joda weekdays run from Monday = 1 to Sunday = 7. On Saturday the earliest day is
            // three days ahead. From 17:00 on any other day, or at any time on Sunday, it is two
            // days ahead, and otherwise one. Example: Friday at 17:00 gives Sunday, which the loop
            // skips, so Monday comes first; Tuesday at 10:00 gives Wednesday.
            Calendar minDate = Calendar.getInstance();
            DateTime now = new DateTime();
            if (now.getDayOfWeek() == 6) {
                minDate.add(Calendar.DATE, 3);
            } else {
                if (now.getHourOfDay() > 16 || (now.getHourOfDay() <= 16 && now.getDayOfWeek() == 7)) {
                    minDate.add(Calendar.DATE, 2);
                } else {
                    minDate.add(Calendar.DATE, 1);
                }
            }
            // The upper bound is two months plus 30 days from now. Bounds are compared in
            // milliseconds, and minDate keeps the current time of day throughout.
            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.MONTH, 2);
            maxDate.add(Calendar.DATE, 30);
            List<Calendar> stillHolidays = new LinkedList<>();
            List<Calendar> movableHolidays = new LinkedList<>();

            insertHolidays(stillHolidays, movableHolidays);

            List<Calendar> selectableDayList = new LinkedList<>();
            // Walks day by day from the earliest date to the last, keeping each day that is
            // neither a listed holiday nor a Sunday. Each kept day is a fresh Calendar copy
            // because minDate keeps moving.
            while (minDate.getTimeInMillis() <= maxDate.getTimeInMillis()) {
                if (!checkIfHoliday(stillHolidays, movableHolidays, minDate) && minDate.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                    Calendar selectableDay = Calendar.getInstance();
                    selectableDay.setTimeInMillis(minDate.getTimeInMillis());
                    selectableDayList.add(selectableDay);
                }
                // Advances by 86400000 ms, which is one 24-hour day.
                minDate.setTimeInMillis(minDate.getTimeInMillis() + 86400000);
            }


            Calendar[] selectableDays = new Calendar[selectableDayList.size()];
            for (int i = 0; i < selectableDays.length; i++) {
                selectableDays[i] = selectableDayList.get(i);
            }

            // Only days in this array can be chosen in the dialog.
            dpd.setSelectableDays(selectableDays);
        }

        private void insertHolidays(List<Calendar> stillHolidays, List<Calendar> movableHolidays) {

            insertStillHolidays(stillHolidays);
            insertMovableHolidays(movableHolidays);
        }

        /**
         * Builds a midnight date from a 1-based year, month and day through Joda and appends it as
         * a Calendar.
         */
        private void insertOneDay(List<Calendar> holidays, int year, int month, int day) {
            Calendar currentHoliday = Calendar.getInstance();
            currentHoliday.setTime(new DateTime(year, month, day, 0, 0).toDate());
            holidays.add(currentHoliday);
        }

        /**
         * These entries are matched by year and day of year, so each one excludes a day only in
         * its own year.
         */
        private void insertMovableHolidays(List<Calendar> movableHolidays) {
            insertOneDay(movableHolidays, 2022, 4, 18);
            insertOneDay(movableHolidays, 2022, 6, 5);
            insertOneDay(movableHolidays, 2022, 6, 16);

            insertOneDay(movableHolidays, 2023, 4, 10);
            insertOneDay(movableHolidays, 2023, 5, 28);
            insertOneDay(movableHolidays, 2023, 6, 8);

            insertOneDay(movableHolidays, 2024, 4, 1);
            insertOneDay(movableHolidays, 2024, 5, 19);
            insertOneDay(movableHolidays, 2024, 5, 30);

            insertOneDay(movableHolidays, 2025, 4, 21);
            insertOneDay(movableHolidays, 2025, 6, 8);
            insertOneDay(movableHolidays, 2025, 6, 19);

            insertOneDay(movableHolidays, 2026, 4, 6);
            insertOneDay(movableHolidays, 2026, 5, 24);
            insertOneDay(movableHolidays, 2026, 6, 4);

            insertOneDay(movableHolidays, 2027, 3, 29);
            insertOneDay(movableHolidays, 2027, 5, 16);
            insertOneDay(movableHolidays, 2027, 5, 27);
        }

        /**
         * Only the month and day of these entries are compared, so each one excludes that day in
         * every year.
         */
        private void insertStillHolidays(List<Calendar> stillHolidays) {
            insertOneDay(stillHolidays, 2022, 1, 1);
            insertOneDay(stillHolidays, 2022, 1, 6);
            insertOneDay(stillHolidays, 2022, 5, 1);
            insertOneDay(stillHolidays, 2022, 5, 3);
            insertOneDay(stillHolidays, 2022, 8, 15);
            insertOneDay(stillHolidays, 2022, 11, 1);
            insertOneDay(stillHolidays, 2022, 11, 11);
            insertOneDay(stillHolidays, 2022, 12, 25);
            insertOneDay(stillHolidays, 2022, 12, 26);
        }

        private void insertStillHolidays1(List<Calendar> stillHolidays) {
            Calendar currentHoliday = Calendar.getInstance();
            currentHoliday.setTime(new DateTime(2022, 1, 1, 0, 0).toDate());
            stillHolidays.add(currentHoliday);

            Calendar currentHoliday2 = Calendar.getInstance();
            currentHoliday2.setTime(new DateTime(2022, 1, 6, 0, 0).toDate());
            stillHolidays.add(currentHoliday2);

            Calendar currentHoliday3 = Calendar.getInstance();
            currentHoliday3.setTime(new DateTime(2022, 5, 1, 0, 0).toDate());
            stillHolidays.add(currentHoliday3);

            Calendar currentHoliday4 = Calendar.getInstance();
            currentHoliday4.setTime(new DateTime(2022, 5, 3, 0, 0).toDate());
            stillHolidays.add(currentHoliday4);

            Calendar currentHoliday5 = Calendar.getInstance();
            currentHoliday5.setTime(new DateTime(2022, 8, 15, 0, 0).toDate());
            stillHolidays.add(currentHoliday5);

            Calendar currentHoliday6 = Calendar.getInstance();
            currentHoliday6.setTime(new DateTime(2022, 11, 1, 0, 0).toDate());
            stillHolidays.add(currentHoliday6);

            Calendar currentHoliday7 = Calendar.getInstance();
            currentHoliday7.setTime(new DateTime(2022, 11, 11, 0, 0).toDate());
            stillHolidays.add(currentHoliday7);

            Calendar currentHoliday8 = Calendar.getInstance();
            currentHoliday8.setTime(new DateTime(2022, 12, 25, 0, 0).toDate());
            stillHolidays.add(currentHoliday8);

            Calendar currentHoliday9 = Calendar.getInstance();
            currentHoliday9.setTime(new DateTime(2022, 12, 26, 0, 0).toDate());
            stillHolidays.add(currentHoliday9);
        }


        /**
         * Returns true on the first match. Entries from the first list compare month and day of
         * month; entries from the second compare year and day of year.
         */
        private boolean checkIfHoliday(List<Calendar> stillHolidays, List<Calendar> movableHolidays, Calendar currentDay) {
            for (Calendar h : stillHolidays) {
                if (currentDay.get(Calendar.MONTH) == h.get(Calendar.MONTH)
                        && currentDay.get(Calendar.DAY_OF_MONTH) == h.get(Calendar.DAY_OF_MONTH)) {
                    return true;
                }
            }
            for (Calendar h : movableHolidays) {
                if (currentDay.get(Calendar.YEAR) == h.get(Calendar.YEAR)
                        && currentDay.get(Calendar.DAY_OF_YEAR) == h.get(Calendar.DAY_OF_YEAR)) {
                    return true;
                }
            }
            return false;
        }

        ConvoyViewHolder(View itemView) {
            super(itemView);
            convoyDateTextView = itemView.findViewById(R.id.convoy_date_input);

            // The picker's initial year, month and day are captured once here, so the picker opens
            // on the day the holder was created. Calendar months are 0-based, which is what the
            // picker expects.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            long millis = calendar.getTimeInMillis();
            Date time = new Date(millis + 1000);


            // The click listener reads dateSetListener when tapped, so the assignment below is
            // already done by then. The context must be a FragmentActivity for the cast to
            // succeed.
            convoyDateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog dpd = DatePickerDialog.newInstance(
                            dateSetListener,
                            year,
                            month,
                            day
                    );
                    setSelectableDays(dpd);
                    dpd.show(((androidx.fragment.app.FragmentActivity) itemView.getContext()).getSupportFragmentManager(), "DatepickerDialog");
                }
            });
            dateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                    // The picker reports a 0-based month; adding 1 suits both getMonth and the
                    // Joda constructor. Example: a picked month of 0 becomes 1, which gives the
                    // first month name.
                    monthOfYear = monthOfYear + 1;

                    String dateText = dayOfMonth + " " + getMonth(monthOfYear) + " " + year;
                    convoyDateTextView.setText(dateText);
                    // Stored at midnight, and read by handleOrderButtonClicked when the order
                    // button is pressed.
                    serviceDate = new DateTime(year, monthOfYear, dayOfMonth, 0, 0).toDate();
                }
            };

        }
    }

    public void setmCreateTime(Date mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public void setmAskForConvoyAlreadySent(boolean mAskForConvoyAlreadySent) {
        this.mAskForConvoyAlreadySent = mAskForConvoyAlreadySent;
    }

    public ViewGroup getmParent() {
        return mParent;
    }
}
