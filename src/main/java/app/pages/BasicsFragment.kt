package app.pages

import androidx.fragment.app.Fragment

/** Named in ItemListFragment's navigation log line. */
class BasicsFragment : Fragment()
