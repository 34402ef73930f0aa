/*
 * Callback for the interstitial shown before a PDF opens: when the ad flow moves on or the ad is
 * closed, it sets the file on ViewPdfScreenActivity's static field and starts that activity from
 * the folder screen.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Intent
import adcallback.InterstitialCallback
import com.ellevel.flashlight.magnifyingglass.database.MyFile

class InterOpenCallback(
    private val activity: PDFolderActivity,
    private val file: MyFile?
) : InterstitialCallback() {

    override fun onNextAction() {
        ViewPdfScreenActivity.file = file
        activity.startActivity(Intent(activity, ViewPdfScreenActivity::class.java))
    }

    override fun onAdClosed() {
        ViewPdfScreenActivity.file = file
        activity.startActivity(Intent(activity, ViewPdfScreenActivity::class.java))
    }

}
