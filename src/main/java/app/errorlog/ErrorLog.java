package app.errorlog;

import java.io.File;

import app.logstore.LogFileStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorLog {
    public String errorMessage;

    public String fileName;

    public Long timestamp;

    // Not supported; always fails.
    public ErrorLog() {
        throw null;
    }

    /**
     * Only the file name is kept; the content is read again through LogFileStore by that name.
     */
    public ErrorLog( File file ) {

        this.fileName = file.getName();
        JSONObject json = LogFileStore.readJsonFile(this.fileName);
        if ( json != null ) {
            // A missing key gives timestamp 0 and a null message. If the file can't be read, both
            // stay null.
            this.timestamp = json.optLong("timestamp", 0);
            this.errorMessage = json.optString("error_message", null);
        }
    }

    @Override
    public String toString()
    {
        JSONObject json = new JSONObject();
        try {
            // A null timestamp is left out of the output instead of being written.
            if ( timestamp != null ) json.put( "timestamp", timestamp );
            json.put( "error_message", errorMessage);
        } catch ( JSONException e ) {
            json = null;
        }
        return json == null ? null : json.toString();
    }

}
