/*
 * Feeds a ViewPager one page per entry of an array of image URIs, and the ImageLoader singleton
 * loads each entry into its page's ImageView. instantiateItem returns the inflated page itself as
 * the page key. That is why isViewFromObject can compare by identity and destroyItem can cast the
 * key back to a View to detach it.
 */
package dornerix.com.playgame;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One ViewPager page per image URI, each shown through the shared ImageLoader.
 */
public class AdapterGallery extends PagerAdapter {

    private final Context context;
    private final String[] files;

    public AdapterGallery(Context context, String[] files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so that the page is added exactly once, by the addView
        // call two lines down.
        View page = LayoutInflater.from(context).inflate(R.layout.gallery_item, container, false);
        ImageLoader.getInstance().displayImage(files[position], (ImageView) page.findViewById(R.id.imageView));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
