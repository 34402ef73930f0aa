/*
 * Abstract data-binding base that keeps four views for its subclasses, HomeBinding among them. The
 * constructor's adContainer argument is stored as frNative.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class ScreenBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frNative;
    @NonNull
    public final DotsIndicator pageIndicator;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 vpGuide;

    public ScreenBinding(View view, FrameLayout adContainer, DotsIndicator pageIndicator, TextView titleText, ViewPager2 viewPager) {
        // No binding component and a local field count of 0 mean no observable fields are tracked.
        super((Object) null, view, 0);
        this.frNative = adContainer;
        this.pageIndicator = pageIndicator;
        this.titleText = titleText;
        this.vpGuide = viewPager;
    }
}
