/*
 * Tests the Room DAOs against an in-memory AppDatabase, built fresh before each test and closed
 * after it. allowMainThreadQueries lets every DAO call run inline on the test thread. The helpers
 * insert groups, which are documents or folders depending on a type string and take a parent
 * folder id of -1 at the root, and pages carrying an explicit file order. The tests check the
 * order in which pages are read back, the filtering into root, folder and folder-content queries,
 * the row counts returned by update and delete, the deleted-name table through raw SQL, and the
 * separate CloudeDatabase image mirror.
 */
package document.scanner.scan.pdf.image.text.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.room.Room;

import cloud.zenvatro.dao.CloudDao;
import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase;
import document.scanner.scan.pdf.image.text.database.cloudedatabase.ImagesTable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDatabase db;

    @Before
    public void open() {
        // A new in-memory database per test means no rows carry over between tests.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private int group(String name, String type, int folderId) {
        // insert returns the new row id as a long. It is narrowed to int because the other DAO
        // methods take int group ids.
        return (int) db.groupDao().insert(new GroupTable(name, 1L, 2L, "/p/" + name, type, folderId));
    }

    private void page(int groupId, String name, int order) {
        // A page is built from its name, its owning group id and a file path. The file order is
        // set separately before the insert.
        FilesTable page = new FilesTable(name, groupId, "/f/" + name);
        page.setFileOrder(order);
        db.filesDao().insert(page);
    }

    private static List<String> names(List<GroupTable> groups) {
        List<String> names = new ArrayList<>();
        for (GroupTable g : groups) names.add(g.getGroupName());
        return names;
    }

    @Test
    public void documentPagesReadBackInFileOrder() {
        int doc = group("Doc", "FOLDER_TYPE_GROUP", -1);
        // The pages are inserted as c, a, b with orders 3, 1, 2, so a result in a, b, c order
        // proves that reads sort by file order and not by insertion.
        page(doc, "c", 3);
        page(doc, "a", 1);
        page(doc, "b", 2);
        ArrayList<FilesTable> pages = db.getFilesDao().getFilesByGroupId(doc);
        assertEquals(3, pages.size());
        for (int i = 0; i < 3; i++) {
            // substring(i, i + 1) yields "a", "b", "c" for i = 0, 1, 2.
            assertEquals("abc".substring(i, i + 1), pages.get(i).getFileName());
            assertEquals(doc, pages.get(i).getGroupId());
        }
        // The first page read back has fileId set from the database, so getFile can look it up
        // again by that id.
        assertEquals("/f/a", db.filesDao().getFile(pages.get(0).fileId).filePath);
        assertTrue(db.groupDao().hasFiles(doc));
        assertEquals("Doc", db.groupDao().getGroupById(doc).getGroupName());
    }

    @Test
    public void foldersRootItemsAndItemsInAFolder() {
        int folder = group("Folder", "FOLDER_TYPE_FOLDER", -1);
        group("Root doc", "FOLDER_TYPE_GROUP", -1);
        group("Inner doc", "FOLDER_TYPE_GROUP", folder);
        // Only the FOLDER_TYPE_FOLDER row counts as a folder. The root query returns both folderId
        // -1 rows in insertion order, and the inner document shows up only when asking for its
        // folder's contents.
        assertEquals(List.of("Folder"), names(db.groupDao().getGroupsByFolderType()));
        assertEquals(List.of("Folder", "Root doc"), names(db.groupDao().getRootGroups()));
        assertEquals(List.of("Inner doc"), names(db.groupDao().getGroupsInFolder(folder)));
        // getFolderNames returns the names themselves, not GroupTable rows.
        assertEquals(List.of("Folder"), db.groupDao().getFolderNames());
    }

    @Test
    public void renameDeleteOnePageDeleteDocumentWithPages() {
        int doc = group("Old", "FOLDER_TYPE_GROUP", -1);
        page(doc, "a", 1);
        page(doc, "b", 2);
        GroupTable g = db.groupDao().getGroupById(doc);
        g.setGroupName("New");
        // updateGroup returns the number of rows changed, 1 for an existing id. After it, the old
        // name no longer exists and the new name resolves to the same id.
        assertEquals(1, db.groupDao().updateGroup(g));
        assertFalse(db.groupDao().isRowIsExist("Old"));
        assertEquals(doc, db.groupDao().getGroupByName("New").getGroupId());

        // Page a (order 1) is the first row found for the group. Deleting it by id returns 1 and
        // leaves b as the first row.
        assertEquals(1, db.filesDao().deleteById(db.filesDao().findByGroupId(doc).get(0).fileId));
        assertEquals("b", db.filesDao().findByGroupId(doc).get(0).getFileName());

        // Only b remains, so deleting the group's pages reports 1. The group is then deleted
        // separately, and nothing is left in the files table.
        assertEquals(1, db.filesDao().deleteFilesByGroupId(doc));
        assertEquals(1, db.groupDao().deleteGroup(doc));
        assertNull(db.groupDao().getGroupById(doc));
        assertFalse(db.groupDao().hasFiles(doc));
        assertTrue(db.filesDao().getAll().isEmpty());
    }

    @Test
    public void deletedFileNameIsRecorded() {
        DeleteImagesTable deleted = new DeleteImagesTable();
        deleted.name = "page.jpg";
        deleted.orgFileName = "orig.jpg";
        db.getDeleteImageDao().addName(deleted);
        // The raw query reads the table by its name DeleteImagesTable and expects exactly one row
        // holding both names.
        try (Cursor c = db.query("SELECT name, orgFileName FROM DeleteImagesTable", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("page.jpg", c.getString(0));
            assertEquals("orig.jpg", c.getString(1));
            assertFalse(c.moveToNext());
        }
    }

    private static ImagesTable image(int id, String name) {
        // Builds a mirror row from an id, a document name, a file name and an org_ prefixed copy
        // of that name, followed by fixed numbers.
        return new ImagesTable(id, "Doc", name, "org_" + name, 0, 0, 0, 1, 1, 2, 3, 4, 5, 6, 7, 8, 90);
    }

    @Test
    public void mirrorDatabaseInsertUpdateExistsDelete() {
        // This database is separate from the one built in open() and is closed at the end of this
        // test.
        CloudeDatabase cloud = Room.inMemoryDatabaseBuilder(app, CloudeDatabase.class).allowMainThreadQueries().build();
        CloudDao dao = cloud.getImageFolderDao();
        // The row is inserted with id 0, and its actual id is read back from getAllImages before
        // the update.
        dao.insertImages(image(0, "a.jpg"));
        assertTrue(dao.imageExistsByName("a.jpg"));
        int id = dao.getAllImages().get(0).getId_file();
        // An update with the same id replaces the row's name, so a.jpg no longer exists and the
        // org_ name follows the new one.
        assertEquals(1, dao.updateImage(image(id, "b.jpg")));
        assertFalse(dao.imageExistsByName("a.jpg"));
        assertEquals("org_b.jpg", dao.getAllImages().get(0).getOrg_file_name());
        dao.deleteImageByName("b.jpg");
        assertFalse(dao.imageExistsByName("b.jpg"));
        assertTrue(dao.getAllImages().isEmpty());
        cloud.close();
    }
}
