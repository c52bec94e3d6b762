/*
 * Holds one parsed feed headline; equality over all five fields drives the duplicate check in
 * FeedWidgetModule.parseFeed.
 */
package apps.android.dita.widget;

public class NewsItem {
        public long pubTime;
        public String source;
        public String title;
        public String link;
        public String imageUrl;

        protected NewsItem() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NewsItem)) return false;

            NewsItem n = (NewsItem) o;
            if (title == null ? n.title != null : !title.equals(n.title)) return false;
            if (link == null ? n.link != null : !link.equals(n.link)) return false;
            // The zero branch gives the same result as a plain comparison of pubTime.
            if (pubTime == 0 ? n.pubTime != 0 : pubTime != n.pubTime) return false;
            if (source == null ? n.source != null : !source.equals(n.source)) return false;
            if (imageUrl == null ? n.imageUrl != null : !imageUrl.equals(n.imageUrl)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes only title and link; equal items share both, so equal items always hash
            // alike.
            String key = title + " " + link;
            return key.hashCode();
        }
    }
