/*
 * Connects the activity's list view and go-to-app text view from the layout and attaches a
 * debounced click listener that calls goToApp. unbind clears these references and the listener,
 * and may run only once.
 */
package pl.rennovel.msc.android.features.multiLangServer;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class MultiLangServerActivity_ViewBinding implements Unbinder {
  private MultiLangServerActivity target;

  private View goToAppView;

  public MultiLangServerActivity_ViewBinding(MultiLangServerActivity target) {
    // Searches for the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MultiLangServerActivity_ViewBinding(final MultiLangServerActivity target, View source) {
    this.target = target;

    View view;
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.server_list, "field 'expandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.go_to_app_tv, "field 'goNextTv' and method 'goToApp'");
    target.goNextTv = Utils.castView(view, R.id.go_to_app_tv, "field 'goNextTv'", TextView.class);
    goToAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToApp();
      }
    });
  }

  @Override
  public void unbind() {
    MultiLangServerActivity target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.goNextTv = null;

    goToAppView.setOnClickListener(null);
    goToAppView = null;
  }
}
