package com.prof.rssparser;

import com.prof.rssparser.engine.XMLFetcher;
import com.prof.rssparser.engine.XMLParser;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the RSS parser library com.prof.rssparser (not served here): fetches a feed (OkHttp,
 * decoded with the chosen charset) and parses it (RSS 2.0 or Atom) into a Channel, blocking
 * (getChannel, for a worker thread or coroutine). Its client, charset, executor and completion
 * listener are open to the code that runs a fetch and a parse in the background.
 */
public class Parser {

    public final OkHttpClient okHttpClient;

    public final Charset charset;

    public ExecutorService service;

    public OnTaskCompleted onComplete;

    Parser(final OkHttpClient client, final Charset charset) {
        this.okHttpClient = client;
        this.charset = charset;
    }

    /** Fetches and parses the feed at the URL (blocking). */
    public Channel getChannel(final String url) throws Exception {
        final String xml = new XMLFetcher(url, okHttpClient, charset).call();
        if (xml == null) {
            throw new java.io.IOException("empty feed at " + url);
        }
        return new XMLParser(xml).call();
    }

    public static class Builder {

        private Charset mCharset = StandardCharsets.UTF_8;

        public Builder charset(final Charset charset) {
            mCharset = charset;
            return this;
        }

        public Parser build() {
            return new Parser(new OkHttpClient(), mCharset);
        }
    }
}
