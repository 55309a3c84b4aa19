/*
 * Stand-in for the ad service that BaseNoteListActivity uses. Ads are not rebuilt here: no ad is
 * ever served, banner containers stay empty, no consent is needed, and an interstitial closes as
 * soon as it is shown.
 */
package ads;

import android.view.ViewGroup;

public final class AdService {
    private AdService() {
    }

    /** Loads no banner: the container is left as it is. Returns whether an ad was placed. */
    public static boolean loadBanner(ViewGroup container, String unitId) {
        return false;
    }

    /** No consent form is needed for ads that are never served. */
    public static boolean isConsentRequired() {
        return false;
    }

    /** Shows the interstitial, which closes at once. */
    public static void showInterstitial(Runnable onClosed) {
        onClosed.run();
    }
}
