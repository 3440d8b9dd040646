/*
 * Holds one DownloadFile table row, file name and path minus its id, built by getAllDownloadFile.
 */
package com.dortanix.multimedia.videodlpro.DbSqlite;

public class DownloadFile {

    public String fileName;
    public String filePath;

    public DownloadFile(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }
}
