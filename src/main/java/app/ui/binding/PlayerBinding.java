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
 * Holds the camera (magnifier) screen views, root included. The thumbnail, previous, play and next views are
 * all ImageViews, and the two rows are both LinearLayouts. Constructor argument order alone
 * decides which view each field gets.
 */
public final class PlayerBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout controls;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final View shadow;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final LinearLayout progressRow;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextureView textureView;

    public PlayerBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout controls, @NonNull ImageView thumbnail, @NonNull View shadow, @NonNull ImageView previousButton, @NonNull ImageView playButton, @NonNull LinearLayout progressRow, @NonNull ImageView nextButton, @NonNull SeekBar seekBar, @NonNull TextureView textureView) {
        this.root = root;
        this.controls = controls;
        this.thumbnail = thumbnail;
        this.shadow = shadow;
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.progressRow = progressRow;
        this.nextButton = nextButton;
        this.seekBar = seekBar;
        this.textureView = textureView;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_camera, null, false));
    }

    /**
     * Looks up each child in turn and throws NullPointerException naming the first missing ID.
     */
    @NonNull
    public static PlayerBinding bind(@NonNull View view) {
        int viewId = R.id.ln_controls;
        LinearLayout controls = ViewBindings.findChildViewById(view, viewId);
        if (controls != null) {
            viewId = R.id.iv_zoom;
            ImageView thumbnail = ViewBindings.findChildViewById(view, viewId);
            if (thumbnail != null) {
                viewId = R.id.v_shadow;
                View shadow = ViewBindings.findChildViewById(view, viewId);
                if (shadow != null) {
                    viewId = R.id.iv_back;
                    ImageView previousButton = ViewBindings.findChildViewById(view, viewId);
                    if (previousButton != null) {
                        viewId = R.id.iv_capture;
                        ImageView playButton = ViewBindings.findChildViewById(view, viewId);
                        if (playButton != null) {
                            viewId = R.id.ln_zoom;
                            LinearLayout progressRow = ViewBindings.findChildViewById(view, viewId);
                            if (progressRow != null) {
                                viewId = R.id.iv_view_picture;
                                ImageView nextButton = ViewBindings.findChildViewById(view, viewId);
                                if (nextButton != null) {
                                    viewId = R.id.zoom_progress;
                                    SeekBar seekBar = ViewBindings.findChildViewById(view, viewId);
                                    if (seekBar != null) {
                                        viewId = R.id.texture_view;
                                        TextureView textureView = ViewBindings.findChildViewById(view, viewId);
                                        if (textureView != null) {
                                            return new PlayerBinding((ConstraintLayout) view, controls, thumbnail, shadow, previousButton, playButton, progressRow, nextButton, seekBar, textureView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
