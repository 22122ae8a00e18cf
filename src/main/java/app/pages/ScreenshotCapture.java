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
import kotlinx.coroutines.CoroutineScope;

public final class ScreenshotCapture extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;

    public final float scale;

    public final PdfViewerActivity activity;

    public ScreenshotCapture(View view, float f, PdfViewerActivity pdfViewerActivity, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.scale = f;
        this.activity = pdfViewerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PdfViewerActivity pdfViewerActivity = this.activity;
        return new ScreenshotCapture(this.view, this.scale, pdfViewerActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScreenshotCapture) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Draws the view into a PNG in the cache dir and returns its FileProvider content Uri.
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            float f = this.scale;
            // The bitmap is the view size times scale, truncated. For example, 1080x1920 at 0.5
            // gives 540x960. A zero-sized result makes createBitmap throw.
            Bitmap createBitmap = Bitmap.createBitmap((int) (((float) this.view.getWidth()) * f), (int) (((float) this.view.getHeight()) * f), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            // The same factor is applied to the canvas so the whole view fits the scaled bitmap.
            canvas.scale(f, f);
            this.view.draw(canvas);
            PdfViewerActivity pdfViewerActivity = this.activity;
            // The fixed name means each capture overwrites the previous file.
            File file = new File(pdfViewerActivity.getCacheDir(), "Screenshot.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // If compress fails, the stream is closed before the original error propagates.
                createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Throwable th) {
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
            // The bitmap is recycled once written and must not be drawn again.
            createBitmap.recycle();
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared for this app.
            Uri uri = FileProvider.getUriForFile(pdfViewerActivity, pdfViewerActivity.getPackageName() + ".fileprovider", file);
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
