package com.prof.rssparser.engine;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the RSS parser library com.prof.rssparser (not served here): fetches a feed's document over HTTP and decodes it with the given charset.
 */
public class XMLFetcher implements Callable<String> {

    private final String mUrl;

    private final OkHttpClient mClient;

    private final Charset mCharset;

    public XMLFetcher(final String url, final OkHttpClient client, final Charset charset) {
        mUrl = url;
        mClient = client;
        mCharset = charset;
    }

    @Override
    public String call() throws IOException {
        try (Response response = mClient.newCall(new Request.Builder().url(mUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("feed answered " + response.code() + " for " + mUrl);
            }
            final ResponseBody body = response.body();
            return body != null ? new String(body.bytes(), mCharset) : null;
        }
    }
}
