/*
 * Checks several library classes in isolation under Robolectric, each test building its own
 * objects from the app context. The font test overwrites Build.VERSION.SDK_INT by reflection to
 * see how FontFileLoader picks its signature per platform level. It also checks which assets the
 * loader opens and shows that results reach the callback only through the executor it was given.
 * The other tests cover a view model's clearing, theme overlay wrapping, text line height taken
 * from appearances, fan-out of ViewPager2 page callbacks with a guard against changes during
 * dispatch, and two small PDF helpers.
 */
package com.kset.pyp

import android.content.res.AssetManager
import android.os.Build
import android.util.TypedValue
import android.view.ContextThemeWrapper as PlainThemeWrapper
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.viewpager2.widget.ViewPager2
import app.pages.PageChangeDispatcher
import app.pages.PdfFileFilter
import app.viewmodel.ClearableViewModel
import io.assets.FontFileLoader
import io.assets.LoadCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import ui.theme.ThemeOverlays
import widget.text.AppearanceTextView
import java.io.File
import java.io.Serializable
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import com.google.android.material.R as M

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @Test
    fun fontFileLoaderPicksTheSignatureAndNotifiesOnItsExecutor() {
        val results = mutableListOf<Any?>()
        var fallbacks = 0
        // Records each onResult as an (event, value) pair and counts onFallback calls, so the test
        // can check both paths.
        val callback = object : LoadCallback {
            override fun onFallback() { fallbacks++ }
            override fun onResult(event: Int, serializable: Serializable?) { results.add(event to serializable) }
        }
        val queued = mutableListOf<Runnable>()
        // The executor only queues runnables, so the test decides when callbacks run.
        val loader = FontFileLoader(app.assets, { queued.add(it) }, callback, "font.ttf", File(app.filesDir, "font.ttf"))
        // At the test's default SDK level the signature matches the one expected for SDK 31 below.
        assertArrayEquals("015\u0000".toByteArray(), loader.signature)
        // A new loader is built for each level after SDK_INT is overwritten; at SDK 23 the
        // signature is null.
        val signatures = listOf(23, 24, 26, 27, 28, 31).map { sdk ->
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
            FontFileLoader(app.assets, { }, callback, "font.ttf", loader.file).signature?.decodeToString()
        }
        assertEquals(listOf(null, "001\u0000", "005\u0000", "009\u0000", "010\u0000", "015\u0000"), signatures)
        // A name with no asset returns null without a fallback, while an existing asset that is a
        // PDF rather than a font returns null and calls onFallback once.
        assertNull(loader.openAsset(app.assets, "missing.ttf"))
        assertEquals(0, fallbacks)
        assertNull(loader.openAsset(app.assets, "012024.pdf"))
        assertEquals(1, fallbacks)
        // A one-entry zip with assets/font.ttf stored uncompressed; ZipOutputStream needs size and
        // CRC set in advance for STORED entries.
        val apk = File(app.cacheDir, "fonts.apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            val bytes = "font".toByteArray()
            zip.putNextEntry(ZipEntry("assets/font.ttf").apply { method = ZipEntry.STORED; size = 4; crc = CRC32().apply { update(bytes) }.value })
            zip.write(bytes)
        }
        // AssetManager has no public constructor, so reflection makes one, and addAssetPath points
        // it at the zip so font.ttf reads back as "font".
        val stored = AssetManager::class.java.getDeclaredConstructor().newInstance().apply { addAssetPath(apk.path) }
        assertEquals("font", loader.openAsset(stored, "font.ttf").use { it.readBytes().decodeToString() })
        // notifyCallback only posts to the executor, so nothing is recorded until the queued
        // runnable runs.
        loader.notifyCallback(3, "done")
        assertTrue(results.isEmpty())
        // single also checks that exactly one runnable was queued.
        queued.single().run()
        assertEquals(listOf(3 to "done"), results)
    }

    @Test
    fun clearableViewModelClearsOnlyWhenEmpty() {
        val store = ViewModelStore()
        val model = ViewModelProvider(store, ClearableViewModel.defaultSpec).get(ClearableViewModel::class.java)
        // Clearing the ViewModelStore calls onCleared on the empty model, which must complete
        // without throwing.
        store.clear()
        assertEquals(0, model.store.size)
        val full = ViewModelProvider(ViewModelStore(), ClearableViewModel.defaultSpec).get(ClearableViewModel::class.java)
        // Filling slot 0 and setting size to 1 by hand sends onCleared down its non-empty path,
        // which this test expects to end in ClassCastException.
        full.store.values[0] = "entry"
        full.store.size = 1
        try {
            full.onCleared()
            throw AssertionError("cleared a filled store")
        } catch (expected: ClassCastException) {
        }
    }

    @Test
    fun themeOverlayWrapsOnceAndOnlyWhenSet() {
        val overlay = M.style.ThemeOverlay_MaterialComponents_Dark
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build()
        val context = PlainThemeWrapper(app, R.style.AppTheme)
        // With materialThemeOverlay set to the dark overlay, the context comes back as an
        // appcompat ContextThemeWrapper with that style.
        val wrapped = ThemeOverlays.createOverlayContext(context, attrs, 0, 0)
        assertEquals(overlay, (wrapped as ContextThemeWrapper).themeResId)
        // An already wrapped context is returned as it is, so the overlay is not applied twice.
        assertSame(wrapped, ThemeOverlays.createOverlayContext(wrapped, attrs, 0, 0))
        // Without the attribute, the original context is returned.
        assertSame(context, ThemeOverlays.createOverlayContext(context, Robolectric.buildAttributeSet().build(), 0, 0))
        // Builds the dark overlay plus an optional light overlay under the given theme attribute,
        // then reports whether isLightTheme resolves to nonzero.
        fun isLight(themeAttr: Int): Boolean {
            val set = Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
            if (themeAttr != 0) set.addAttribute(themeAttr, "@style/ThemeOverlay.MaterialComponents.Light")
            val theme = ThemeOverlays.createOverlayContext(context, set.build(), 0, 0).theme
            return TypedValue().also { theme.resolveAttribute(R.attr.isLightTheme, it, true) }.data != 0
        }
        // With the dark overlay alone the theme is not light; adding the light overlay under
        // android:theme or the app's theme attribute makes it light.
        assertEquals(listOf(false, true, true), listOf(0, android.R.attr.theme, R.attr.theme).map { isLight(it) })
    }

    @Test
    fun appearanceTextViewTakesTheLineHeightWhenEnabled() {
        fun lineHeight(theme: Int, appearance: Int): Int {
            val context = PlainThemeWrapper(app, theme)
            return AppearanceTextView(context, null, 0).apply { setTextAppearance(context, appearance) }.lineHeight
        }
        // The test styles yield 200 whether the appearance sets the line height directly or
        // through a theme attribute.
        assertEquals(200, lineHeight(M.style.TestThemeWithLineHeight, M.style.TestStyleWithLineHeight))
        assertEquals(200, lineHeight(M.style.TestThemeWithLineHeight, M.style.TestStyleWithThemeLineHeightAttribute))
        // When the theme disables it, or the appearance has no line height, the view ends up with
        // a different value.
        assertTrue(lineHeight(M.style.TestThemeWithLineHeightDisabled, M.style.TestStyleWithLineHeight) != 200)
        assertTrue(lineHeight(M.style.TestThemeWithLineHeight, M.style.TestStyleWithoutLineHeight) != 200)
    }

    @Test
    fun fanOutDispatcherForwardsToEveryCallbackAndRefusesChangesMidway() {
        val fanOut = PageChangeDispatcher()
        val seen = mutableListOf<String>()
        // target exposes the callback list the dispatcher walks, so the test adds callbacks to it
        // directly.
        val callbacks = fanOut.target as ArrayList<ViewPager2.OnPageChangeCallback>
        repeat(2) { n ->
            callbacks.add(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) { seen.add("$n selected $position") }
                override fun onPageScrolled(position: Int, offset: Float, pixels: Int) { seen.add("$n scrolled $pixels") }
                override fun onPageScrollStateChanged(state: Int) { seen.add("$n state $state") }
            })
        }
        fanOut.onPageSelected(1)
        fanOut.onPageScrolled(1, 0.5f, 40)
        fanOut.onPageScrollStateChanged(2)
        // Each event reaches every callback in list order before the next event is dispatched.
        assertEquals(listOf("0 selected 1", "1 selected 1", "0 scrolled 40", "1 scrolled 40", "0 state 2", "1 state 2"), seen)
        // The callback put first removes an entry while dispatch is running, and the dispatcher is
        // expected to throw IllegalStateException.
        callbacks.add(0, object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { callbacks.removeAt(2) }
        })
        try {
            fanOut.onPageSelected(0)
            throw AssertionError("changed the list during dispatch")
        } catch (expected: IllegalStateException) {
        }
    }

    @Test
    fun pdfFilterAndSpeedSteps() {
        val filter = PdfFileFilter()
        // Only the lower-case ".pdf" suffix is accepted; upper case and the bare name "pdf" are
        // rejected.
        assertTrue(filter.accept(File("012024.pdf")))
        assertFalse(filter.accept(File("012024.PDF")))
        assertFalse(filter.accept(File("pdf")))
        // With true the step moves away from zero (200 + 100 = 300, -200 - 100 = -300); with
        // false, -200 moves toward zero to -100.
        assertEquals(300, PdfViewerActivity.stepSpeed(200, 100, true))
        assertEquals(-300, PdfViewerActivity.stepSpeed(-200, 100, true))
        assertEquals(-100, PdfViewerActivity.stepSpeed(-200, 100, false))
    }
}
