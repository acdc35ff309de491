/*
 * Binds the activity's toolbar field with Butter Knife. The one-argument constructor searches the
 * window's decor view and the two-argument one searches a given root; findRequiredViewAsType fails
 * if R.id.toolbar is missing or is not a Toolbar.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;

public class PropertyAuthorizedUsersActivity_ViewBinding implements Unbinder {
  private PropertyAuthorizedUsersActivity target;

  public PropertyAuthorizedUsersActivity_ViewBinding(PropertyAuthorizedUsersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropertyAuthorizedUsersActivity_ViewBinding(PropertyAuthorizedUsersActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PropertyAuthorizedUsersActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
