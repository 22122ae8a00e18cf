/*
 * Binds a list of YearItem rows into a RecyclerView. onCreateViewHolder inflates a ListItemBinding
 * row and wraps it in an ItemHolder; onBindViewHolder fills the row's text and routes its clicks
 * through the holder's parent to the listener.
 */
package app.pages;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import databinding.ListItemBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows each YearItem's descLan in a row. A click passes the item to the listener.
 */
public final class ItemAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Function1 listener;

    public ItemAdapter(List items, Function1 listener) {
        Intrinsics.checkNotNullParameter(items, "lanitems");
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        // items must hold YearItem. Any other element fails this cast.
        YearItem item = (YearItem) items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        ListItemBinding itemBinding = holder.binding;
        itemBinding.itemText.setText(item.descLan);
        // The click listener is set again on every bind, so a recycled row reports the item it
        // shows now, not the one it was first bound to.
        itemBinding.getRoot().setOnClickListener(v -> holder.parent.listener.invoke(item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row view to itself.
        ListItemBinding binding = ListItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ItemHolder(this, binding);
    }
}
