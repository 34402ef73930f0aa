// Stand-in for Firebase Remote Config's "apply settings" task (the body of
// setConfigSettingsAsync), run by the caller on the config's executor.
package mb;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfig;

public final class b_2 implements Callable<Void> {
    private final RemoteConfig remoteConfig;
    private final h_2 settings;

    public b_2(RemoteConfig remoteConfig, h_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.setConfigSettings(settings);
        return null;
    }
}
