/*
 * Shows each view of a list as one page, using the view itself as its page object.
 */
package www.prisario.browser.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class SinglePagerAdapter extends a.a.a.e.q {
    private List pages;

    public SinglePagerAdapter(List pages) {
        this.pages = pages;
    }

    @Override
    public final boolean a(View container, Object object) {
        return container == object;
    }

    @Override
    public final int a() {
        return pages.size();
    }

    @Override
    public final Object a(ViewGroup container, int position) {
        // Inserts the page at index 0 of the container. Removal below goes by the list at that
        // position rather than by the passed object.
        container.addView((View) pages.get(position),0);
        return pages.get(position);
    }

    @Override
    public final void a(ViewGroup container, int position, Object object) {
        container.removeView((View) pages.get(position));
    }
}
