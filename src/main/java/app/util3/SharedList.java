/*
 * Holds one static raw-typed list that any code in the process can share.
 */
package app.util3;

import java.util.ArrayList;

public final class SharedList {
    public static final ArrayList items=new ArrayList<>();
}
