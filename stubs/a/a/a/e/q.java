// Stand-in for the (name-obfuscated) pager library's adapter: supplies the pages that the pager
// a.a.a.e.I shows one at a time.
package a.a.a.e;

import android.view.View;
import android.view.ViewGroup;

public abstract class q {
    /** Returned by b(): the pages keep their positions after a data change. */
    public static final int POSITION_UNCHANGED = -1;
    /** Returned by b(): the pages are to be rebuilt after a data change. */
    public static final int POSITION_NONE = -2;

    /** Number of pages. */
    public abstract int a();

    /** Whether the view is the one that holds the page object returned by a(ViewGroup, int). */
    public abstract boolean a(View view, Object object);

    /** Creates page {@code position}, adds its view to the container and returns its key object. */
    public abstract Object a(ViewGroup container, int position);

    /** Removes page {@code position}, whose key object is given, from the container. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** Position policy of the pages after a data change; see the constants above. */
    public int b() {
        return POSITION_UNCHANGED;
    }
}
