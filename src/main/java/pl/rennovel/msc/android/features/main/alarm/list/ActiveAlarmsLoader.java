/*
 * Queries every stored alarm event on a background thread, with no filter and the newest
 * RECEIVE_DATE first, and returns the resulting cursor.
 */
package pl.rennovel.msc.android.features.main.alarm.list;

import android.database.Cursor;
import android.os.AsyncTask;

import com.orm.SugarRecord;

import pl.rennovel.msc.android.data.entity.AlarmEventEntity;

public class ActiveAlarmsLoader extends AsyncTask<Void, Void, Cursor> {
    @Override
    protected Cursor doInBackground(Void... params) {
        return SugarRecord.getCursor(AlarmEventEntity.class, null, null,  null, "RECEIVE_DATE DESC", null);
    }
}
