/*
 * Both listener roles share one FragmentManager that holds a NavHostFragment per tab, looked up by
 * menu item id through ContainerFragment.Companion.findNavHostFragment. Selection also records the
 * tab in currentTabId, which ContainerBackCallback reads to decide where back goes.
 */
package app.container;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brarerex.android.client.screen.container.ContainerFragment;
import com.google.android.material.navigation.NavigationBarView;

import app.databinding.MainBinding;

/**
 * Bottom-navigation listener of the container: selecting a tab shows that tab's NavHostFragment
 * and hides the others; reselecting it pops the tab back to its start screen.
 */
public final class ContainerNavHandler implements NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {
    public final ContainerFragment fragment;
    public final FragmentManager navController;

    public ContainerNavHandler(ContainerFragment containerFragment, FragmentManager fragmentManager) {
        this.fragment = containerFragment;
        this.navController = fragmentManager;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        NavHostFragment selected = ContainerFragment.Companion.findNavHostFragment(this.navController, itemId);
        // A tab without a nav host is not selected.
        if (selected == null) {
            return false;
        }
        FragmentTransaction transaction = this.navController.beginTransaction();
        for (Fragment child : this.navController.getFragments()) {
            if (child instanceof NavHostFragment && child != selected) {
                transaction.hide(child);
            }
        }
        transaction.show(selected);
        // Marking it primary makes the FragmentManager route back-stack handling to this tab's
        // host rather than to a hidden one.
        transaction.setPrimaryNavigationFragment(selected);
        // commit() only schedules the transaction, so the fragments switch after this method
        // returns, while currentTabId below changes at once.
        transaction.commit();
        this.fragment.setCurrentTabId(itemId);
        // The indicator moves to the tab's position in the bottom menu.
        Menu menu = ((MainBinding) this.fragment.getBinding()).bottomNavView.getMenu();
        // Finds the item's index. For example, selecting the third menu item calls
        // moveIndicator(2, true), and an id missing from the menu leaves the indicator where it
        // was.
        for (int position = 0; position < menu.size(); position++) {
            if (menu.getItem(position).getItemId() == itemId) {
                this.fragment.moveIndicator(position, true);
                break;
            }
        }
        return true;
    }

    @Override
    public final void onNavigationItemReselected(MenuItem menuItem) {
        NavHostFragment host = ContainerFragment.Companion.findNavHostFragment(this.navController, menuItem.getItemId());
        if (host != null) {
            NavController navController = host.getNavController();
            // Pops every destination above the graph's start destination; false keeps the start
            // destination itself on the stack.
            navController.popBackStack(navController.getGraph().getStartDestination(), false);
        }
    }
}
