/*
 * Progress callback given bytes read so far, total length, and a finished flag.
 */
package com.ralvefen.houserent.client.appinterface;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
