// Stand-in for the ad SDK's interstitial callback. The app overrides one of several names for
// each of its two methods: "continue" (onNextAction = onPrimaryAction = k = onContinue) and
// "closed" (onAdClosed = onSecondaryAction = l). Each name's default passes on to the next, so
// the ad manager's one call reaches whichever name a subclass overrides.
package adcallback;

public class InterstitialCallback {

    public void onNextAction() {
        onPrimaryAction();
    }

    public void onPrimaryAction() {
        k();
    }

    public void k() {
        onContinue();
    }

    public void onContinue() {
    }

    public void onAdClosed() {
        onSecondaryAction();
    }

    public void onSecondaryAction() {
        l();
    }

    public void l() {
    }
}
