// Stand-in for the app-wall library's icon request: an item with an icon URL, told by
// ImageDownloadTask whether the icon reached the disk cache.
package com.prisario.appwall;

public class ImageRequest {

    /** The app-wall entry whose icon is requested. */
    public static class Item {
        private final String iconUrl;

        public Item(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    private final Item item;
    private volatile boolean iconLoaded;

    public ImageRequest(String iconUrl) {
        this.item = new Item(iconUrl);
    }

    public Item getItem() {
        return item;
    }

    /** Called on the main thread once the download attempt is over. */
    public void onIconLoaded(boolean loaded) {
        this.iconLoaded = loaded;
    }

    public boolean isIconLoaded() {
        return iconLoaded;
    }
}
