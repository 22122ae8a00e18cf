/*
 * Shows a scrollable list of 41 year entries and hands a tapped entry to the hosting activity.
 * Each entry pairs a localized label with a two-digit code from "01" to "41". onCreateView builds
 * the list, wires the tap action into ItemAdapter and restores the scroll position saved under
 * "fragCut" in the "app_preferences" store. onPause writes the first visible position back to the
 * same key, so it relies on onCreateView having set both lateinit fields first.
 */
package app.pages

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentItemListBinding
import com.kset.pyp.LanActivity
import com.kset.pyp.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ItemListFragment: Fragment() {
    /**
     * Set in onCreateView and read again in onPause to find which entry is at the top.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Holds the "fragCut" position that is restored when the view is created and rewritten on
     * every pause.
     */
    lateinit var sharedPreferences : SharedPreferences
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val binding = FragmentItemListBinding.inflate(inflater, container, false)
        sharedPreferences = requireContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

        // List order fixes adapter positions, so the saved index points to an entry only by its
        // order; inserting an entry before others shifts the restored position by one.
        val items = listOf(
            YearItem(getString(R.string.year_yp_01), "01"),
            YearItem(getString(R.string.year_yp_02), "02"),
            YearItem(getString(R.string.year_yp_03), "03"),
            YearItem(getString(R.string.year_yp_04), "04"),
            YearItem(getString(R.string.year_yp_05), "05"),
            YearItem(getString(R.string.year_yp_06), "06"),
            YearItem(getString(R.string.year_yp_07), "07"),
            YearItem(getString(R.string.year_yp_08), "08"),
            YearItem(getString(R.string.year_yp_09), "09"),
            YearItem(getString(R.string.year_yp_10), "10"),
            YearItem(getString(R.string.year_yp_11), "11"),
            YearItem(getString(R.string.year_yp_12), "12"),
            YearItem(getString(R.string.year_yp_13), "13"),
            YearItem(getString(R.string.year_yp_14), "14"),
            YearItem(getString(R.string.year_yp_15), "15"),
            YearItem(getString(R.string.year_yp_16), "16"),
            YearItem(getString(R.string.year_yp_17), "17"),
            YearItem(getString(R.string.year_yp_18), "18"),
            YearItem(getString(R.string.year_yp_19), "19"),
            YearItem(getString(R.string.year_yp_20), "20"),
            YearItem(getString(R.string.year_yp_21), "21"),
            YearItem(getString(R.string.year_yp_22), "22"),
            YearItem(getString(R.string.year_yp_23), "23"),
            YearItem(getString(R.string.year_yp_24), "24"),
            YearItem(getString(R.string.year_yp_25), "25"),
            YearItem(getString(R.string.year_yp_26), "26"),
            YearItem(getString(R.string.year_yp_27), "27"),
            YearItem(getString(R.string.year_yp_28), "28"),
            YearItem(getString(R.string.year_yp_29), "29"),
            YearItem(getString(R.string.year_yp_30), "30"),
            YearItem(getString(R.string.year_yp_31), "31"),
            YearItem(getString(R.string.year_yp_32), "32"),
            YearItem(getString(R.string.year_yp_33), "33"),
            YearItem(getString(R.string.year_yp_34), "34"),
            YearItem(getString(R.string.year_yp_35), "35"),
            YearItem(getString(R.string.year_yp_36), "36"),
            YearItem(getString(R.string.year_yp_37), "37"),
            YearItem(getString(R.string.year_yp_38), "38"),
            YearItem(getString(R.string.year_yp_39), "39"),
            YearItem(getString(R.string.year_yp_40), "40"),
            YearItem(getString(R.string.year_yp_41), "41")
        )

        // Tap handler given to ItemAdapter; a tap does nothing unless the host activity is a
        // LanActivity.
        val action = { item: YearItem ->
            val parentActivity = requireActivity()

            when (parentActivity) {
                is LanActivity -> {
                    Log.i("navigation", "navigating to ${BasicsFragment::class.simpleName}")
                    // A new player is created for every tap, and the completion listener releases
                    // it once the sound finishes.
                    val mediaPlayer : MediaPlayer = MediaPlayer.create(parentActivity, R.raw.button1)
                    mediaPlayer.setOnCompletionListener { it.release() }
                    mediaPlayer.start()
                    // GlobalScope is not cancelled with the fragment and runs on
                    // Dispatchers.Default, so openYear is called off the main thread 300 ms after
                    // the tap, even if the view has gone.
                    GlobalScope.launch {
                        delay(300)
                        parentActivity.openYear(item)
                    }
                }
            }
        }

        val adapter = ItemAdapter(items, action)

        recyclerView = binding.recyclerView
        // Must stay a LinearLayoutManager, because onPause casts the layout manager to that type.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Attach adapter to RecyclerView
        recyclerView.adapter = adapter
        // Restore the saved list position
        recyclerView.scrollToPosition(sharedPreferences.getInt("fragCut", 0))

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        val editor = sharedPreferences.edit()
        // Remember the list position for the next visit
        val index = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        editor.putInt("fragCut", index)
        // apply writes in the background, so pausing does not wait for the disk.
        editor.apply()
    }
}
