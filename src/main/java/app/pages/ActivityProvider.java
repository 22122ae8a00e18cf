/*
 * Supplies one of the activity's three ViewModel helpers on demand, chosen by kind, so one class
 * can serve as the factory, the store or the creation-extras producer.
 */
package app.pages;

import com.kset.pyp.PdfViewerActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityProvider extends Lambda implements Function0 {
    public final int kind;

    public final PdfViewerActivity activity;

    public ActivityProvider(PdfViewerActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 gives the factory and 1 the store; 2 or any other value falls through to the creation
        // extras.
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
