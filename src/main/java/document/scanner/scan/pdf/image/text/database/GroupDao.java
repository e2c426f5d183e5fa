/*
 * Declares the operations on GroupTable rows: insert, two forms of update, delete by id, lookups
 * by name or by id, listings of all groups, of folders, of root items and of one folder's items,
 * and a check for pages in FilesTable. The abstract methods do the work. Every default method
 * below forwards to one of them, and getFolderNames is the only one that adds logic of its own,
 * collecting names from getGroupsByFolderType.
 */
package document.scanner.scan.pdf.image.text.database;

import java.util.ArrayList;

public interface GroupDao {

    long insertGroup(GroupTable group);

    int deleteGroupById(int groupId);

    /** Whether FilesTable holds any page of this group. */
    boolean hasFiles(int groupId);

    GroupTable getGroupByName(String name);

    GroupTable getGroupById(int groupId);

    /**
     * Returns a boxed Boolean; isRowIsExist treats a null answer as false.
     */
    Boolean existsByName(String name);

    ArrayList<GroupTable> getAllGroups();

    /** The folders only (folderType FOLDER_TYPE_FOLDER). */
    ArrayList<GroupTable> getGroupsByFolderType();

    /** The items at the root (folderID -1). */
    ArrayList<GroupTable> getRootGroups();

    ArrayList<GroupTable> getGroupsByFolderId(int folderID);

    int updateGroup(GroupTable groupTable);

    int updateGroupRecord(GroupTable groupTable);

    // The other names the callers use for the same calls.

    default long insert(GroupTable group) {
        return insertGroup(group);
    }

    /**
     * Reads the id from the entity, so a null groupTable throws NullPointerException before any
     * delete takes place.
     */
    default int delete(GroupTable groupTable) {
        return deleteGroupById(groupTable.getGroupId());
    }

    default GroupTable findByName(String name) {
        return getGroupByName(name);
    }

    default int update(GroupTable groupTable) {
        return updateGroup(groupTable);
    }

    default int deleteById(int id) {
        return deleteGroupById(id);
    }

    default int deleteGroup(int id) {
        return deleteGroupById(id);
    }

    default ArrayList<GroupTable> getAll() {
        return getAllGroups();
    }

    /**
     * The answer comes from hasFiles, so it reports whether FilesTable holds pages of the group
     * with this id.
     */
    default boolean existsById(int id) {
        return hasFiles(id);
    }

    default boolean isRowIsExist(String name) {
        return Boolean.TRUE.equals(existsByName(name));
    }

    default GroupTable findById(int id) {
        return getGroupById(id);
    }

    default GroupTable getById(int id) {
        return getGroupById(id);
    }

    default GroupTable getGroup(int id) {
        return getGroupById(id);
    }

    default GroupTable getFolderById(int id) {
        return getGroupById(id);
    }

    default ArrayList<GroupTable> findByParentId(int id) {
        return getGroupsByFolderId(id);
    }

    default ArrayList<GroupTable> getGroupsInFolder(int id) {
        return getGroupsByFolderId(id);
    }

    /**
     * Returns the full GroupTable rows found at the root, typed as a raw ArrayList.
     */
    default ArrayList getIds() {
        return getRootGroups();
    }

    default ArrayList getGroups() {
        return getGroupsByFolderType();
    }

    default ArrayList<String> getFolderNames() {
        // The names follow the order of getGroupsByFolderType; having no folders gives an empty
        // list, and a folder with a null name adds a null entry.
        ArrayList<String> names = new ArrayList<>();
        for (GroupTable folder : getGroupsByFolderType()) {
            names.add(folder.getGroupName());
        }
        return names;
    }
}
