/*
 * Holds one TwitterDownloadFile table row, name and path without the id, as
 * getAllTwitterDownloadFile builds it.
 */
package com.dortanix.multimedia.videodlpro.DbSqlite;

public class DownloadTwitterFile {

    public String fileName;
    public String filePath;

    public DownloadTwitterFile(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }
}
