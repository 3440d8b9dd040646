/*
 * Supplies the scan callbacks that MediaScannerConnection.scanFile needs. Both callbacks do
 * nothing, so scan results are ignored.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }


}
