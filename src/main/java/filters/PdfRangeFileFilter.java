package filters;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the partial PDF files of an issue folder: the page-range parts ("pdf_1_4", ...) kept
 * beside the whole issue's "pdf" file while it is incomplete.
 */
public final class PdfRangeFileFilter implements FileFilter {
    public static final PdfRangeFileFilter INSTANCE = new PdfRangeFileFilter();

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().startsWith("pdf_");
    }
}
