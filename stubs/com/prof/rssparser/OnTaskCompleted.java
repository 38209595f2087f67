package com.prof.rssparser;

/**
 * Stand-in for the RSS parser library com.prof.rssparser (not served here): hears the end of a parse started with Parser.execute.
 */
public interface OnTaskCompleted {

    void onTaskCompleted(Channel channel);

    void onError(Exception exception);
}
