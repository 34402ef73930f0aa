/*
 * Callable that, when call runs, loads a composition from a raw resource id using the view's
 * context, and picks the cache key from the view's state.
 */
package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class CompositionFromResourceCallable implements Callable {
    public final int resId;
    public final LottieAnimationView view;

    public CompositionFromResourceCallable(LottieAnimationView in_view, int in_resId) {
        super();
        this.view = in_view;
        this.resId = in_resId;
    }

    @Override
    public final Object call() {
        LottieAnimationView var_view = this.view;
        int var_resId = this.resId;
        // When l is true on the view, the key comes from rawResCacheKey for this context and id.
        // Otherwise null is passed as the key.
        if (var_view.l) {
            Context var_context = var_view.getContext();
            return LottieCompositionFactory.fromRawRes(var_context, var_resId, LottieCompositionFactory.rawResCacheKey(var_context, var_resId));
        }
        return LottieCompositionFactory.fromRawRes(var_view.getContext(), var_resId, null);
    }
}
