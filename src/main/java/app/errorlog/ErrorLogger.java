package app.errorlog;

import app.logstore.LogFileStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorLogger
{

    /**
     * Writes one JSON file per call and swallows every exception, so logging never throws back to
     * the caller.
     */
    public static void logError(String error)
    {
        try {
            // Whole seconds, so two errors in the same second get the same file name.
            Long current = System.currentTimeMillis() / 1000L;
            String fileName = new StringBuffer().append("error_log_").append(current).append(".json").toString();

            // A null error writes nothing.
            String stdMessage = (error != null && current != null) ? fileName : null;

            if( stdMessage != null)
            {
                JSONObject json = new JSONObject();
                try
                {
                    if ( current != null ) { json.put( "timestamp", current ); }
                    json.put( "error_message", error);
                } catch ( JSONException e ) {
                    json = null;
                }
                String data = json == null ? null : json.toString();

                LogFileStore.writeFile(fileName,data);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

}
