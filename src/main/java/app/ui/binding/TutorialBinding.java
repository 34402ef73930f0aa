/*
 * Wraps dialog_tutorial. inflate makes the layout without a parent, checks eight child ids in
 * table order, and casts each found view to the matching constructor parameter. QrConfirmDialog
 * then passes root to setContentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ellevel.flashlight.magnifyingglass.R;

/**
 * Holds the views of the three-page tutorial dialogs (dialog_tutorial).
 */
public final class TutorialBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageView dot1;
    @NonNull
    public final ImageView dot2;
    @NonNull
    public final ImageView dot3;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final TextView tvPrev;

    public TutorialBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout adContainer, @NonNull ViewPager2 viewPager, @NonNull ImageView btnClose, @NonNull ImageView dot1, @NonNull ImageView dot2, @NonNull ImageView dot3, @NonNull TextView btnNext, @NonNull TextView tvPrev) {
        this.root = root;
        this.adContainer = adContainer;
        this.viewPager = viewPager;
        this.btnClose = btnClose;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.btnNext = btnNext;
        this.tvPrev = tvPrev;
    }

    @NonNull
    public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_tutorial, null, false);
        // adContainer comes from fr_ads, the same id RendingBinding and ViewPictureBinding use for
        // frAds. views[0] through views[7] follow this order in the constructor call.
        int[] ids = {R.id.fr_ads, R.id.view_pager, R.id.btn_close, R.id.dot1, R.id.dot2, R.id.dot3, R.id.btn_next, R.id.tv_prev};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Fails on the first missing id and names it before any cast is tried, so a missing
            // view never reaches a field as null.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Only three dot views exist, and QrConfirmDialog highlights a dot by matching its index
        // to the page. A fourth page would therefore leave no dot highlighted.
        return new TutorialBinding((ConstraintLayout) view, (FrameLayout) views[0], (ViewPager2) views[1], (ImageView) views[2],
                (ImageView) views[3], (ImageView) views[4], (ImageView) views[5], (TextView) views[6], (TextView) views[7]);
    }
}
