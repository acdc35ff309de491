/*
 * Finds the view with id recyclerView in the inflated layout and stores it in the fragment's
 * field, then clears that field on unbind. findRequiredViewAsType fails if the view is missing or
 * has another type. A second unbind throws IllegalStateException because the target is set to null
 * by the first.
 */
package pl.rennovel.msc.android.features.main.alarm.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class ActiveAlarmsFragment_ViewBinding implements Unbinder {
  private ActiveAlarmsFragment target;

  public ActiveAlarmsFragment_ViewBinding(ActiveAlarmsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActiveAlarmsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
