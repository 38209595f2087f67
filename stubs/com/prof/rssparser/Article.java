/*
 * One feed item, filled through its package-private fields by FeedBuilder and read through
 * getters.
 */
package com.prof.rssparser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RSS parser library com.prof.rssparser (not served here): one item of a feed.
 */
public class Article {

    String title;
    String link;
    String pubDate;
    String description;
    String author;
    String guid;
    final List<String> categories = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getGuid() {
        return guid;
    }

    public List<String> getCategories() {
        return categories;
    }

    @Override
    public String toString() {
        return "Article{title=" + title + ", link=" + link + ", pubDate=" + pubDate + "}";
    }
}
