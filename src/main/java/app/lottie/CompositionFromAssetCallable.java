/*
 * Callable that, when call runs, loads a composition from the named asset using the view's
 * context, and picks the cache key from the view's state.
 */
package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class CompositionFromAssetCallable implements Callable {
    public final LottieAnimationView view;
    public final String asset;

    public CompositionFromAssetCallable(LottieAnimationView var_view, String var_asset) {
        super();
        this.view = var_view;
        this.asset = var_asset;
    }

    @Override
    public final Object call() {
        LottieAnimationView var_view = this.view;
        String var_asset = this.asset;
        // When l is true on the view, the load gets the key "asset_" plus the asset name, e.g.
        // "intro.json" gives "asset_intro.json". Otherwise null is passed as the key.
        if (var_view.l) {
            Context var_context = var_view.getContext();
            // Reading the field makes sure the factory is initialized.
            HashMap var_cache = LottieCompositionFactory.cache;
            return LottieCompositionFactory.fromAsset(var_context, var_asset, "asset_" + var_asset);
        }
        return LottieCompositionFactory.fromAsset(var_view.getContext(), var_asset, null);
    }
}
