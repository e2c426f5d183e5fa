/*
 * Names the states of a sync job's work, from start through upload, download, cleanup and error
 * steps.
 */
package app.prefs;

public enum SyncWorkState {
    Working, Non,
    WorkDone,
    UPLOAD_DATABASE,
    DELETE_DUP_FILES,
    FOLDER_EXEC,
    DOWNLOAD_DATABASE,
    DOWNLOAD_FILES,
    UPLOADFILES,
    WorkStart,
    WorkingError, ErrorInternalNOTAVALABLE,
    Faltu;
}
