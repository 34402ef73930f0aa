/*
 * Full-screen three-page tutorial dialog on an Activity. onCreate sizes the window, builds the
 * page list and adapter, and wires a page-change callback that redraws the dots and buttons. It
 * also sets listeners that move the pager or end the dialog. The ad step runs last: a cached
 * AdCache ad goes straight to showNativeAd, otherwise AdManager loads one and
 * ActivityTutorialAdCallback passes it back to the same method. Finishing the last page dismisses
 * the dialog and then calls onFinished; closing it with btnClose does not call onFinished.
 */
package app.tutorial

import android.app.Activity
import android.app.Dialog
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

class ActivityTutorialDialog(@JvmField val activity: Activity, @JvmField val onFinished: () -> Unit) : Dialog(activity,R.style.full_screen_dialog) {
    /**
     * Assigned in onCreate; showNativeAd and the ad callback read adContainer from it, so neither
     * may run before onCreate.
     */
    lateinit var binding: TutorialBinding
    lateinit var adapter: TutorialAdapter
    /**
     * Its size decides where the next button stops advancing and finishes the dialog instead.
     */
    lateinit var tutorialItems: ArrayList<TutorialItem>

    companion object {
        const val FIRST_PAGE = 0
    }

    /**
     * Inflates a fresh ad layout on each call and empties the container first, so repeated loads
     * leave exactly one ad view there; AdManager then fills that view from the ad.
     */
    fun showNativeAd(nativeAd: NativeAd) {
        val adView = LayoutInflater.from(activity).inflate(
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
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = layoutParams
        // The window must draw system bar backgrounds for the status and navigation bar colours
        // set below to take effect.
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window!!.statusBarColor = activity.resources.getColor(R.color.color_tutorial)
        window!!.navigationBarColor = activity.resources.getColor(R.color.color_tutorial)

        // Item order matters: index 0..2 pairs with dot1..dot3 and with the positions handled in
        // onPageSelected, so a fourth item would get no dot update.
        tutorialItems = ArrayList()
        tutorialItems.add(
            TutorialItem(
                activity.getString(R.string.tutorial_orc_11),
                activity.getString(R.string.tutorial_orc_22),
                R.drawable.new_tutorial_ocr1
            )
        )
        tutorialItems.add(
            TutorialItem(
                activity.getString(R.string.tutorial_orc_32),
                activity.getString(R.string.tutorial_orc_42),
                R.drawable.new_tutorial_ocr_2
            )
        )
        tutorialItems.add(
            TutorialItem(
                activity.getString(R.string.tutorial_orc_52),
                activity.getString(R.string.tutorial_orc_62),
                R.drawable.new_tutorial_ocr_3
            )
        )
        adapter = TutorialAdapter(activity, tutorialItems)
        binding.viewPager.adapter = adapter
        binding.btnClose.setOnClickListener { dismiss() }
        // Only positions 0, 1 and 2 are handled; each marks its own dot selected and the other two
        // unselected. The first page passes tvPrev to NativeAdPrefs.hide and the others pass it to
        // show. The last page relabels the next button.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.dot1.setImageResource(R.drawable.new_ic_tutorial_select)
                    binding.dot2.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.dot3.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.btnNext.text = activity.getString(R.string.next)
                    NativeAdPrefs.hide(binding.tvPrev)
                }
                if (position == 1) {
                    binding.dot1.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.dot2.setImageResource(R.drawable.new_ic_tutorial_select)
                    binding.dot3.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.btnNext.text = activity.getString(R.string.next)
                    NativeAdPrefs.show(binding.tvPrev)
                }
                if (position == 2) {
                    binding.dot1.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.dot2.setImageResource(R.drawable.new_ic_tutorial_unselect)
                    binding.dot3.setImageResource(R.drawable.new_ic_tutorial_select)
                    binding.btnNext.text = activity.getString(R.string.txt_open_open_smart_ocr)
                    NativeAdPrefs.show(binding.tvPrev)
                }
            }
        })
        // With three items, position 0 or 1 advances by one; at 2 the check 2 < 2 fails, so the
        // dialog is dismissed and then onFinished runs.
        binding.btnNext.setOnClickListener {
            if (binding.viewPager.getCurrentItem() < tutorialItems.size - 1) {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1)
            } else {
                dismiss()
                onFinished()
            }
        }
        binding.tvPrev.setOnClickListener {
            if (binding.viewPager.getCurrentItem() > FIRST_PAGE) {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1)
            }
        }

        // Native ad: use the cached one if present, otherwise load a new one
        if (AdConsentChecker.canShowAds(activity)) {
            // Needs the h_2 check and the is_load_native_guide flag as well as consent; if any
            // fails the container is only emptied and its visibility is left as it was.
            if (h_2.g(activity).d() && NativeAdPrefs.isEnabled(
                    "is_load_native_guide"
                )
            ) {
                binding.adContainer.visibility = View.VISIBLE
                val nativeAd = AdCache.nativeAd
                if (nativeAd != null) {
                    showNativeAd(nativeAd)
                } else {
                    AdManager.getInstance().loadNativeAd(
                        activity,
                        activity.getString(R.string.native_all),
                        ActivityTutorialAdCallback(this)
                    )
                }
            } else {
                binding.adContainer.removeAllViews()
            }
        } else {
            binding.adContainer.removeAllViews()
        }
    }

    /**
     * Empty override keeps the back key from closing the dialog, so it ends only through btnClose
     * or by finishing the last page.
     */
    override fun onBackPressed() {
    }
}
