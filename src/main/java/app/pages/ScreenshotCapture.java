/*
 * Renders a view into a scaled PNG in the app cache and returns a content Uri for it, packaged as
 * a coroutine body. create copies the view, scale and activity with a new continuation, invoke
 * runs that copy once with Unit, and invokeSuspend does all the work in one step with no
 * suspension.
 */
package app.pages;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.kset.pyp.PdfViewerActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScreenshotCapture extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;

    public final float scale;

    public final PdfViewerActivity activity;

    public ScreenshotCapture(View view, float scale, PdfViewerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.scale = scale;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScreenshotCapture(this.view, this.scale, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScreenshotCapture) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Draws the view into a PNG in the cache dir and returns its FileProvider content Uri.
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // The bitmap size is the view size times scale, truncated: a 1080x1920 view at scale
            // 0.5 gives 540x960. A result of 0 in either dimension makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap((int) (((float) this.view.getWidth()) * scale), (int) (((float) this.view.getHeight()) * scale), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas by the same factor shrinks the view's drawing to fit the smaller
            // bitmap.
            canvas.scale(scale, scale);
            this.view.draw(canvas);
            // Every capture overwrites the same file name in the cache directory.
            File file = new File(activity.getCacheDir(), "Screenshot.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Throwable th) {
                // If compress throws, the stream is closed before the exception propagates, and
                // any failure in close is attached to it as suppressed.
                try {
                    throw th;
                } finally {
                    try {
                        fileOutputStream.close();
                    } catch (Throwable th2) {
                        ExceptionsKt.addSuppressed(th, th2);
                    }
                }
            }
            fileOutputStream.close();
            bitmap.recycle();
            // The authority is the package name plus .fileprovider; getUriForFile throws if no
            // FileProvider is registered under it or if that provider does not share the cache
            // path.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            return uri;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
