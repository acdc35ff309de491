package pl.rennovel.msc.android.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Property view model (alarm report screen and the property selection dialog).
 */
@Data
@AllArgsConstructor
public class PropertyDetailsItem {
    private long mPropertyId;
    private String mPropertyName;
    private String mPropertyAddressFirstRow;
    private String mPropertyAddressSecondRow;
    private Boolean mArmed;
    private Boolean mConvoysEnabled;
}
