package comparators;

import com.brarerex.android.data.model.AppInstalledDTO;

import java.util.Comparator;

/**
 * Orders installed apps by label, ignoring case. order tells the comparator's uses apart; every
 * value compares the same way.
 */
public final class AppComparator implements Comparator<AppInstalledDTO> {
    public final int order;

    public AppComparator(int order) {
        this.order = order;
    }

    @Override
    public int compare(AppInstalledDTO first, AppInstalledDTO second) {
        return String.CASE_INSENSITIVE_ORDER.compare(first.getLabel(), second.getLabel());
    }
}
