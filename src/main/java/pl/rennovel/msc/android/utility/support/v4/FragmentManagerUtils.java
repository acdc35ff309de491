package pl.rennovel.msc.android.utility.support.v4;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentManagerUtils {

    /**
     * Dismisses every dialog fragment shown by the fragment manager, also those shown by their child fragments.
     *
     * @param fragmentManager fragment manager, may be null (a fragment that is not attached).
     */
    public static void dismissAllDialogs(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment == null) {
                continue;
            }
            // dismissAllowingStateLoss also works after the state has been saved, where dismiss
            // would throw.
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
            // Only an added fragment has a usable child fragment manager. The recursion reaches
            // dialogs shown from nested fragments.
            if (fragment.isAdded()) {
                dismissAllDialogs(fragment.getChildFragmentManager());
            }
        }
    }
}
