/*
 * Runs one fixed MainViewModel action, picked by actionId, each time it is invoked as a
 * no-argument function, and returns Settings2.INSTANCE in every case.
 */
package app.feature2;

import functions.Function0;
import basics.Settings2;

public final class ActionRunnable implements Function0 {
    public final int actionId;
    public final MainViewModel viewModel;

    public ActionRunnable(MainViewModel mainViewModel, int i) {
        this.actionId = i;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        MainViewModel mainViewModel = this.viewModel;
        // Ids 0 and 1 show the navbar, with 1 first switching to the animal tab. Id 2 calls
        // navigateToAnimalTab twice. Ids 3, 4 and any other value, negatives included, hide the
        // navbar.
        switch (i) {
            case 0:
                mainViewModel.setNavbarVisible(true);
                return Settings2.INSTANCE;
            case 1:
                mainViewModel.navigateToAnimalTab();
                mainViewModel.setNavbarVisible(true);
                return Settings2.INSTANCE;
            case 2:
                mainViewModel.navigateToAnimalTab();
                mainViewModel.navigateToAnimalTab();
                return Settings2.INSTANCE;
            case 3:
                mainViewModel.setNavbarVisible(false);
                return Settings2.INSTANCE;
            case 4:
                mainViewModel.setNavbarVisible(false);
                return Settings2.INSTANCE;
            default:
                mainViewModel.setNavbarVisible(false);
                return Settings2.INSTANCE;
        }
    }
}
