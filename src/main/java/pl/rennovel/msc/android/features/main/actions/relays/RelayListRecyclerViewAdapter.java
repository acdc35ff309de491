/*
 * Shows a list of relays in a RecyclerView, drawing plain on/off relays with one card and
 * ARM2/ARM3 alarm transmitters with a three-button arm/stay/disarm card. Taps do not change state
 * here; they go to the host through the ClickRelay or ClickTransmitter callbacks, and the host
 * later pushes fresh RelayItems through clearAndAddAll. On each bind, the item's requested and
 * current state choose the button look, while its change status and a stored RelayChangeEntity
 * drive a progress bar: 33 or 50 while waiting, 66 plus a two-minute watch on success without an
 * event, and 100 on success. The list, callbacks and context are static so the static nested view
 * holders can reach them, and each new adapter replaces them.
 */
package pl.rennovel.msc.android.features.main.actions.relays;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.data.dao.RelayChangeDao;
import pl.rennovel.msc.android.data.entity.RelayChangeEntity;
import pl.rennovel.msc.android.ui.widget.RelayButton;
import pl.rennovel.msc.android.ui.widget.TransmitterButton;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateEnum;
import pl.rennovel.msc.lib.features.core.relay.MobileRelayStateSetDto;
import pl.rennovel.msc.lib.features.core.relay.MobileTransmitterRelayTypeEnum;

public class RelayListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * How long, in milliseconds, a final progress value stays on screen before the bar is hidden
     * again.
     */
    private static final int DELAY_MILLIS = 2000;
    /**
     * Lifetime of the no-event watch timer, in milliseconds. It equals the two-minute threshold
     * checked in onTick, so a change that starts the timer has time to cross that threshold before
     * the timer ends.
     */
    private static final int COUNT_DOWN_TIMER_MILLIS = 120_000;
    /**
     * Static so the static holder classes can index it with getAdapterPosition in their click
     * listeners. The constructor swaps in a new list, so the newest adapter's list is the one
     * every holder reads.
     */
    private static List<RelayItem> relayItems = new ArrayList<>();
    private static ClickRelay mClickRelay;
    /**
     * Set only by clearAndAddAll and used by the watch timers to show their toast. Timers start
     * only while binding items, and items come only from clearAndAddAll, so these are set before
     * any timer can run.
     */
    private static Context mContext;
    private static Application mApplication;
    private static ClickTransmitter mClickTransmitter;
    /**
     * Looks up and deletes pending-change records by relay number and transmitter id. Each status
     * branch below checks for such a record before acting, and deleting it keeps a later rebind
     * from repeating the step.
     */
    private final RelayChangeDao mRelayChangeDao = new RelayChangeDao();

    public RelayListRecyclerViewAdapter(ClickRelay mClickRelay, ClickTransmitter mClickTransmitter) {
        RelayListRecyclerViewAdapter.mClickRelay = mClickRelay;
        relayItems = new ArrayList<>();
        RelayListRecyclerViewAdapter.mClickTransmitter = mClickTransmitter;
    }

    /**
     * Fills the shared list in place, so the reference the holders read stays the same, then asks
     * for a full redraw and stores the context the toasts need.
     */
    void clearAndAddAll(List<RelayItem> items, Context context, Application application) {
        relayItems.clear();
        relayItems.addAll(items);
        notifyDataSetChanged();
        mContext = context;
        mApplication = application;
    }

    void clear() {
        relayItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for alarm transmitters with state set ARM2 or ARM3, which use the lock/unlock
        // card, and 0 for every other item, which uses the plain relay card.
        return relayItems.get(position).getStateSet().equals(MobileRelayStateSetDto.ARM2)
                || relayItems.get(position).getStateSet().equals(MobileRelayStateSetDto.ARM3) ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View relayItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_relay, parent, false);
        View transmitterItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_relay_lock_unlock, parent, false);

        // Picks the holder for the view type from getItemViewType; an unknown type falls back to
        // the plain relay holder.
        switch (viewType) {
            case 0:

                return new RelayListViewHolder(relayItem);

            case 1:

                return new TransmitterListViewHolder(transmitterItem);

            default:

                return new RelayListViewHolder(relayItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case 0:

                RelayListViewHolder relayListViewHolder = (RelayListViewHolder) holder;
                RelayItem relayItem = relayItems.get(position);
                initRelayItem(relayListViewHolder, relayItem);

                // setHasTransientState only exists from API 16, hence the version guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    relayListViewHolder.mRelayButton.setHasTransientState(true);
                }

                // The button state is computed again here so the progress bar logic gets the same
                // LOADING/ON/OFF value the button was drawn with.
                RelayButton.State relayButtonState = mapRelayState(relayItem);
                updateProgressBar(relayListViewHolder, relayItem, relayButtonState);
                break;

            case 1:

                TransmitterListViewHolder transmitterListViewHolder = (TransmitterListViewHolder) holder;
                RelayItem transmitterItem = relayItems.get(position);
                initTransmitter(transmitterListViewHolder, transmitterItem);

                TransmitterButton.State transmitterState = mapTransmitterState(transmitterItem);
                updateChangeTransmitterStatus(transmitterListViewHolder, transmitterItem, transmitterState);
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return relayItems.size();
    }

    private void initTransmitter(TransmitterListViewHolder holder, RelayItem mRelayItem) {

        // Each button receives the full transmitter state and decides its own look from it.
        holder.mRelayButtonDisarm.initButtonDisarm(mapTransmitterState(mRelayItem));
        holder.mRelayButtonArm.initButtonArm(mapTransmitterState(mRelayItem));
        // This holder only gets ARM2 and ARM3 items, so exactly one of these branches runs, and a
        // recycled card is always reset to the right Stay visibility.
        if (mRelayItem.getStateSet().equals(MobileRelayStateSetDto.ARM3)) {
            holder.mRelayButtonStay.setVisibility(View.VISIBLE);
            holder.mRelayButtonStay.initButtonStay(mapTransmitterState(mRelayItem));
        }

        if (mRelayItem.getStateSet().equals(MobileRelayStateSetDto.ARM2)) {
            holder.mRelayButtonStay.setVisibility(View.GONE);
            holder.mRelayButtonStay.setBackgroundColor(Color.TRANSPARENT);
        }
        // The Stay label copies the Stay button's visibility, so both are shown or hidden
        // together.
        holder.itemView.findViewById(R.id.relay_label_stay).setVisibility(holder.mRelayButtonStay.getVisibility());

        holder.mRelayTextViewLabel.setText(mRelayItem.getmLabel());

        // Only the three LOADING_* states, meaning a command is in flight, disable the buttons.
        // The plain LOADING fallback for an unknown current state leaves them enabled.
        if (isStateLoading(mRelayItem)) {
            holder.mRelayButtonDisarm.setEnabled(false);
            holder.mRelayButtonArm.setEnabled(false);
            holder.mRelayButtonStay.setEnabled(false);
        } else {
            holder.mRelayButtonDisarm.setEnabled(true);
            holder.mRelayButtonArm.setEnabled(true);
            holder.mRelayButtonStay.setEnabled(true);
        }
    }

    /**
     * True when mapTransmitterState returns LOADING_ARM, LOADING_DISARM or LOADING_STAY. The
     * mapping is recomputed for each comparison, which gives the same result because it reads only
     * the item.
     */
    private boolean isStateLoading(RelayItem mRelayItem) {
        return mapTransmitterState(mRelayItem).equals(TransmitterButton.State.LOADING_ARM)
                || mapTransmitterState(mRelayItem).equals(TransmitterButton.State.LOADING_DISARM)
                || mapTransmitterState(mRelayItem).equals(TransmitterButton.State.LOADING_STAY);
    }

    private void initRelayItem(RelayListViewHolder holder, RelayItem relayItem) {
        holder.mRelayLabelTextView.setText(relayItem.getmLabel());

        holder.mRelayButton.initButton(
                mapRelayState(relayItem),
                relayItem.getRelayIconType(),
                relayItem.getRelayIconTypeOff()
        );
    }

    static class RelayListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relay_label_tv)
        TextView mRelayLabelTextView;

        @BindView(R.id.relay_label_edit)
        ImageButton mRelayLabelEditImageButton;

        @BindView(R.id.relay_button)
        RelayButton mRelayButton;

        @BindView(R.id.progressBar)
        RoundCornerProgressBar stateProgressBar;

        RelayListViewHolder(View view) {
            super(view);

            mRelayLabelTextView = view.findViewById(R.id.relay_label_tv);
            mRelayLabelEditImageButton = view.findViewById(R.id.relay_label_edit);

            // The position is read when the tap happens rather than when the holder is built, so
            // the item matches the row as it is now, even after the list has changed.
            mRelayLabelEditImageButton.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                mClickRelay.clickOpenDialog(relayItems.get(position));
            });

            mRelayButton = view.findViewById(R.id.relay_button);

            stateProgressBar = view.findViewById(R.id.progressBar);
            // The bar runs from 0 to 100; the status branches use 33, 50, 66 and 100 as steps. It
            // starts hidden until a change status shows it.
            stateProgressBar.setMax(100.0f);
            stateProgressBar.setVisibility(View.INVISIBLE);

            mRelayButton.setOnClickListener(new RelayButton.OnRelayButtonAbstractClickListener(mRelayButton) {
                @Override
                public void onClickOn(View v) {
                    int position = getAdapterPosition();

                    if (relayItems.get(position).isRelayPinConfirmation()) {
                        mClickRelay.clickChangeRelayStateTransmitter(relayItems.get(position), MobileRelayStateEnum.OFF);
                    } else {
                        mClickRelay.clickChangeRelayState(relayItems.get(position), MobileRelayStateEnum.OFF);
                    }
                }

                @Override
                public void onClickOff(View v) {
                    int position = getAdapterPosition();

                    if (relayItems.get(position).isRelayPinConfirmation()) {
                        mClickRelay.clickChangeRelayStateTransmitter(relayItems.get(position), MobileRelayStateEnum.ON);
                    } else {
                        mClickRelay.clickChangeRelayState(relayItems.get(position), MobileRelayStateEnum.ON);
                    }
                }

                // Taps while the button is loading are ignored, so no second command is sent while
                // one is pending.
                @Override
                public void onClickLoading(View v) {
                }
            });
        }

    }

    static class TransmitterListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relay_text_label_transmitter)
        TextView mRelayTextViewLabel;

        @BindView(R.id.relay_button_disarm)
        TransmitterButton mRelayButtonDisarm;

        @BindView(R.id.relay_button_stay)
        TransmitterButton mRelayButtonStay;

        @BindView(R.id.relay_button_arm)
        TransmitterButton mRelayButtonArm;

        @BindView(R.id.relay_label_edit_lock_unlock)
        ImageButton mRelayButtonEdit;

        @BindView(R.id.progressBarTransmitter)
        RoundCornerProgressBar stateProgressBarTransmitter;


        public TransmitterListViewHolder(@NonNull View itemView) {
            super(itemView);

            mRelayTextViewLabel = itemView.findViewById(R.id.relay_text_label_transmitter);
            mRelayButtonDisarm = itemView.findViewById(R.id.relay_button_disarm);
            mRelayButtonStay = itemView.findViewById(R.id.relay_button_stay);
            mRelayButtonArm = itemView.findViewById(R.id.relay_button_arm);
            mRelayButtonEdit = itemView.findViewById(R.id.relay_label_edit_lock_unlock);

            stateProgressBarTransmitter = itemView.findViewById(R.id.progressBarTransmitter);
            stateProgressBarTransmitter.setMax(100.0f);
            stateProgressBarTransmitter.setVisibility(View.INVISIBLE);


            // Each button only opens a dialog on the host, passing the item and its target state;
            // the host decides whether to send the command.
            mRelayButtonDisarm.setOnClickListener(view -> {
                int position = getAdapterPosition();
                mClickTransmitter.openDisarmDialog(relayItems.get(position), MobileRelayStateEnum.DISARM);
            });

            mRelayButtonStay.setOnClickListener(view -> {
                int position = getAdapterPosition();
                mClickTransmitter.openStayDialog(relayItems.get(position), MobileRelayStateEnum.PARTIAL_ARM);
            });

            mRelayButtonArm.setOnClickListener(view -> {
                int position = getAdapterPosition();
                mClickTransmitter.openArmDialog(relayItems.get(position), MobileRelayStateEnum.ARM);
            });

            mRelayButtonEdit.setOnClickListener(view -> {
                int position = getAdapterPosition();
                mClickTransmitter.openEditDialog(relayItems.get(position), MobileRelayStateEnum.ARM);
            });
        }
    }

    /**
     * Shows the bar at the given value and hides it again after DELAY_MILLIS. new Handler() uses
     * the calling thread's looper, which is the UI thread during binding. Any exception from the
     * delayed hide is caught and printed.
     */
    private void setProgress(RelayListViewHolder holder, int value) {
        Handler handler = new Handler();

        holder.stateProgressBar.setVisibility(View.VISIBLE);
        holder.stateProgressBar.setProgress(value);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    holder.stateProgressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, DELAY_MILLIS);
    }

    private void setProgressTransmitter(TransmitterListViewHolder holder, int value) {
        Handler handler = new Handler();

        holder.stateProgressBarTransmitter.setVisibility(View.VISIBLE);
        holder.stateProgressBarTransmitter.setProgress(value);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    holder.stateProgressBarTransmitter.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, DELAY_MILLIS);
    }

    /**
     * A pending request always wins, so the button shows LOADING until the host clears the
     * request. For example, requested ON while the state is OFF gives LOADING. Any current state
     * other than ON or OFF also gives LOADING.
     */
    private RelayButton.State mapRelayState(RelayItem relayItem) {
        if (relayItem.getmRequestedState() != null) {
            return RelayButton.State.LOADING;
        }

        if (relayItem.getmState().equals(MobileRelayStateEnum.ON)) {
            return RelayButton.State.ON;
        }

        if (relayItem.getmState().equals(MobileRelayStateEnum.OFF)) {
            return RelayButton.State.OFF;
        }

        return RelayButton.State.LOADING;
    }

    /**
     * A requested ARM, DISARM or PARTIAL_ARM maps to the matching LOADING_* state. Any other
     * requested value falls through to the current state, and a current state other than ARM,
     * PARTIAL_ARM or DISARM gives plain LOADING.
     */
    private TransmitterButton.State mapTransmitterState(RelayItem relayItem) {

        if (relayItem.getmRequestedState() != null) {
            if (relayItem.getmRequestedState().equals(MobileRelayStateEnum.ARM)) {
                return TransmitterButton.State.LOADING_ARM;
            }
            if (relayItem.getmRequestedState().equals(MobileRelayStateEnum.DISARM)) {
                return TransmitterButton.State.LOADING_DISARM;
            }
            if (relayItem.getmRequestedState().equals(MobileRelayStateEnum.PARTIAL_ARM)) {
                return TransmitterButton.State.LOADING_STAY;
            }
        }

        if (relayItem.getmState().equals(MobileRelayStateEnum.ARM)) {
            return TransmitterButton.State.ARM;
        }

        if (relayItem.getmState().equals(MobileRelayStateEnum.PARTIAL_ARM)) {
            return TransmitterButton.State.PARTIAL_ARM;
        }

        if (relayItem.getmState().equals(MobileRelayStateEnum.DISARM)) {
            return TransmitterButton.State.DISARM;
        }

        return TransmitterButton.State.LOADING;
    }

    private void updateChangeTransmitterStatus(TransmitterListViewHolder holder, RelayItem relayItem, TransmitterButton.State state) {
        // The stored record is what lets the SUCCESS_NO_EVENT, SUCCESS and ERROR branches act
        // once. Once a branch deletes the record, binding the same status again leaves the bar
        // alone.
        RelayChangeEntity entity = mRelayChangeDao.findByNumberAndTransmitterId(relayItem.getmNumber(), relayItem.getmTransmitterId());
        // Statuses not listed here leave the progress bar as it already is.
        switch (relayItem.getRelayChangeStatusDto()) {
            case WAITING:
                holder.stateProgressBarTransmitter.setVisibility(View.VISIBLE);
                // Waiting for an event shows 33, one step lower than the 50 shown otherwise.
                if (relayItem.isWaitingForEvent()) {
                    holder.stateProgressBarTransmitter.setProgress(33);
                } else {
                    holder.stateProgressBarTransmitter.setProgress(50);
                }
                break;
            case SUCCESS_NO_EVENT:
                if (entity != null) {
                    holder.stateProgressBarTransmitter.setVisibility(View.VISIBLE);
                    // 66 marks a command accepted without a confirming event; the timer then
                    // watches for that event for up to two minutes.
                    holder.stateProgressBarTransmitter.setProgress(66);
                    if (entity != null) {
                        runCountDownTimerTransmitter(relayItem, holder);
                    }
                }
                break;
            case SUCCESS:
                if (entity != null) {
                    setProgressTransmitter(holder, 100);
                    // Only monostable relays animate after success, passing the state that was
                    // requested.
                    if (relayItem.getTransmitterRelayType().equals(MobileTransmitterRelayTypeEnum.MONOSTABLE)) {
                        holder.mRelayButtonDisarm.animateCountDownTimerArm(relayItem.getmRequestedState());
                    }
                    mRelayChangeDao.deleteByNumberAndTransmitterId(relayItem.getmNumber(), relayItem.getmTransmitterId());
                }
                break;

            case ERROR:
                if (entity != null) {
                    holder.stateProgressBarTransmitter.setVisibility(View.VISIBLE);
                    if (relayItem.isWaitingForEvent()) {
                        setProgressTransmitter(holder, 33);
                    } else {
                        setProgressTransmitter(holder, 50);
                    }
                    mRelayChangeDao.deleteByNumberAndTransmitterId(relayItem.getmNumber(), relayItem.getmTransmitterId());
                }
                break;
        }
    }

    private void updateProgressBar(RelayListViewHolder holder, RelayItem relayItem, RelayButton.State state) {
        // Same status-to-progress steps as the transmitter card above, applied to the plain relay
        // card and its single button.
        RelayChangeEntity entity = mRelayChangeDao.findByNumberAndTransmitterId(relayItem.getmNumber(), relayItem.getmTransmitterId());
        switch (relayItem.getRelayChangeStatusDto()) {
            case WAITING:
                holder.stateProgressBar.setVisibility(View.VISIBLE);
                if (relayItem.isWaitingForEvent()) {
                    holder.stateProgressBar.setProgress(33);
                } else {
                    holder.stateProgressBar.setProgress(50);
                }
                break;
            case SUCCESS_NO_EVENT:
                if (entity != null) {
                    holder.stateProgressBar.setVisibility(View.VISIBLE);
                    holder.stateProgressBar.setProgress(66);
                    if (entity != null) {
                        runCountDownTimer(relayItem, holder);
                    }
                }
                break;
            case SUCCESS:
                if (entity != null) {
                    setProgress(holder, 100);
                    if (relayItem.getTransmitterRelayType().equals(MobileTransmitterRelayTypeEnum.MONOSTABLE)) {
                        // Passes the button state the card was drawn with, which decides how the
                        // monostable animation runs.
                        holder.mRelayButton.animateCountDownTimer(state);
                    }
                    mRelayChangeDao.deleteByNumberAndTransmitterId(relayItem.getmNumber(), relayItem.getmTransmitterId());
                }
                break;

            case ERROR:
                if (entity != null) {
                    holder.stateProgressBar.setVisibility(View.VISIBLE);
                    if (relayItem.isWaitingForEvent()) {
                        setProgress(holder, 33);
                    } else {
                        setProgress(holder, 50);
                    }
                    mRelayChangeDao.deleteByNumberAndTransmitterId(relayItem.getmNumber(), relayItem.getmTransmitterId());
                }
                break;
        }
    }

    /**
     * A null time counts as 0 minutes, so a missing change date never crosses the two-minute
     * threshold.
     */
    private int minutesSince(DateTime nullableDateTime) {
        if (nullableDateTime == null) {
            return 0;
        }
        // Joda counts whole minutes only; a change 119 seconds ago gives 1, and one 120 seconds
        // ago gives 2.
        return Minutes.minutesBetween(nullableDateTime, DateTime.now()).getMinutes();
    }

    private boolean isAtLeastTwoMinutesAgo(DateTime nullableDateTime) {
        return minutesSince(nullableDateTime) >= 2;
    }

    /**
     * Ticks once per second for up to COUNT_DOWN_TIMER_MILLIS. The threshold is measured from the
     * item's change status date, not from when the timer started, so an already old change fires
     * on the first tick.
     */
    private void runCountDownTimer(RelayItem relayItem, RelayListViewHolder holder) {
        new CountDownTimer(COUNT_DOWN_TIMER_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isAtLeastTwoMinutesAgo(relayItem.getChangeStatusDate())) {
                    // If a SUCCESS or ERROR bind has already deleted the record, nothing is shown
                    // and the timer only stops.
                    if (mRelayChangeDao.findByNumberAndTransmitterId(relayItem.getmNumber(), relayItem.getmTransmitterId()) != null) {
                        BigToast.makeText(mContext,
                                        mApplication.getString(R.string.relay_change_state_not_event, relayItem.getmLabel(), relayItem.getmState().name()),
                                        Toast.LENGTH_LONG)
                                .show();
                        holder.stateProgressBar.setVisibility(View.INVISIBLE);
                        mRelayChangeDao.deleteByNumberAndTransmitterId(relayItem.getmNumber(), relayItem.getmTransmitterId());
                    }
                    // Stops further ticks once two minutes have passed, whether or not a toast was
                    // shown. With a null change date this never runs, and the timer just ends
                    // after COUNT_DOWN_TIMER_MILLIS through the empty onFinish.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Same two-minute no-event watch as runCountDownTimer, but it hides the transmitter card's
     * progress bar.
     */
    private void runCountDownTimerTransmitter(RelayItem relayItem, TransmitterListViewHolder holder) {
        new CountDownTimer(COUNT_DOWN_TIMER_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isAtLeastTwoMinutesAgo(relayItem.getChangeStatusDate())) {
                    if (mRelayChangeDao.findByNumberAndTransmitterId(relayItem.getmNumber(), relayItem.getmTransmitterId()) != null) {
                        BigToast.makeText(mContext,
                                        mApplication.getString(R.string.relay_change_state_not_event, relayItem.getmLabel(), relayItem.getmState().name()),
                                        Toast.LENGTH_LONG)
                                .show();
                        holder.stateProgressBarTransmitter.setVisibility(View.INVISIBLE);
                        mRelayChangeDao.deleteByNumberAndTransmitterId(relayItem.getmNumber(), relayItem.getmTransmitterId());
                    }
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Implemented by the host to act on relay taps and label edits; the adapter never changes
     * relay state itself.
     */
    public interface ClickRelay {

        void clickChangeRelayState(RelayItem relayItem, MobileRelayStateEnum state);

        void clickChangeRelayStateTransmitter(RelayItem relayItem, MobileRelayStateEnum state);

        void clickOpenDialog(RelayItem relayItem);

        void clickUpdateRelay(RelayItem relayItem, String label);
    }

    /**
     * Implemented by the host to open the arm, stay, disarm and edit dialogs for a transmitter
     * card, each given the item and a target state.
     */
    public interface ClickTransmitter {

        void openDisarmDialog(RelayItem relayItem, MobileRelayStateEnum state);

        void openStayDialog(RelayItem relayItem, MobileRelayStateEnum state);

        void openArmDialog(RelayItem relayItem, MobileRelayStateEnum state);

        void openEditDialog(RelayItem relayItem, MobileRelayStateEnum state);
    }
}
