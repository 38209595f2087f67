/*
 * Gathers parsed values into one Channel. startArticle opens an article, set fills that article
 * (or the channel when none is open) with only the first value of each field, and endArticle
 * appends the open article.
 */
package com.prof.rssparser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the RSS parser library com.prof.rssparser (not served here): gathers what the
 * feed reader finds into the channel and its articles.
 */
public final class FeedBuilder {

    private static final Set<String> FIELDS = new HashSet<>(Arrays.asList(
            "title", "link", "description", "summary", "content", "pubDate", "published", "updated",
            "author", "dc:creator", "guid", "id", "category"));

    private final Channel mChannel = new Channel();

    private Article mArticle;

    public static boolean isField(final String name) {
        return FIELDS.contains(name);
    }

    public void startArticle() {
        mArticle = new Article();
    }

    public void endArticle() {
        if (mArticle != null) {
            mChannel.articles.add(mArticle);
            mArticle = null;
        }
    }

    /** Sets a field of the article being read, or of the channel outside one; the first value stays. */
    public void set(final String name, final String value) {
        if (mArticle == null) {
            if (name.equals("title") && mChannel.title == null) {
                mChannel.title = value;
            } else if (name.equals("link") && mChannel.link == null) {
                mChannel.link = value;
            } else if ((name.equals("description") || name.equals("subtitle")) && mChannel.description == null) {
                mChannel.description = value;
            }
            return;
        }
        final Article a = mArticle;
        switch (name) {
            case "title": if (a.title == null) a.title = value; break;
            case "link": if (a.link == null) a.link = value; break;
            case "description": case "summary": case "content": if (a.description == null) a.description = value; break;
            case "pubDate": case "published": case "updated": if (a.pubDate == null) a.pubDate = value; break;
            case "author": case "dc:creator": if (a.author == null) a.author = value; break;
            case "guid": case "id": if (a.guid == null) a.guid = value; break;
            case "category": a.categories.add(value); break;
            default: break;
        }
    }

    public Channel build() {
        return mChannel;
    }
}
