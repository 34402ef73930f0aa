/*
 * Data-binding class for a layout with a native ad area, a ViewPager2 pager, a page indicator and
 * a text view. The public constructor maps the inflated tree into a six-slot array and passes four
 * views to ScreenBinding. It then checks that the included ad layout has every required child,
 * tags the root with this binding and requests a first rebind. dirtyFlags, guarded by
 * synchronizing on this, is the only state: nonzero means a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.ellevel.flashlight.magnifyingglass.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBindings;

public final class HomeBinding extends ScreenBinding {
    @Nullable
    public static final SparseIntArray indexedViewIds;
    /**
     * Starts at -1, so hasPendingBindings reports true even before the constructor sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        // Views with these ids go into slots 3, 4 and 5 of the mapped array. Slots 0 to 2 are not
        // listed; the constructor reads them as the root, the ad FrameLayout and the included ad
        // layout.
        indexedViewIds = new SparseIntArray();
        indexedViewIds.put(R.id.vp_guide, 3);
        indexedViewIds.put(R.id.iv_next, 4);
        indexedViewIds.put(R.id.indicator, 5);
    }

    public HomeBinding(@NonNull View view) {
        this(view, mapBindings(view));
    }

    private HomeBinding(View view, Object[] bindings) {
        // Slot 4, filled by iv_next, becomes titleText, so the view with that id must be a
        // TextView or this cast fails.
        super(view, (FrameLayout) bindings[1], (DotsIndicator) bindings[5], (TextView) bindings[4], (ViewPager2) bindings[3]);
        // Both tags are cleared once mapping is done.
        frNative.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Verify that the included native ad layout has all its required children
        adBlock: {
            if (bindings[2] != null) {
                View adView = (View) bindings[2];
                // viewId always holds the id about to be checked, so a failed lookup throws naming
                // the first missing child. If slot 2 is null, the whole check is skipped.
                int viewId = R.id.ad_advertiser;
                if ((TextView) ViewBindings.findChildViewById(adView, R.id.ad_advertiser) != null) {
                    viewId = R.id.ad_app_icon;
                    if ((ImageView) ViewBindings.findChildViewById(adView, R.id.ad_app_icon) != null) {
                        viewId = R.id.ad_body;
                        if ((TextView) ViewBindings.findChildViewById(adView, R.id.ad_body) != null) {
                            viewId = R.id.ad_call_to_action;
                            if ((Button) ViewBindings.findChildViewById(adView, R.id.ad_call_to_action) != null) {
                                viewId = R.id.ad_headline;
                                if ((TextView) ViewBindings.findChildViewById(adView, R.id.ad_headline) != null) {
                                    viewId = R.id.ad_media;
                                    if ((MediaView) ViewBindings.findChildViewById(adView, R.id.ad_media) != null) {
                                        viewId = R.id.ad_unit_content;
                                        if ((RelativeLayout) ViewBindings.findChildViewById(adView, R.id.ad_unit_content) != null) {
                                            // The cast runs only after all seven children exist,
                                            // so an ad layout whose root is not a
                                            // ShimmerFrameLayout fails here with
                                            // ClassCastException.
                                            ShimmerFrameLayout layout = (ShimmerFrameLayout) adView;
                                            break adBlock;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = adView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Storing the binding under R.id.dataBinding lets it be found again from the root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The rebind is requested only after the view is tagged and dirtyFlags is 1.
        requestRebind();
    }

    private static Object[] mapBindings(View view) {
        return ViewDataBinding.mapBindings(null, view, 6, null, indexedViewIds);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables are bound, so executing bindings only clears the pending flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
