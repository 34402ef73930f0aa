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
    public final FrameLayout frame;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ConstraintLayout body;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final FrameLayout overlay;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final RelativeLayout drawer;
    @NonNull
    public final View divider;

    public PanelBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame, @NonNull ConstraintLayout header, @NonNull ConstraintLayout body, @NonNull ConstraintLayout footer, @NonNull FrameLayout overlay, @NonNull ConstraintLayout toolbar, @NonNull ConstraintLayout content, @NonNull ConstraintLayout bottomBar, @NonNull RelativeLayout drawer, @NonNull View divider) {
        this.root = root;
        this.frame = frame;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.overlay = overlay;
        this.toolbar = toolbar;
        this.content = content;
        this.bottomBar = bottomBar;
        this.drawer = drawer;
        this.divider = divider;
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_home, null, false);
        int[] ids = {R.id.fr_banner, R.id.cl_magnifier, R.id.cl_smart_ocr, R.id.cl_qr_scan, R.id.fr_native,
                R.id.cl_setting, R.id.cl_folder, R.id.cl_guide, R.id.shimmer, R.id.divider};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new PanelBinding((ConstraintLayout) view, (FrameLayout) views[0], (ConstraintLayout) views[1],
                (ConstraintLayout) views[2], (ConstraintLayout) views[3], (FrameLayout) views[4], (ConstraintLayout) views[5],
                (ConstraintLayout) views[6], (ConstraintLayout) views[7], (RelativeLayout) views[8], views[9]);
    }
}
