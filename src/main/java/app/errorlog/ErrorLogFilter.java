package app.errorlog;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This filename filter returns true if the file is a valid error log file
 *
 * To be a valid error log file, the file name must match:
 *  error_log_[0-9]+.json$
 *
 */
public final class ErrorLogFilter implements FilenameFilter
{

    @Override
    public boolean accept( File file, String filename )
    {
        // The prefix must match the names ErrorLogger writes, e.g. error_log_1700000000.json.
        String regex = String.format("^%s[0-9]+.json$", "error_log_");
        return filename.matches(regex);
    }

}
