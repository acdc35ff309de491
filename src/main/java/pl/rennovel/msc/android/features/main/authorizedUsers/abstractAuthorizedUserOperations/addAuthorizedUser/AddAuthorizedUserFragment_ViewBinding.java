/*
 * Binds the save button of AddAuthorizedUserFragment so that a tap calls registerAuthorizedUser.
 * The parent binding handles the form's other views. unbind reverses this in the opposite order:
 * it detaches this class's listener first and then calls the parent's unbind.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.addAuthorizedUser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.CoreAuthorizedUserFragment_ViewBinding;

public class AddAuthorizedUserFragment_ViewBinding extends CoreAuthorizedUserFragment_ViewBinding {
    private AddAuthorizedUserFragment target;

    /**
     * Holds the save button so unbind can detach its listener.
     */
    private View view7f090068;

    public AddAuthorizedUserFragment_ViewBinding(final AddAuthorizedUserFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.authorized_user_save_btn, "method 'registerAuthorizedUser'");
        view7f090068 = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so one burst of taps does not
        // submit the form several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerAuthorizedUser();
            }
        });
    }

    @Override
    public void unbind() {
        AddAuthorizedUserFragment target = this.target;
        // A second unbind throws here, because target was already set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f090068.setOnClickListener(null);
        view7f090068 = null;

        super.unbind();
    }
}
