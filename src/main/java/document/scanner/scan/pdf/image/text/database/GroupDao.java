package document.scanner.scan.pdf.image.text.database;

import java.util.ArrayList;

public interface GroupDao {

    long insert(GroupTable group);


    int delete(GroupTable groupTable);

    GroupTable findByName(String name);

    int update(GroupTable groupTable);

    int deleteById(int id);

    ArrayList<GroupTable> getAll();

    Boolean existsByName(String name);

    boolean existsById(int id);

    GroupTable findById(int id);

    ArrayList<GroupTable> findByParentId(int id);

    /**
     * Raw ArrayList, so the element type is not declared and callers must cast each element.
     */
    ArrayList getIds();

    /**
     * This is also a raw ArrayList, so it needs the same cast on each element.
     */
    ArrayList getGroups();



}
