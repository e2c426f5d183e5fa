// Stands for Google Drive (the server behind the Drive REST v3 client): a small working
// replacement that keeps the folders and files in a folder on this machine. The folder is named by
// the system property "drive.root", by default "drive-server" under the app's files dir. An id is
// the item's path under that folder; "root" (or "") is the top.
package com.google.api.services.drive;

import android.content.Context;

import com.google.api.services.drive.model.File;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Drive {
    public static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";

    private final java.io.File root;

    public Drive(java.io.File root) {
        this.root = root;
        root.mkdirs();
    }

    /** The replacement's folder: the "drive.root" property, else files/drive-server. */
    public static Drive local(Context context) {
        String path = System.getProperty("drive.root");
        java.io.File folder = path != null && !path.isEmpty()
                ? new java.io.File(path) : new java.io.File(context.getFilesDir(), "drive-server");
        return new Drive(folder);
    }

    public java.io.File getRoot() {
        return root;
    }

    private java.io.File resolve(String id) {
        return id == null || id.isEmpty() || id.equals("root") ? root : new java.io.File(root, id);
    }

    private File describe(java.io.File file) {
        String id = root.toURI().relativize(file.toURI()).getPath();
        if (id.endsWith("/")) id = id.substring(0, id.length() - 1);
        java.io.File parentFile = file.getParentFile();
        String parent = parentFile == null || parentFile.equals(root) ? "root"
                : root.toURI().relativize(parentFile.toURI()).getPath().replaceAll("/$", "");
        return new File(id, file.getName(), file.isDirectory() ? FOLDER_MIME_TYPE : "application/octet-stream", parent);
    }

    /** Creates the folder in the parent (the existing one if it is there already). */
    public File createFolder(String name, String parentId) throws IOException {
        java.io.File folder = new java.io.File(resolve(parentId), name);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("Cannot create folder " + name);
        return describe(folder);
    }

    /** Uploads the content under the name into the parent, replacing a file of that name. */
    public File createFile(String name, String parentId, InputStream content) throws IOException {
        java.io.File parent = resolve(parentId);
        if (!parent.isDirectory()) throw new IOException("No folder " + parentId);
        java.io.File target = new java.io.File(parent, name);
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = content.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return describe(target);
    }

    /** The items directly in the folder. */
    public List<File> list(String folderId) {
        List<File> result = new ArrayList<>();
        java.io.File[] children = resolve(folderId).listFiles();
        if (children != null) {
            for (java.io.File child : children) result.add(describe(child));
        }
        return result;
    }

    /** Every item of that name anywhere, of that mime type (any type when null). */
    public List<File> find(String name, String mimeType) {
        List<File> result = new ArrayList<>();
        collect(root, name, mimeType, result);
        return result;
    }

    private void collect(java.io.File folder, String name, String mimeType, List<File> result) {
        java.io.File[] children = folder.listFiles();
        if (children == null) return;
        for (java.io.File child : children) {
            File item = describe(child);
            if (item.getName().equals(name) && (mimeType == null || mimeType.equals(item.getMimeType()))) {
                result.add(item);
            }
            if (child.isDirectory()) collect(child, name, mimeType, result);
        }
    }

    /** Deletes the item, a folder with all it holds. */
    public void delete(String id) throws IOException {
        java.io.File target = resolve(id);
        if (target.equals(root) || !target.exists()) throw new IOException("File not found: " + id);
        deleteTree(target);
    }

    private static void deleteTree(java.io.File file) {
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) deleteTree(child);
        }
        file.delete();
    }

    /** Writes the file's content to out. */
    public void download(String id, OutputStream out) throws IOException {
        java.io.File source = resolve(id);
        if (!source.isFile()) throw new IOException("File not found: " + id);
        try (InputStream in = new FileInputStream(source)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }
}
