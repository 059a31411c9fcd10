/*
 * Shows one fragment at a time in a container. Each fragment is added once, hidden, and then
 * switched with show and hide. The constructor adds the whole list and selects index 0. With an
 * empty list nothing is added, currentIndex stays 0, and getCurrentFragment throws.
 */
package app.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Fragment switching management class
 */
public class FragmentSwitcher {

    public ArrayList<Fragment> fragments;
    public int currentIndex;
    public FragmentManager fragmentManager;
    public int containerId;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId,
                            ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        initFragments();
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public final void initFragments() {
        FragmentManager fragmentManager = this.fragmentManager;
        // Each fragment gets its own committed transaction. Commits run asynchronously in order,
        // so these adds take effect before the show from selectFragment(0).
        for (Fragment fragment : fragments) {
            fragmentManager
                    .beginTransaction()
                    .add(containerId, fragment)
                    .hide(fragment)
                    .commit();
        }
        selectFragment(0);
    }

    /**
     * One transaction per fragment shows the fragment at position and hides the rest. A position
     * outside the list, such as -1, hides all of them but still becomes currentIndex, so
     * getCurrentFragment then throws.
     */
    public void selectFragment(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == position) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
            fragmentTransaction.commit();
        }
        currentIndex = position;
    }

}
