/*
 * Each create call returns a new ClearableViewModel cast to the requested class; a class it cannot
 * be cast to makes create throw ClassCastException.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ClearableViewModel;

/**
 * View model factory that makes ClearableViewModel instances.
 */
public final class TypedFactory implements ViewModelProvider.Factory {
    public final int kind;

    public TypedFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new ClearableViewModel());
    }
}
