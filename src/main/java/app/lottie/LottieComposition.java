/*
 * Holds a parsed animation: frame range and rate, bounds, layers, precomps, image assets, fonts,
 * characters and markers, plus a layer-by-id map and a warning set. The public fields are assigned
 * from outside. The methods read them to compute the duration, find markers and layers, and print
 * the layer tree, while addWarning both logs and records each warning.
 */
package app.lottie;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import collection.LongMap;
import collection.SparseArrayCompat;
import layer.Layer;
import model.CharacterData;
import model.Font;
import model.Marker;
import util.Logger;

public final class LottieComposition {

    public final PerformanceTracker performanceTracker = new PerformanceTracker();

    /**
     * Because this is a set, a warning added twice is stored once, although Logger receives it
     * each time.
     */
    public final HashSet<String> warnings = new HashSet<>();
    public int dpScale = 0;
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean hasDashes;
    public List<Layer> layers;
    public Map<String, List<Layer>> precomps;
    public Map<String, ImageAsset> imageAssets;
    public List<Marker> markers;
    public SparseArrayCompat<CharacterData> characters;
    /**
     * Map of layer id to layer
     */
    public LongMap<Layer> layerMap;
    public Map<String, Font> fonts;

    public final void addWarning(String warning) {
        Logger.warning(warning);
        warnings.add(warning);
    }

    public final float getDurationMs() {
        // Divides the frame span by the frame rate to get seconds, then scales to milliseconds,
        // and the long cast truncates. For example, start 0, end 10 and rate 3 give 3333.33,
        // returned as 3333.0.
        return (long)((endFrame - startFrame) / frameRate * 1000.0F);
    }

    /**
     * Returns the first marker whose name matches, ignoring case and a trailing carriage return.
     */
    @Nullable
    public final Marker findMarker(String markerName) {
        for (int i = 0, size = markers.size(); i < size; i++) {
            Marker marker = markers.get(i);
            boolean matches = marker.name.equalsIgnoreCase(markerName);
            // For example, a marker named "intro\r" still matches "INTRO". With no match, or with
            // an empty list, the loop ends and null is returned.
            if (!matches && marker.name.endsWith("\r")) {
                String name = marker.name;
                matches = name.substring(0, name.length() - 1).equalsIgnoreCase(markerName);
            }
            if (matches) {
                return marker;
            }
        }
        return null;
    }

    public final Layer getLayerById(long id) {
        // Null is given as the fallback for an id that is absent from the map.
        return layerMap.get(id, null);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (Layer layer : layers) {
            // Each layer renders its own subtree, with a tab as the prefix.
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }
}
