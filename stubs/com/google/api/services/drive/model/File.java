// Stands for the Google Drive REST v3 file metadata (com.google.api.services.drive.model.File),
// as the local Drive replacement (Drive) hands it out: id, name, mime type, parent.
package com.google.api.services.drive.model;

public class File {
    private String id;
    private String name;
    private String mimeType;
    private String parent;

    public File(String id, String name, String mimeType, String parent) {
        this.id = id;
        this.name = name;
        this.mimeType = mimeType;
        this.parent = parent;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** The id of the folder holding this file ("root" at the top). */
    public String getParent() {
        return parent;
    }
}
