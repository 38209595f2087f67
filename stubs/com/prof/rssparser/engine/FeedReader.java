/*
 * Walks the pull-parser events once. Each item or entry tag opens and closes an article. An Atom
 * link counts only when its rel is alternate or absent. Every other known element passes its
 * trimmed text to FeedBuilder.
 */
package com.prof.rssparser.engine;

import com.prof.rssparser.Channel;
import com.prof.rssparser.FeedBuilder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Stand-in for the RSS parser library com.prof.rssparser (not served here): walks the document; item (RSS) and entry (Atom) make articles, the other known elements
 * fill the article being read or, outside one, the channel.
 */
final class FeedReader {

    private FeedReader() {
    }

    static Channel read(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final FeedBuilder feed = new FeedBuilder();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                final String name = localName(parser.getName());
                if (name.equals("item") || name.equals("entry")) {
                    feed.startArticle();
                } else if (name.equals("link") && parser.getAttributeValue(null, "href") != null) {
                    final String rel = parser.getAttributeValue(null, "rel");
                    if (rel == null || rel.equals("alternate")) {
                        feed.set("link", parser.getAttributeValue(null, "href"));
                    }
                } else if (FeedBuilder.isField(name)) {
                    feed.set(name, readText(parser));
                }
            } else if (event == XmlPullParser.END_TAG) {
                final String name = localName(parser.getName());
                if (name.equals("item") || name.equals("entry")) {
                    feed.endArticle();
                }
            }
        }
        return feed.build();
    }

    private static String localName(final String name) {
        final int colon = name.indexOf(':');
        return colon >= 0 && !name.startsWith("dc:") ? name.substring(colon + 1) : name;
    }

    /** The text inside the current element (its child elements' text too), trimmed. */
    private static String readText(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final StringBuilder text = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            final int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        return text.toString().trim();
    }
}
