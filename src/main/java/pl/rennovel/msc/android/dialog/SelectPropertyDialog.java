/*
 * Shows a titled list dialog of properties backed by a SelectPropertyListAdapter the caller
 * supplies. The adapter draws the rows and handles taps itself. The dialog gives the adapter its
 * AlertDialog so a tap can dismiss it, applies the theme's list divider, and forwards cancellation
 * to the adapter's selection listener.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import pl.rennovel.msc.android.R;

public class SelectPropertyDialog extends AbstractDialogFragment {

    private SelectPropertyListAdapter mSelectPropertyListAdapter;
    /**
     * Attribute set for obtainStyledAttributes; index 0 of the result is listDivider.
     */
    private static final int[] ATTRS = { android.R.attr.listDivider };

    /**
     * The adapter is kept only in a field, and the argument Bundle stays empty, so the adapter
     * must be set before onCreateDialog runs.
     */
    public static SelectPropertyDialog newInstance(SelectPropertyListAdapter selectPropertyListAdapter) {
        Bundle args = new Bundle();
        SelectPropertyDialog selectPropertyDialog = new SelectPropertyDialog();
        selectPropertyDialog.setSelectPropertyListAdapter(selectPropertyListAdapter);
        selectPropertyDialog.setArguments(args);
        return selectPropertyDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The list click listener is null because each row view installs its own click handler in
        // the adapter.
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.title_select_property))
                .setAdapter(mSelectPropertyListAdapter, null)
                .create();

        // apply the theme's list divider to the dialog's list
        final ListView listView = dialog.getListView();
        if (listView != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(ATTRS);
            Drawable listDivider = typedArray.getDrawable(0);
            listView.setDivider(listDivider);
            // The TypedArray is recycled after its one value has been read.
            typedArray.recycle();
        }

        // The adapter keeps this dialog so a row tap can dismiss it.
        mSelectPropertyListAdapter.setDialogInterface(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) getDialog()).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mSelectPropertyListAdapter != null) {
                    final SelectPropertyListAdapter.PropertySelectionListener propertySelectionListener = mSelectPropertyListAdapter.getPropertySelectionListener();
                    if (propertySelectionListener != null) {
                        propertySelectionListener.onCancel();
                    }
                }
            }
        });
    }

    public void setSelectPropertyListAdapter(SelectPropertyListAdapter selectPropertyListAdapter) {
        mSelectPropertyListAdapter = selectPropertyListAdapter;
    }
}
