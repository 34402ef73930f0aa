/*
 * Wraps activity_view_picture. inflate builds the layout without a parent and hands it to bind,
 * which also accepts a view built elsewhere. bind checks seven children in a fixed order and
 * returns a binding only when all are found, using the passed view itself as root. Field names
 * follow the ids, so vpAdapter is the ViewPager2 with id vp_adapter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ellevel.flashlight.magnifyingglass.R;

/**
 * Holds the picture viewer views, root included.
 */
public final class ViewPictureBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView imgShare;
    @NonNull
    public final ViewPager2 vpAdapter;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final ImageView ivImage1;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivImageFolder;
    @NonNull
    public final FrameLayout frAds;

    public ViewPictureBinding(@NonNull LinearLayout root, @NonNull ImageView imgShare, @NonNull ViewPager2 vpAdapter, @NonNull TextView tvCount, @NonNull ImageView ivImage1, @NonNull ImageView ivBack, @NonNull ImageView ivImageFolder, @NonNull FrameLayout frAds) {
        this.root = root;
        this.imgShare = imgShare;
        this.vpAdapter = vpAdapter;
        this.tvCount = tvCount;
        this.ivImage1 = ivImage1;
        this.ivBack = ivBack;
        this.ivImageFolder = ivImageFolder;
        this.frAds = frAds;
    }

    @NonNull
    public static ViewPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the inflated root itself,
        // which bind then casts.
        return bind(inflater.inflate(R.layout.activity_view_picture, null, false));
    }

    /**
     * Looks up each child in turn and throws NullPointerException naming the first missing ID.
     */
    @NonNull
    public static ViewPictureBinding bind(@NonNull View view) {
        // viewId is updated before each lookup, so when the chain stops it still holds the id that
        // failed, and the message after the nested ifs reports that id.
        int viewId = R.id.img_share;
        ImageView imgShare = ViewBindings.findChildViewById(view, viewId);
        if (imgShare != null) {
            viewId = R.id.vp_adapter;
            ViewPager2 vpAdapter = ViewBindings.findChildViewById(view, viewId);
            if (vpAdapter != null) {
                viewId = R.id.tv_count;
                TextView tvCount = ViewBindings.findChildViewById(view, viewId);
                if (tvCount != null) {
                    viewId = R.id.iv_image1;
                    ImageView ivImage1 = ViewBindings.findChildViewById(view, viewId);
                    if (ivImage1 != null) {
                        viewId = R.id.iv_back;
                        ImageView ivBack = ViewBindings.findChildViewById(view, viewId);
                        if (ivBack != null) {
                            viewId = R.id.iv_image_folder;
                            ImageView ivImageFolder = ViewBindings.findChildViewById(view, viewId);
                            if (ivImageFolder != null) {
                                viewId = R.id.fr_ads;
                                FrameLayout frAds = ViewBindings.findChildViewById(view, viewId);
                                if (frAds != null) {
                                    // Reached only when all seven lookups succeed. The passed view
                                    // must itself be a LinearLayout, or the cast throws
                                    // ClassCastException.
                                    return new ViewPictureBinding((LinearLayout) view, imgShare, vpAdapter, tvCount, ivImage1, ivBack, ivImageFolder, frAds);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ivImage1 is missing, viewId was last set to R.id.iv_image1, so its resource
        // name goes into the message rather than that of a later id such as iv_back.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
