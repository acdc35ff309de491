/*
 * Holds one orderable service type: Lombok adds getters for all three fields and setters for each,
 * with null checks for id and name; the description is optional.
 */
package pl.rennovel.msc.android.features.main.actions.orderingServices;

import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

@Getter
public class AdditionalServiceTypeItem {
    @Setter
    @NonNull private Long mId;
    @Setter
    @NonNull private String mName;
    @Setter
    private String mDescriptions;

    public AdditionalServiceTypeItem() {
    }

    public AdditionalServiceTypeItem(@NonNull Long id, @NonNull String name) {
        this.mId = id;
        this.mName = name;
    }
}
