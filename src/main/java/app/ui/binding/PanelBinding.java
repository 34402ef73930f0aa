/*
 * Inflates the home layout and binds its required views. inflate either returns a binding with
 * every view found or throws NullPointerException. The constructor only stores views, so it can
 * also take views found some other way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ellevel.flashlight.magnifyingglass.R;

/**
 * Holds the root and ten views of the home layout (activity_home). The arguments after the root
 * are assigned in order, so swapping two of the same type compiles but binds the wrong view.
 */
public final class PanelBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout frBanner;
    @NonNull
    public final ConstraintLayout clMagnifier;
    @NonNull
    public final ConstraintLayout clSmartOcr;
    @NonNull
    public final ConstraintLayout clQrScan;
    @NonNull
    public final FrameLayout frNative;
    @NonNull
    public final ConstraintLayout clSetting;
    @NonNull
    public final ConstraintLayout clFolder;
    @NonNull
    public final ConstraintLayout clGuide;
    @NonNull
    public final RelativeLayout shimmer;
    @NonNull
    public final View divider;

    public PanelBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frBanner, @NonNull ConstraintLayout clMagnifier, @NonNull ConstraintLayout clSmartOcr, @NonNull ConstraintLayout clQrScan, @NonNull FrameLayout frNative, @NonNull ConstraintLayout clSetting, @NonNull ConstraintLayout clFolder, @NonNull ConstraintLayout clGuide, @NonNull RelativeLayout shimmer, @NonNull View divider) {
        this.root = root;
        this.frBanner = frBanner;
        this.clMagnifier = clMagnifier;
        this.clSmartOcr = clSmartOcr;
        this.clQrScan = clQrScan;
        this.frNative = frNative;
        this.clSetting = clSetting;
        this.clFolder = clFolder;
        this.clGuide = clGuide;
        this.shimmer = shimmer;
        this.divider = divider;
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the root stays detached until the
        // caller adds it somewhere.
        View view = inflater.inflate(R.layout.activity_home, null, false);
        // This order must match the constructor parameters after root, because views[i] is passed
        // by index. For example, index 4 (fr_native) becomes frNative, and index 8 (shimmer) must
        // be a RelativeLayout.
        int[] ids = {R.id.fr_banner, R.id.cl_magnifier, R.id.cl_smart_ocr, R.id.cl_qr_scan, R.id.fr_native,
                R.id.cl_setting, R.id.cl_folder, R.id.cl_guide, R.id.shimmer, R.id.divider};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Throws on the first missing id in array order, before any cast runs.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Casts come after all lookups, so a view of the wrong type surfaces as ClassCastException
        // rather than as the missing-view message.
        return new PanelBinding((ConstraintLayout) view, (FrameLayout) views[0], (ConstraintLayout) views[1],
                (ConstraintLayout) views[2], (ConstraintLayout) views[3], (FrameLayout) views[4], (ConstraintLayout) views[5],
                (ConstraintLayout) views[6], (ConstraintLayout) views[7], (RelativeLayout) views[8], views[9]);
    }
}
