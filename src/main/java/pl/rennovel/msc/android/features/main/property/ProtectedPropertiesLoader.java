/*
 * On a background thread, queries every stored property-details row with no filter, ordered by
 * name ascending, and returns the cursor as the task result.
 */
package pl.rennovel.msc.android.features.main.property;

import android.database.Cursor;
import android.os.AsyncTask;

import com.orm.SugarRecord;

import pl.rennovel.msc.android.data.entity.PropertyDetailsEntity;

public class ProtectedPropertiesLoader extends AsyncTask<Void, Void, Cursor> {

    @Override
    protected Cursor doInBackground(Void... voids) {
        return SugarRecord.getCursor(PropertyDetailsEntity.class, null,
                null, null, "NAME ASC", null);
    }

}
