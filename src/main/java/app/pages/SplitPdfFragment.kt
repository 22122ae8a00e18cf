package app.pages

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.kset.pyp.R

/** One subject: its name and the cut-off list, previous papers and syllabus buttons. */
class SplitPdfFragment() : Fragment(R.layout.fragment_split_pdf) {
    // The item rides in the arguments, so that a recreated fragment still has it.
    constructor(item: YearItem) : this() {
        arguments = bundleOf("descLan" to item.descLan, "extra" to item.extra)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = YearItem(requireArguments().getString("descLan"), requireArguments().getString("extra"))
        view.requireViewById<TextView>(R.id.subject_title).text = item.descLan
        listOf(R.id.cutoff_button, R.id.prev_button, R.id.syllabus_button).forEachIndexed { kind, id ->
            view.requireViewById<View>(id).setOnClickListener { ItemAction(kind, this).invoke(item) }
        }
    }
}
