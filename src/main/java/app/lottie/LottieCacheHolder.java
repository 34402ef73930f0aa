/*
 * Static slots for the shared composition and image caches; volatile makes assignments visible
 * across threads.
 */
package app.lottie;

import cache.CompositionCache;
import cache.ImageCache;

public final class LottieCacheHolder {
    public static volatile CompositionCache compositionCache;
    public static volatile ImageCache imageCache;
}
