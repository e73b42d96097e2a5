package com.nortatia.educationlive.bean;

/**
 * One row of the downloaded-files table: the file's name and its local path.
 */
public class FileTempBean {

    private String FileName;
    /**
     * The path and the display name are stored separately; the name is not derived from the path.
     */
    private String FilePath;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }
}
