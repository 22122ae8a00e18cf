/*
 * Holds the download state for one paper. loadPdf either reports an existing file or starts a
 * download on the IO dispatcher and publishes the state through pdfState; onCleared cancels the
 * running download job.
 */
package app.pages;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.File;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class PdfViewModel extends ViewModel {
    /**
     * Holds the latest download job: it is set each time loadPdf starts a download and cancelled
     * when the ViewModel is cleared.
     */
    public Job job;
    public final MutableLiveData<Object> pdfState;
    public final MutableLiveData<Integer> pageCount;

    public PdfViewModel() {
        pdfState = new MutableLiveData<>(IdleState.INSTANCE);
        pageCount = new MutableLiveData<>(0);
    }

    @Override
    public final void onCleared() {
        Job currentJob = job;
        if (currentJob != null) {
            // Cancels with no cause; a null job means no download was ever started.
            currentJob.cancel((CancellationException) null);
        }
    }

    public final void loadPdf(String pdfUrl, File file, SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(pdfUrl, "pdfUrl");
        Intrinsics.checkNotNullParameter(file, "pdfFile");
        // pdfState.setValue requires the main thread, so loadPdf must be called there.
        Object state = pdfState.getValue();
        // A download already in progress makes repeat calls no-ops.
        if (state instanceof DownloadingState) {
            return;
        } else if (file.exists()) {
            // An existing file is reported as it is, without checking its contents, and no
            // preferences are written.
            pdfState.setValue(new FileExistsResult(file));
            return;
        } else {
            pdfState.setValue(DownloadingState.INSTANCE);
            SharedPreferences.Editor editor = preferences.edit();
            // dwd and dwdPdf are written before the download starts; they record that a download
            // began and the target file's name.
            editor.putBoolean("dwd", true);
            editor.putString("dwdPdf", file.getName());
            editor.apply();
            // The coroutine scope tied to this ViewModel, closed together with it.
            CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            job = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (downloadScope, continuation) -> DownloadFileCoroutineKt.downloadFileCoroutine(downloadScope, pdfUrl, file, this, continuation));
        }
    }
}
