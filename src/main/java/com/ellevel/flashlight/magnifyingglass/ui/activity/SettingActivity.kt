/*
 * Sets up the settings screen from SplitLayoutBinding. It hides the rate row when "rated" is true
 * in the private "data" preferences and gives each row its own click listener built with this
 * activity and an int. The window is kept fullscreen and immersive. BackHomeAction is a callable
 * object that bumps the "key_back_home" counter in the same "data" preferences and then finishes
 * the activity.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import app.listeners.ShareAppClickListener

import app.listeners.ActionClickListener
import app.listeners.NavigationClickListener

import action.SettingsLanguageListener

import handler.SettingsPolicyListener

import app.ui.binding.SplitLayoutBinding

import utils.AdsHelper

class SettingActivity : AppCompatActivity() {

    /**
     * Nullable, but it is set in onCreate and read with !!, so any use before onCreate throws.
     */
    var binding: SplitLayoutBinding? = null

    // Counts the returns to the home screen, then closes the settings screen
    class BackHomeAction(private val activity: SettingActivity) : () -> Unit {
        override fun invoke() {
            // Uses the same "data" file that onCreate reads "rated" from. For example, a stored
            // value of 2 becomes 3, and a missing key becomes 1.
            val sharedPreferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt(
                "key_back_home",
                (sharedPreferences.getInt(
                    "key_back_home",
                    0
                ) + 1)
            )
            // commit writes synchronously, so the new count is stored before finish runs.
            editor.commit()

            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        binding = SplitLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val sharedPreferences = getSharedPreferences("data", MODE_PRIVATE)
        // Once "rated" is true, the rate row stays hidden on every later visit.
        if (sharedPreferences.getBoolean(
                "rated",
                false
            )
        ) {
            binding!!.clRate.visibility = View.GONE
        }

        binding!!.ivBack.setOnClickListener(SettingsPolicyListener(this, 6))

        binding!!.clRate.setOnClickListener(SettingsLanguageListener(this, 4))

        binding!!.language.setOnClickListener(ActionClickListener(this, 6))

        binding!!.clShare.setOnClickListener(ShareAppClickListener(this, 8))

        binding!!.clPolicy.setOnClickListener(NavigationClickListener(this, 6))

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window?.let {
                // Immersive sticky mode with hidden status and navigation bars
                it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Only calls super, so the screen state is not refreshed on resume and "rated" is read again
     * only when onCreate runs.
     */
    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
