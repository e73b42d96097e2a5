package com.nortatia.educationlive.bean;

import java.io.File;

/**
 * A downloaded file on disk: its name, the type label shown for it, and the file itself.
 */
public class BeanDoc {

    private String Name;
    private String Image;
    /**
     * The field has the same name as its type. It holds the file as given to setFile, and nothing
     * checks that the file exists.
     */
    private File File;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public File getFile() {
        return File;
    }

    public void setFile(File File) {
        this.File = File;
    }
}
