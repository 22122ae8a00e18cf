package app.pages;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ListItemBinding;

/**
 * Keeps the row binding and the owning adapter. binding.getRoot() is passed to ViewHolder as the item
 * view.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter parent;
    public final ListItemBinding binding;

    public ItemHolder(ItemAdapter parent, ListItemBinding binding) {
        super(binding.getRoot());
        this.parent = parent;
        this.binding = binding;
    }
}
