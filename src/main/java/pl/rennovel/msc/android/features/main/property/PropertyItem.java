/*
 * View model for one row of the property list, built from a database cursor. fromCursor reads the
 * row's ID column, loads the full entity with that id, and copies the name and property id. It
 * formats two address lines from localized format strings, and copies the armed and convoy flags
 * only when the entity has values for them.
 */
package pl.rennovel.msc.android.features.main.property;

import android.content.Context;
import android.database.Cursor;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;

/**
 * Property view model.
 */
public class PropertyItem {

    private String mPropertyName;

    private String mPropertyAddressFirstRow;

    private String mPropertyAddressSecondRow;

    /**
     * Taken from the entity's own property id, not from the ID column used for the lookup.
     */
    private long mPropertyId;

    /**
     * Stays false when the entity has no convoy value.
     */
    private boolean convoysEnabled;

    /**
     * A Boolean rather than a boolean, so null means the armed state is unknown; the list adapter
     * shows a neutral colour in that case.
     */
    private Boolean armed;

    /**
     * The format receives street then number; cityFormat receives city then postal code.
     */
    public static String streetFormat(Context context) {
        return context.getString(R.string.format_street);
    }

    public static String cityFormat(Context context) {
        return context.getString(R.string.format_city);
    }

    public PropertyItem() {
    }

    /**
     * The cursor must be positioned on a row that has an ID column; getColumnIndexOrThrow throws
     * IllegalArgumentException if the column is missing.
     */
    public static PropertyItem fromCursor(Cursor cursor, Context context) {
        PropertyItem dto = new PropertyItem();
        PropertyDetailsEntity entity = PropertyDetailsEntity.findById(PropertyDetailsEntity.class,
                cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
        dto.setPropertyName(entity.getName());
        dto.setPropertyAddressFirstRow(String.format(streetFormat(context),
                entity.getStreet(), entity.getNumber()));
        dto.setPropertyAddressSecondRow(String.format(cityFormat(context),
                entity.getCity(), entity.getPostalCode()));
        dto.setPropertyId(entity.getPropertyId());

        Boolean optionalArmed = entity.getArmed();

        // The value is set only when known, so an unknown armed state keeps the item's null.
        if (optionalArmed != null) {
            dto.setArmed(optionalArmed);
        }
        Boolean optionalConvoysEnabled = entity.getConvoysEnabled();
        if (optionalConvoysEnabled != null) {
            dto.setConvoysEnabled(optionalConvoysEnabled);
        }

        return dto;
    }

    public String getPropertyName() {
        return mPropertyName;
    }

    public void setPropertyName(String mPropertyName) {
        this.mPropertyName = mPropertyName;
    }

    public String getPropertyAddressFirstRow() {
        return mPropertyAddressFirstRow;
    }

    public void setPropertyAddressFirstRow(String mPropertyAddressFirstRow) {
        this.mPropertyAddressFirstRow = mPropertyAddressFirstRow;
    }

    public String getPropertyAddressSecondRow() {
        return mPropertyAddressSecondRow;
    }

    public void setPropertyAddressSecondRow(String mPropertyAddressSecondRow) {
        this.mPropertyAddressSecondRow = mPropertyAddressSecondRow;
    }

    public long getPropertyId() {
        return mPropertyId;
    }

    public void setPropertyId(long id) {
        mPropertyId = id;
    }

    public Boolean getArmed() {
        return armed;
    }

    /**
     * Takes a primitive, so this setter cannot restore the unknown (null) state.
     */
    public void setArmed(boolean armed) {
        this.armed = armed;
    }

    public boolean getConvoysEnabled() {
        return convoysEnabled;
    }

    public void setConvoysEnabled(boolean convoysEnabled) {
        this.convoysEnabled = convoysEnabled;
    }
}
