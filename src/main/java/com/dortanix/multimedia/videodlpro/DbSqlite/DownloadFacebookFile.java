/*
 * Holds one row of the FacebookDownloadFile table as getAllDownloadFacebookFile reads it, without
 * the id column.
 */
package com.dortanix.multimedia.videodlpro.DbSqlite;

public class DownloadFacebookFile {

    public String fileName;
    public String filePath;

    public DownloadFacebookFile(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }
}
