/*
 * Inflates fragment_item_list and exposes its RecyclerView, which is also the root view. The
 * inflater never attaches the view itself; inflate adds it to parent only when attachToParent is
 * true, and in both cases returns the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kset.pyp.R;

/**
 * View binding for fragment_item_list.xml: the list is one RecyclerView.
 */
public final class FragmentItemListBinding {
    public final RecyclerView recyclerView;

    private FragmentItemListBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRoot() {
        return recyclerView;
    }

    public static FragmentItemListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        RecyclerView root = (RecyclerView) inflater.inflate(R.layout.fragment_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentItemListBinding(root);
    }
}
