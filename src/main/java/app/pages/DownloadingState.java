/*
 * Single shared FileResult value marking a download in progress.
 */
package app.pages;

public final class DownloadingState extends FileResult {
    public static final DownloadingState INSTANCE = new DownloadingState();

    private DownloadingState() {
    }
}
