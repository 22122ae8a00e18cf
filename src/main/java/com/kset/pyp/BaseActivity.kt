package com.kset.pyp

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity

/** Base of the app's screens: the shared "app_preferences" file. */
open class BaseActivity : AppCompatActivity() {
    fun getPrefs(): SharedPreferences = getSharedPreferences("app_preferences", MODE_PRIVATE)
}
