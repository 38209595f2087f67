package com.prof.rssparser.engine;

import android.util.Xml;

import com.prof.rssparser.Channel;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.concurrent.Callable;

/**
 * Stand-in for the RSS parser library com.prof.rssparser (not served here): parses an RSS 2.0 or Atom document into a Channel.
 */
public class XMLParser implements Callable<Channel> {

    private final String mXml;

    public XMLParser(final String xml) {
        mXml = xml;
    }

    @Override
    public Channel call() throws Exception {
        final XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(mXml));
        return FeedReader.read(parser);
    }
}
