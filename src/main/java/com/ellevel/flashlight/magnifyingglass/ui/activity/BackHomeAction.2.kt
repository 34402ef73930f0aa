package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.content.SharedPreferences

/**
 * Lets the activity pass this action wherever a Kotlin () -> Unit is expected.
 */
class BackHomeAction(val activity: QrScreenActivity): Function0<Unit> {

    override fun invoke() {
        // 1. Khởi tạo SharedPreferences
        val SP: SharedPreferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE)

        // 2. Mở Editor
        val editor = SP.edit()

        // 3. Đọc giá trị cũ (Mặc định là 0 nếu chưa có) và cộng thêm 1
        val currentCount = SP.getInt("key_back_home", 0)
        // This counter is in the "data" file, which is separate from "count" in "data1". The first
        // press stores 1.
        editor.putInt("key_back_home", currentCount + 1)

        // 4. Lưu
        editor.commit()
        // commit writes synchronously, so the count is already stored when navigation begins.
        activity.onBackPressed()
    }

}
