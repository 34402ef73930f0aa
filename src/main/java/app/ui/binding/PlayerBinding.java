/*
 * Binds the activity_camera layout. inflate builds the view tree without a parent, and bind finds
 * nine required children by id and passes them with the root to the constructor. bind either
 * yields a binding with every field set or throws, so callers never get a half-filled binding. The
 * constructor itself only stores views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ellevel.flashlight.magnifyingglass.R;

/**
 * Holds the camera (magnifier) screen views, root included. The zoom, back, capture and view-picture views are
 * all ImageViews, and the two rows are both LinearLayouts. Constructor argument order alone
 * decides which view each field gets.
 */
public final class PlayerBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout controls;
    @NonNull
    public final ImageView ivZoom;
    @NonNull
    public final View shadow;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCapture;
    @NonNull
    public final LinearLayout lnZoom;
    @NonNull
    public final ImageView ivViewPicture;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextureView textureView;

    public PlayerBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout controls, @NonNull ImageView ivZoom, @NonNull View shadow, @NonNull ImageView ivBack, @NonNull ImageView ivCapture, @NonNull LinearLayout lnZoom, @NonNull ImageView ivViewPicture, @NonNull SeekBar seekBar, @NonNull TextureView textureView) {
        this.root = root;
        this.controls = controls;
        this.ivZoom = ivZoom;
        this.shadow = shadow;
        this.ivBack = ivBack;
        this.ivCapture = ivCapture;
        this.lnZoom = lnZoom;
        this.ivViewPicture = ivViewPicture;
        this.seekBar = seekBar;
        this.textureView = textureView;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach root itself.
        return bind(inflater.inflate(R.layout.activity_camera, null, false));
    }

    /**
     * Looks up each child in turn and throws NullPointerException naming the first missing ID.
     */
    @NonNull
    public static PlayerBinding bind(@NonNull View view) {
        // viewId is updated before each lookup, so on failure it still holds the id that came back
        // null.
        int viewId = R.id.ln_controls;
        // The generic lookup result is cast to the variable's type on assignment. A child of the
        // wrong class therefore throws ClassCastException here rather than the missing-view error.
        LinearLayout controls = ViewBindings.findChildViewById(view, viewId);
        if (controls != null) {
            viewId = R.id.iv_zoom;
            ImageView ivZoom = ViewBindings.findChildViewById(view, viewId);
            if (ivZoom != null) {
                viewId = R.id.v_shadow;
                // Ids and field names differ in places: v_shadow fills shadow, ln_controls fills
                // controls, and zoom_progress below fills seekBar.
                View shadow = ViewBindings.findChildViewById(view, viewId);
                if (shadow != null) {
                    viewId = R.id.iv_back;
                    ImageView ivBack = ViewBindings.findChildViewById(view, viewId);
                    if (ivBack != null) {
                        viewId = R.id.iv_capture;
                        ImageView ivCapture = ViewBindings.findChildViewById(view, viewId);
                        if (ivCapture != null) {
                            viewId = R.id.ln_zoom;
                            LinearLayout lnZoom = ViewBindings.findChildViewById(view, viewId);
                            if (lnZoom != null) {
                                viewId = R.id.iv_view_picture;
                                ImageView ivViewPicture = ViewBindings.findChildViewById(view, viewId);
                                if (ivViewPicture != null) {
                                    viewId = R.id.zoom_progress;
                                    SeekBar seekBar = ViewBindings.findChildViewById(view, viewId);
                                    if (seekBar != null) {
                                        viewId = R.id.texture_view;
                                        TextureView textureView = ViewBindings.findChildViewById(view, viewId);
                                        if (textureView != null) {
                                            // The root is cast only after all nine children are
                                            // found.
                                            return new PlayerBinding((ConstraintLayout) view, controls, ivZoom, shadow, ivBack, ivCapture, lnZoom, ivViewPicture, seekBar, textureView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ln_zoom is absent, the first five lookups succeed and viewId is left at
        // ln_zoom. The message then carries that id's full resource name.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
