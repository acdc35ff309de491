/*
 * Binds the save button of EditAuthorizedUserFragment so that a tap calls editAuthorizedUser. The
 * parent binding handles the shared form views. unbind detaches this class's listener first and
 * then calls the parent's unbind.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.editAuthorizedUser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.CoreAuthorizedUserFragment_ViewBinding;

public class EditAuthorizedUserFragment_ViewBinding extends CoreAuthorizedUserFragment_ViewBinding {
    private EditAuthorizedUserFragment target;

    /**
     * Holds the save button so unbind can remove its click listener.
     */
    private View view7f090068;

    public EditAuthorizedUserFragment_ViewBinding(final EditAuthorizedUserFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.authorized_user_save_btn, "method 'editAuthorizedUser'");
        view7f090068 = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of taps sends a single
        // edit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editAuthorizedUser();
            }
        });
    }

    @Override
    public void unbind() {
        EditAuthorizedUserFragment target = this.target;
        // Calling unbind twice throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f090068.setOnClickListener(null);
        view7f090068 = null;

        super.unbind();
    }
}
