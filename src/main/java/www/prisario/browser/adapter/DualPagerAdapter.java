/*
 * Supplies a fixed pair of views as pages to a container, using each view itself as its page
 * object and adding or removing it directly. Only the first two views of the list are ever shown;
 * the third and fourth are kept in a second list.
 */
package www.prisario.browser.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class DualPagerAdapter extends a.a.a.e.q {

    private List firstPages = new ArrayList();
    private List secondPages;

    /**
     * pages must hold at least four View entries, or get or the casts throw.
     */
    public DualPagerAdapter(List pages) {
        this.firstPages.add((View) pages.get(0));
        this.firstPages.add((View) pages.get(1));
        this.secondPages = new ArrayList();
        this.secondPages.add((View) pages.get(2));
        this.secondPages.add((View) pages.get(3));
    }

    @Override
    public int b() {
        return POSITION_NONE;
    }

    @Override
    public final boolean a(View container, Object object) {
        return container == object;
    }

    @Override
    public final int a() {
        // Gives 2 after construction.
        return (firstPages != null && firstPages.size() > 0) ? firstPages.size() : 0;

    }

    @Override
    public final Object a(ViewGroup container, int position) {
        container.addView((View) firstPages.get(position));
        return firstPages.get(position);
    }

    @Override
    public final void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
