package app.pages;

/**
 * Base of the states that PdfViewModel.pdfState carries.
 */
public abstract class FileResult {
}
