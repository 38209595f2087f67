package com.prof.rssparser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RSS parser library com.prof.rssparser (not served here): a feed, its own title, link and description and its articles in the feed's order.
 */
public class Channel {

    String title;
    String link;
    String description;
    final List<Article> articles = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public List<Article> getArticles() {
        return articles;
    }
}
