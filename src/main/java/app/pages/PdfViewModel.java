package app.pages;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the PDF load state, which starts as IdleState, and pageCount, which starts at 0.
 */
public final class PdfViewModel extends ViewModel {
    public H1.b0_2 job;
    public final androidx.lifecycle.D_2 pdfState;
    public final androidx.lifecycle.D_2 pageCount;

    public PdfViewModel() {
        pdfState = new androidx.lifecycle.D_2(IdleState.INSTANCE);
        pageCount = new androidx.lifecycle.D_2(Integer.valueOf(0));
    }

    @Override
    public final void onCleared() {
        // job is null until loadPdf starts a download.
        H1.W_2 currentJob = job;
        if (currentJob != null) {
            currentJob.m(null);
        }
    }

    public final void loadPdf(String pdfUrl, File file, SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(pdfUrl, "pdfUrl");
        Intrinsics.checkNotNullParameter(file, "pdfFile");
        Object obj = pdfState.e;
        // A download already in progress makes repeat calls no-ops. The unset sentinel counts as
        // not downloading.
        if ((obj != androidx.lifecycle.D_2.k ? obj : null) instanceof DownloadingState) {
            return;
        } else if (file.exists()) {
            pdfState.f(new FileExistsResult(file));
            return;
        } else {
            pdfState.f(DownloadingState.INSTANCE);
            // Records that a download is under way and the file name before it starts.
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("dwd", true);
            edit.putString("dwdPdf", file.getName());
            edit.apply();
            // Reuse or create the coroutine scope tied to this ViewModel.
            f0.a_2 scope;
            // The lock ensures concurrent callers get one shared scope, stored as a closeable so
            // it is closed together with the ViewModel.
            synchronized (androidx.lifecycle.P_2.d) {
                scope = (f0.a_2) getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
                if (scope == null) {
                    p1.i_2 context;
                    try {
                        N1.d dispatcher = H1.z_2.a;
                        context = L1.m_2.a.e;
                    } catch (IllegalStateException unused) {
                        context = p1.j_2.a;
                    }
                    scope = new f0.a_2(context.e(new H1.c0_2()));
                    addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope);
                }
            }
            // Kept so onCleared can act on the running download.
            job = H1.t_2.j(scope, H1.z_2.b, new DownloadFileCoroutine(pdfUrl, file, this, null), 2);
        }
    }
}
