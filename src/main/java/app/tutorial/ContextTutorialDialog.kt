/*
 * Full-screen three-page tutorial dialog built on a plain Context. It sets up the same paging,
 * dot, button and ad flow as the Activity-based dialog, but with different page strings and images
 * and a magnifier label on the last page. It picks the ad layout by AdManager's full-ads mode and
 * receives loaded ads through an inline AdManager subclass. onCreate must run before any ad
 * callback, because the callbacks reach binding, which onCreate assigns. Finishing the last page
 * dismisses the dialog and then calls onFinished.
 */
package app.tutorial

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TutorialAdapter
import utils.AdCache
import utils.NativeAdPrefs
import ads.AdManager
import app.model.TutorialItem
import app.ui.binding.TutorialBinding
import utils.AdConsentChecker
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevel.flashlight.magnifyingglass.R
import com.nlbn.ads.util.h_2

class ContextTutorialDialog(@JvmField val context: Context, @JvmField val onFinished: () -> Unit) : Dialog(context,R.style.full_screen_dialog) {
    /**
     * Assigned in onCreate; read later by showNativeAd and by both ad callback methods.
     */
    lateinit var binding: TutorialBinding
    lateinit var adapter: TutorialAdapter
    /**
     * Holds three pages; its size marks the last page, where the next button finishes instead of
     * advancing.
     */
    lateinit var tutorialItems: ArrayList<TutorialItem>

    companion object {
        const val FIRST_PAGE = 0
    }

    /**
     * Chooses between the full-ads and normal horizontal layouts on every call, so the mode in
     * effect when the ad arrives decides the layout. The container is emptied before the new view
     * is added, leaving one ad view.
     */
    fun showNativeAd(nativeAd: NativeAd) {
        val adView = if (AdManager.getInstance().isFullAdsMode()) {
            LayoutInflater.from(context).inflate(
                R.layout.ads_native_bot_horizontal_full_ads,
                null
            ) as NativeAdView
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.ads_native_bot_horizontal_normal,
                null
            ) as NativeAdView
        }
        binding.adContainer.removeAllViews()
        binding.adContainer.addView(adView)
        AdManager.getInstance().populateNativeAdView(nativeAd, adView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts from a copy of the current window attributes so only width and height change to
        // MATCH_PARENT.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = layoutParams
        // Without this flag the status and navigation bar colours set next would not be drawn.
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window!!.statusBarColor = context.resources.getColor(R.color.color_tutorial)
        window!!.navigationBarColor = context.resources.getColor(R.color.color_tutorial)

        // Entries 0..2 line up with dot1..dot3 and the three positions handled by the page
        // callback.
        tutorialItems = ArrayList()
        tutorialItems.add(
            TutorialItem(
                context.getString(R.string.tutorial_orc_1),
                context.getString(R.string.tutorial_orc_2),
                R.drawable.new_ic_tutorial_camera_4
            )
        )
        tutorialItems.add(
            TutorialItem(
                context.getString(R.string.tutorial_orc_3),
                context.getString(R.string.tutorial_orc_4),
                R.drawable.new_ic_tutorial_camera_2
            )
        )
        tutorialItems.add(
            TutorialItem(
                context.getString(R.string.tutorial_orc_5),
                context.getString(R.string.tutorial_orc_6),
                R.drawable.new_ic_tutorial_camera_3
            )
        )
        adapter = TutorialAdapter(context, tutorialItems)
        binding.viewPager.adapter = adapter
        binding.btnClose.setOnClickListener { dismiss() }
        // Each handled position selects its own dot and unselects the other two. Position 0 passes
        // tvPrev to NativeAdPrefs.hide and positions 1 and 2 pass it to show. Position 2 also
        // changes the next label to txt_open_magnifier. Other positions are ignored.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.dot1.setImageResource(R.drawable.new_ic_tutorial_select)
                    binding.dot2.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.dot3.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.btnNext.text = context.getString(R.string.next)
                    NativeAdPrefs.hide(binding.tvPrev)
                }
                if (position == 1) {
                    binding.dot1.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.dot2.setImageResource(R.drawable.new_ic_tutorial_select)
                    binding.dot3.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.btnNext.text = context.getString(R.string.next)
                    NativeAdPrefs.show(binding.tvPrev)
                }
                if (position == 2) {
                    binding.dot1.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.dot2.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.dot3.setImageResource(R.drawable.new_ic_tutorial_select)
                    binding.btnNext.text = context.getString(R.string.txt_open_magnifier)
                    NativeAdPrefs.show(binding.tvPrev)
                }
            }
        })
        // Example with three items: at position 1, 1 < 2, so the pager moves to 2; pressing again
        // at 2 fails the check, dismisses the dialog, then calls onFinished.
        binding.btnNext.setOnClickListener {
            if (binding.viewPager.getCurrentItem() < tutorialItems.size - 1) {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1)
            } else {
                dismiss()
                onFinished()
            }
        }
        // Moves back one page unless already at FIRST_PAGE, where the tap has no effect.
        binding.tvPrev.setOnClickListener {
            if (binding.viewPager.getCurrentItem() > FIRST_PAGE) {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1)
            }
        }

        // Native ad: use the cached one if present, otherwise load a new one
        if (AdConsentChecker.canShowAds(context)) {
            // Showing an ad also requires the h_2 check and the is_load_native_guide flag;
            // otherwise the container is just emptied.
            if (h_2.g(context).d() && NativeAdPrefs.isEnabled(
                    "is_load_native_guide"
                )
            ) {
                binding.adContainer.visibility = View.VISIBLE
                val nativeAd = AdCache.nativeAd
                if (nativeAd != null) {
                    showNativeAd(nativeAd)
                } else {
                    // No cached ad, so one is requested for the native_all unit. The anonymous
                    // AdManager routes a loaded ad into showNativeAd and a clear request into
                    // emptying the container, the same as ActivityTutorialAdCallback does for the
                    // other dialog.
                    AdManager.getInstance().loadNativeAd(context, context.getString(R.string.native_all), object :
                        AdManager() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            showNativeAd(nativeAd!!)
                        }

                        override fun clearAdContainer() {
                            binding.adContainer.removeAllViews()
                        }
                    })
                }
            } else {
                binding.adContainer.removeAllViews()
            }
        } else {
            binding.adContainer.removeAllViews()
        }
    }

    /**
     * Left empty so the back key cannot close the dialog; only btnClose or finishing the last page
     * ends it.
     */
    override fun onBackPressed() {
    }
}
