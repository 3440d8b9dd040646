package app.status;

import androidx.documentfile.provider.DocumentFile;

import java.util.Comparator;

/**
 * Newest status first, by the document's last-modified time.
 */
public final class StatusComparator implements Comparator<DocumentFile> {

    @Override
    public int compare(DocumentFile first, DocumentFile second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
