/*
 * Inflates one list row, a single TextView that is both the root and the text field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kset.pyp.R;

/**
 * View binding for list_item.xml: the row is one TextView.
 */
public final class ListItemBinding {
    public final TextView itemText;

    private ListItemBinding(TextView itemText) {
        this.itemText = itemText;
    }

    public TextView getRoot() {
        return itemText;
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the TextView itself comes back; when attachToParent is true it is
        // added to parent separately.
        TextView root = (TextView) inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ListItemBinding(root);
    }
}
