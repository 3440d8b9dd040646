package app.errorlog;

import java.util.Comparator;

public final class TimestampComparator implements Comparator< ErrorLog> {
    @Override
    public int compare( ErrorLog l1, ErrorLog l2 ) {
        // Newest first; a log with no timestamp sorts ahead of the others.
        if (l1.timestamp == null){
            return -1;
        }
        if (l2.timestamp == null){
            return 1;
        }
        return l2.timestamp.compareTo (l1.timestamp);
    }
}
