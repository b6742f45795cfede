/* Replacement of Fragmentation (me.yokeyword, not on Maven Central), written from this project's callers: SupportHelper, static helpers over a support FragmentManager (find, top fragment, load roots, show/hide); usable from an activity with getSupportFragmentManager() as well. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.util.List;

/**
 * Static helpers over a support FragmentManager locate fragments, load root fragments and switch
 * which fragment is shown. Fragments are found either by exact class, where the class-name tag is
 * tried before a newest-first scan, or as the newest one not hidden. Root fragments are added
 * under their class name as tag, so findFragment can find them that way. Every transaction is
 * committed allowing state loss and then run at once where the manager permits, and lookups first
 * run pending work so they see earlier commits. With no fragment to hide, showHideFragment hides
 * the other visible fragments of the shown fragment's container.
 */
public final class SupportHelper {
    private SupportHelper() {
    }

    // ---- called by ui.base.SupportFragment (getTopParentFragment) ----

    /** The outermost ancestor of the fragment (itself included) that is an ISupportFragment. */
    public static ISupportFragment a(Fragment fragment) {
        ISupportFragment top = fragment instanceof ISupportFragment ? (ISupportFragment) fragment : null;
        Fragment parent = fragment == null ? null : fragment.getParentFragment();
        while (parent != null) {
            if (parent instanceof ISupportFragment) {
                top = (ISupportFragment) parent;
            }
            parent = parent.getParentFragment();
        }
        return top;
    }

    // ---- plain names ----

    /** The fragment of this class held by the manager, or null. */
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        if (fm == null || fragmentClass == null) {
            return null;
        }
        executePending(fm);
        Fragment byTag = fm.findFragmentByTag(fragmentClass.getName());
        if (byTag != null && byTag.getClass() == fragmentClass) {
            return fragmentClass.cast(byTag);
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass() == fragmentClass) {
                return fragmentClass.cast(f);
            }
        }
        return null;
    }

    /** The top (last added, preferably shown) fragment of the manager, or null. */
    public static ISupportFragment getTopFragment(FragmentManager fm) {
        if (fm == null) {
            return null;
        }
        executePending(fm);
        List<Fragment> fragments = fm.getFragments();
        ISupportFragment lastAny = null;
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment) {
                if (!f.isHidden()) {
                    return (ISupportFragment) f;
                }
                if (lastAny == null) {
                    lastAny = (ISupportFragment) f;
                }
            }
        }
        return lastAny;
    }

    /** Puts the fragment into the container (replacing what is there), tagged with its class name. */
    public static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment toFragment, boolean addToBackStack) {
        Fragment to = asFragment(toFragment);
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerId, to, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        commit(fm, ft);
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    public static void loadMultipleRootFragments(FragmentManager fm, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment to = asFragment(toFragments[i]);
            ft.add(containerId, to, to.getClass().getName());
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        commit(fm, ft);
    }

    /**
     * Shows one fragment and hides another. With hideFragment null, every other fragment of the
     * same container is hidden. A showFragment that this manager does not hold is ignored.
     */
    public static void showHideFragment(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = asFragment(showFragment);
        if (show.getFragmentManager() != fm) {
            Log.w("Fragmentation", "showHideFragment: " + show + " is not held by this FragmentManager");
            return;
        }
        executePending(fm);
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(show);
        if (hideFragment != null) {
            Fragment hide = asFragment(hideFragment);
            if (hide != show) {
                ft.hide(hide);
            }
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != null && f != show && f.getId() == show.getId() && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        }
        commit(fm, ft);
    }

    // ---- shared by SupportFragmentDelegate ----

    static Fragment asFragment(ISupportFragment fragment) {
        if (!(fragment instanceof Fragment)) {
            throw new IllegalArgumentException(fragment + " is not an android.support.v4.app.Fragment");
        }
        return (Fragment) fragment;
    }

    /** The shown fragment of the container that was added last, or null. */
    static Fragment topShownIn(FragmentManager fm, int containerId) {
        executePending(fm);
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getId() == containerId && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Commits allowing state loss and runs it now when the manager is free to do so. */
    static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        executePending(fm);
    }

    /**
     * Runs pending transactions so that callers see their effect at once. When the manager is in the
     * middle of its own transactions this is not allowed; they then run on the next main-loop turn.
     */
    static void executePending(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException busy) {
            // already executing: the pending work follows right after
        }
    }
}
