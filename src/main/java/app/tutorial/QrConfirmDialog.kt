/*
 * Builds a full-screen tutorial: onCreate inflates TutorialBinding, stretches the window, fills a
 * ViewPager2 with three TutorialItems and wires Next, Prev and Close. A page-change callback keeps
 * the dots, the Next label and Prev's visibility in step with the current page. A native ad fills
 * adContainer when the gating checks pass, taken straight from AdCache or loaded with
 * GuideTutorialAdCallback.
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

/**
 * The QR scanner tutorial: same three-page flow as the magnifier and OCR tutorials. onFinished
 * runs only after Next on the last page. btnClose dismisses without it.
 */
class QrConfirmDialog(@JvmField val hostContext: Context, @JvmField val onFinished: () -> Unit) : Dialog(hostContext, R.style.full_screen_dialog) {
    lateinit var binding: TutorialBinding
    lateinit var tutorialItems: ArrayList<TutorialItem>

    /**
     * Clears adContainer before adding a freshly inflated ad view, so a repeat call replaces the
     * earlier ad instead of stacking a second one. It needs binding, so it cannot run before
     * onCreate.
     */
    fun showNativeAd(nativeAd: NativeAd) {
        val adView = LayoutInflater.from(hostContext).inflate(
            R.layout.ads_native_bot_horizontal_guide,
            null
        ) as NativeAdView
        binding.adContainer.removeAllViews()
        binding.adContainer.addView(adView)
        AdManager.getInstance().populateNativeAdView(nativeAd, adView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Copying the current attributes first keeps the other window settings; only width and
        // height are changed to fill the screen before the attributes are written back.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = layoutParams
        // The status and navigation bar colours set next only take effect with this flag set.
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window!!.statusBarColor = hostContext.resources.getColor(R.color.color_tutorial)
        window!!.navigationBarColor = hostContext.resources.getColor(R.color.color_tutorial)

        tutorialItems = arrayListOf(
            TutorialItem(hostContext.getString(R.string.tutorial_qr_1), hostContext.getString(R.string.tutorial_qr_2), R.drawable.new_tutorial_qr_1),
            TutorialItem(hostContext.getString(R.string.tutorial_qr_3), hostContext.getString(R.string.tutorial_qr_4), R.drawable.new_tutorial_qr_2),
            TutorialItem(hostContext.getString(R.string.tutorial_qr_5), hostContext.getString(R.string.tutorial_qr_6), R.drawable.new_tutorial_qr_3)
        )
        binding.viewPager.adapter = TutorialAdapter(hostContext, tutorialItems)
        binding.btnClose.setOnClickListener { dismiss() }
        val dots = listOf(binding.dot1, binding.dot2, binding.dot3)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                dots.forEachIndexed { i, dot ->
                    dot.setImageResource(if (i == position) R.drawable.new_ic_tutorial_select else R.drawable.new_ic_tutorial_unselect)
                }
                // Example: three items make the last index 2, so page 2 shows txt_open_qr_scanner
                // while pages 0 and 1 show next.
                binding.btnNext.text = hostContext.getString(
                    if (position == tutorialItems.size - 1) R.string.txt_open_qr_scanner else R.string.next
                )
                // Prev is hidden on page 0, where there is no earlier page.
                if (position == 0) NativeAdPrefs.hide(binding.tvPrev) else NativeAdPrefs.show(binding.tvPrev)
            }
        })
        binding.btnNext.setOnClickListener {
            // Example: on page 1 Next moves to page 2. On page 2, the last, it dismisses first and
            // then calls onFinished, so onFinished runs with the dialog already closed.
            if (binding.viewPager.currentItem < tutorialItems.size - 1) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            } else {
                dismiss()
                onFinished()
            }
        }
        binding.tvPrev.setOnClickListener {
            if (binding.viewPager.currentItem > 0) {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
        }

        // Native ad: the cached one if present, otherwise a new load
        if (AdConsentChecker.canShowAds(hostContext) && h_2.g(hostContext).d() && NativeAdPrefs.isEnabled("is_load_native_guide")) {
            binding.adContainer.visibility = View.VISIBLE
            val nativeAd = AdCache.nativeAd
            if (nativeAd != null) {
                showNativeAd(nativeAd)
            } else {
                AdManager.getInstance().loadNativeAd(hostContext, hostContext.getString(R.string.native_all), GuideTutorialAdCallback(this))
            }
        } else {
            // Only the children are removed; the container's visibility stays as the layout sets
            // it.
            binding.adContainer.removeAllViews()
        }
    }

    /**
     * Back is consumed, as in the other tutorials.
     */
    override fun onBackPressed() {
    }
}
