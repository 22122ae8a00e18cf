/*
 * Main screen: a drawer, two tabs backed by a two-page ViewPager2, and back handling. The tab
 * layout moves the pager through its selection listener, while page changes go to
 * PageChangeDispatcher. The first page comes from a launcher shortcut extra or else from the
 * "frag" preference. Shortcut setup and a delayed snackbar run in lifecycleScope, so they stop
 * with the activity.
 */
package com.kset.pyp

import android.content.pm.ShortcutManager
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pages.BackPressHandler
import app.pages.ConfirmClickListener
import app.pages.DrawerSetup
import app.pages.PageChangeDispatcher
import app.pages.PdfFileFilter
import app.pages.PrevPagesFragment
import app.pages.StudyPagesFragment
import app.pages.showDelayedSnackbar
import app.pages.shortcutSetupCoroutine
import com.google.android.material.tabs.TabLayout
import databinding.ActivityMainBinding
import kotlinx.coroutines.launch
import kotlin.random.Random

class MainActivity : BaseActivity() {
    lateinit var binding: ActivityMainBinding
    private lateinit var toggle: ActionBarDrawerToggle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toggle must be added as a drawer listener, and syncState sets the indicator to match
        // whether the drawer is open after the up button is enabled.
        toggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.drawer_open, R.string.drawer_close)
        binding.drawerLayout.addDrawerListener(toggle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toggle.syncState()

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Page 0 is the study list and page 1 the previous papers; the two tabs added below
            // must stay in this order to match the positions.
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) StudyPagesFragment() else PrevPagesFragment()
        }
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_study))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_prev))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(0, this))
        // A launcher shortcut names the page (2 = either at random); otherwise the saved one.
        val start = if (intent.hasExtra("shortcut")) {
            // Example: extra 2 becomes 0 or 1 at random; 0 and 1 pass through unchanged.
            intent.getIntExtra("shortcut", 0).let { if (it == 2) Random.nextInt(2) else it }
        } else {
            getPrefs().getInt("frag", 0)
        }
        // false jumps straight to the page without the swipe animation.
        binding.viewPager.setCurrentItem(start, false)

        // Defaults to true, so shortcut setup is skipped only when an intent sets the extra to
        // false.
        val pinShortcut = intent.getBooleanExtra("pinShortcut", true)
        binding.navView.setNavigationItemSelectedListener(DrawerSetup(binding.drawerLayout, this, binding.navView, pinShortcut))
        val backPressHandler = BackPressHandler(binding.drawerLayout, this)
        // An opened subject is popped first; with nothing to pop, the drawer closes or the app ends.
        onBackPressedDispatcher.addCallback(this) {
            if (!supportFragmentManager.popBackStackImmediate()) backPressHandler.invoke(this)
        }
        if (pinShortcut) {
            lifecycleScope.launch { shortcutSetupCoroutine(getSystemService(ShortcutManager::class.java), this@MainActivity) }
        }
        if (savedInstanceState == null) {
            // Only on a fresh start, so rotation or other recreation does not show the snackbar
            // again.
            lifecycleScope.launch { showDelayedSnackbar(binding.root) }
        }
    }

    /**
     * The toggle handles the home (drawer) button; other items fall through to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)

    /** Asks before deleting every downloaded paper in filesDir. */
    fun confirmDeleteDownloads() {
        // listFiles gives null when filesDir cannot be listed, which becomes an empty set. The set
        // is taken now, so files that appear while the dialog is open are not included.
        val files = filesDir.listFiles(PdfFileFilter())?.toSet() ?: emptySet()
        AlertDialog.Builder(this)
            .setMessage(R.string.delete_confirm)
            .setPositiveButton(R.string.yes, ConfirmClickListener(binding.root, this, files))
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
