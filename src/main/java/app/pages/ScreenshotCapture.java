package app.pages;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.kset.pyp.PdfViewerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScreenshotCapture extends r1.e_2 implements Function2 {
    public final View view;

    public final float scale;

    public final PdfViewerActivity activity;

    public ScreenshotCapture(View view, float f, PdfViewerActivity pdfViewerActivity, Continuation continuation) {
        super(continuation);
        this.view = view;
        this.scale = f;
        this.activity = pdfViewerActivity;
    }

    @Override
    public final Continuation a(Object obj, Continuation continuation) {
        PdfViewerActivity pdfViewerActivity = this.activity;
        return new ScreenshotCapture(this.view, this.scale, pdfViewerActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScreenshotCapture) a((H1.r_2) obj, (Continuation) obj2)).b(m1.f_2.c);
    }

    // Draws the view into a PNG in the cache dir and returns its FileProvider content Uri.
    @Override
    public final Object b(Object obj) {
        try {
            l.A_2.z(obj);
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
                        l.A_2.a(th, th2);
                    }
                }
            }
            fileOutputStream.close();
            // The bitmap is recycled once written and must not be drawn again.
            createBitmap.recycle();
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared for this app.
            D.b_2 pathStrategy = FileProvider.c(pdfViewerActivity, pdfViewerActivity.getPackageName() + ".fileprovider");
            String canonicalPath;
            try {
                // The canonical form is used so the prefix test below compares real locations.
                canonicalPath = file.getCanonicalPath();
            } catch (IOException unused) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            Map.Entry bestRoot = null;
            for (Map.Entry entry : (Set<Map.Entry>) pathStrategy.b.entrySet()) {
                String root = ((File) entry.getValue()).getPath();
                // Keeps the longest matching root. The appended '/' stops root "/a/cache" from
                // matching "/a/cache2/x".
                if (FileProvider.a(canonicalPath).startsWith(FileProvider.a(root) + '/') && (bestRoot == null || root.length() > ((File) bestRoot.getValue()).getPath().length())) {
                    bestRoot = entry;
                }
            }

            if (bestRoot == null) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + canonicalPath);
            }
            String root2 = ((File) bestRoot.getValue()).getPath();
            // Removes the root and its separator. Root "/d/cache" with file
            // "/d/cache/Screenshot.png" leaves "Screenshot.png".
            String substring = root2.endsWith("/") ? canonicalPath.substring(root2.length()) : canonicalPath.substring(root2.length() + 1);
            Uri.Builder encodedPath = new Uri.Builder().scheme("content").authority(pathStrategy.a).encodedPath(Uri.encode((String) bestRoot.getKey()) + '/' + Uri.encode(substring, "/"));
            return encodedPath.build();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
