package app.errorlog;

import java.util.ArrayList;

import app.logstore.LogFileStore;

import org.json.JSONException;

import app.network.Request;
import app.network.Response;

public final class SendLogsCallback implements Request.Listener
{

    public final ArrayList< ErrorLog > logFiles;

    public SendLogsCallback(ArrayList< ErrorLog > logFiles) {
        this.logFiles = logFiles;
    }

    @Override
    public void onResult(Response response) {
        try {
            // Files are deleted only on a successful send with success=true. A missing or
            // non-boolean flag throws, so nothing is deleted.
            if ( response.error == null && response.body.getBoolean("success") )
            {
                for(int i = 0; this.logFiles.size() > i; i++){
                    LogFileStore.deleteFile(this.logFiles.get(i).fileName);
                }
            }
        } catch (JSONException error) {
            // do nothing
        }
    }
}
