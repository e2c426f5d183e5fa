package document.scanner.scan.pdf.image.text.database;

import android.content.Context;

import androidx.room.Room;

import u2.t_2;

/**
 * The documents, folders and pages of every screen, and the names of deleted files for the Drive
 * sync. Room builds AppDatabase_Impl for it; getInstance gives the program's one instance.
 */
public abstract class AppDatabase extends t_2 {
    public static final String DATABASE_NAME = "app-database";

    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }

    public abstract GroupDao groupDao();

    public abstract FilesDao filesDao();

    public abstract DeleteImagesDao deleteImagesDao();

    // The other names the callers use for the same DAOs.

    public GroupDao getGroupDao() {
        return groupDao();
    }

    public GroupDao folderDao() {
        return groupDao();
    }

    public FilesDao getFilesDao() {
        return filesDao();
    }

    public FilesDao getFileDao() {
        return filesDao();
    }

    public FilesDao pagesDao() {
        return filesDao();
    }

    public DeleteImagesDao getDeleteImageDao() {
        return deleteImagesDao();
    }
}
