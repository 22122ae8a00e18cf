package app.pages;

import java.io.File;

/**
 * FileResult variant sent when a download has finished into file.
 */
public final class FileReadyEvent extends FileResult {
    public final File file;

    public FileReadyEvent(File file) {
        this.file = file;
    }
}
