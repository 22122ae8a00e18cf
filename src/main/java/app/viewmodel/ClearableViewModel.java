/*
 * A ViewModel holding an ObjectArrayList store. Its onCleared finishes normally only when the
 * store is empty, and otherwise throws instead of clearing it.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import collections.ObjectArrayList;
import factory.TypedFactory;

public class ClearableViewModel extends ViewModel {
    public static final TypedFactory defaultSpec = new TypedFactory(1);
    public final ObjectArrayList store = new ObjectArrayList();

    @Override
    public final void onCleared() {
        ObjectArrayList list = this.store;
        int size = list.size;
        if (size > 0) {
            // Any stored entry fails the cast to the expected type.
            list.values[0].getClass();
            // If the first entry is null, getClass throws NullPointerException before this line.
            throw new ClassCastException();
        }
        Object[] values = list.values;
        for (int index = 0; index < size; index++) {
            values[index] = null;
        }
        list.size = 0;
    }
}
