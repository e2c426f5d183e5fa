/*
 * Declares one callback that receives a size mode, a folder list and the selection to choose from.
 */
package app.callbacks;

import java.util.List;

import model.Folder;

import selection.Selection;

import app.model.SizeSpecs;

public interface ResultCallback {

    /**
     * Deliver result.
     */
    void deliver(SizeSpecs.Mode mode, List<Folder> folders, Selection selectFrom);

}
