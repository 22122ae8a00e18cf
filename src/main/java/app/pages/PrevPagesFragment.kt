/*
 * Shows a scrollable list of 42 year entries and opens a SplitPdfFragment for whichever entry is
 * tapped. onCreateView inflates the list layout, builds the entries from string resources, wires
 * the click handler and restores the list position saved under the "fragPrev" key. onPause writes
 * the first visible position back under that same key. Both methods use the recyclerView and
 * sharedPreferences fields, so onPause relies on onCreateView having set them first.
 */
package app.pages

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentItemListBinding
import com.kset.pyp.R

class PrevPagesFragment : Fragment() {
    /**
     * Assigned in onCreateView and read again in onPause to find which row is at the top.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Opened on the activity's "app_preferences" file, which StudyPagesFragment also uses, so only
     * the key string keeps the two saved positions apart.
     */
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to
        // container itself.
        val binding = FragmentItemListBinding.inflate(inflater, container, false)
        sharedPreferences = requireActivity().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

        // All 42 slots are filled below, so no element is null by the time the adapter gets it.
        // Each item pairs a display string with a two-digit code equal to its index, for example
        // slot 7 gets "07", and slot 0 takes the spy string instead of a py one.
        val items = arrayOfNulls<YearItem>(42).apply {
            this[0] = YearItem(getString(R.string.spy), "00")
            this[1] = YearItem(getString(R.string.py1), "01")
            this[2] = YearItem(getString(R.string.py2), "02")
            this[3] = YearItem(getString(R.string.py3), "03")
            this[4] = YearItem(getString(R.string.py4), "04")
            this[5] = YearItem(getString(R.string.py5), "05")
            this[6] = YearItem(getString(R.string.py6), "06")
            this[7] = YearItem(getString(R.string.py7), "07")
            this[8] = YearItem(getString(R.string.py8), "08")
            this[9] = YearItem(getString(R.string.py9), "09")
            this[10] = YearItem(getString(R.string.py10), "10")
            this[11] = YearItem(getString(R.string.py11), "11")
            this[12] = YearItem(getString(R.string.py12), "12")
            this[13] = YearItem(getString(R.string.py13), "13")
            this[14] = YearItem(getString(R.string.py14), "14")
            this[15] = YearItem(getString(R.string.py15), "15")
            this[16] = YearItem(getString(R.string.py16), "16")
            this[17] = YearItem(getString(R.string.py17), "17")
            this[18] = YearItem(getString(R.string.py18), "18")
            this[19] = YearItem(getString(R.string.py19), "19")
            this[20] = YearItem(getString(R.string.py20), "20")
            this[21] = YearItem(getString(R.string.py21), "21")
            this[22] = YearItem(getString(R.string.py22), "22")
            this[23] = YearItem(getString(R.string.py23), "23")
            this[24] = YearItem(getString(R.string.py24), "24")
            this[25] = YearItem(getString(R.string.py25), "25")
            this[26] = YearItem(getString(R.string.py26), "26")
            this[27] = YearItem(getString(R.string.py27), "27")
            this[28] = YearItem(getString(R.string.py28), "28")
            this[29] = YearItem(getString(R.string.py29), "29")
            this[30] = YearItem(getString(R.string.py30), "30")
            this[31] = YearItem(getString(R.string.py31), "31")
            this[32] = YearItem(getString(R.string.py32), "32")
            this[33] = YearItem(getString(R.string.py33), "33")
            this[34] = YearItem(getString(R.string.py34), "34")
            this[35] = YearItem(getString(R.string.py35), "35")
            this[36] = YearItem(getString(R.string.py36), "36")
            this[37] = YearItem(getString(R.string.py37), "37")
            this[38] = YearItem(getString(R.string.py38), "38")
            this[39] = YearItem(getString(R.string.py39), "39")
            this[40] = YearItem(getString(R.string.py40), "40")
            this[41] = YearItem(getString(R.string.py41), "41")
        }

        // Replaces whatever is in R.id.frame with a SplitPdfFragment for the tapped item and adds
        // the transaction to the back stack, so Back returns to this list; if fragmentManager is
        // null, the ?. calls skip the whole transaction.
        val onItemClicked = { item: YearItem ->
            fragmentManager?.beginTransaction()?.apply {
                replace(R.id.frame, SplitPdfFragment(item))
                addToBackStack(null)
            }?.commit()
        }

        val itemAdapter = ItemAdapter(items.asList(), onItemClicked)
        recyclerView = binding.recyclerView
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
            // Restore the last saved scroll position
            val scrollPosition = sharedPreferences.getInt("fragPrev", 0)
            // The adapter is set before scrolling so the position refers to loaded rows; when
            // nothing has been saved yet, getInt returns 0 and the list opens at the top.
            scrollToPosition(scrollPosition)
        }

        return binding.root
    }

    /**
     * Runs every time the fragment leaves the foreground, so the stored position is the one from
     * the latest pause.
     */
    override fun onPause() {
        super.onPause()
        // Store the scroll state in SharedPreferences when onPause is called
        val scrollState = sharedPreferences.edit()
        // The cast holds because onCreateView always installs a LinearLayoutManager; the stored
        // value is the index of the topmost row that is at least partly visible.
        scrollState.putInt("fragPrev", (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        // apply commits in memory at once and writes to disk in the background, so the pause does
        // not wait on storage.
        scrollState.apply()
    }

}
