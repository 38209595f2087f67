/*
 * Holds one G-code command's code, title and help text, and turns them into styled text for
 * display. getSpannableResume puts a "code: title" header in front of the help text. It then
 * enlarges and bolds that header, and also the first occurrence of each known section keyword. The
 * three strings are set once in the constructor and read only through the getters, so every
 * formatting call sees the same values.
 */
package fr.braratec.octodroid.database.command;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.config.AppConfig;

public class GcodeCommand {

    @NonNull
    private final String mCommand;

    @NonNull
    private final String mTitle;

    @NonNull
    private final String mResume;


    /**
     * All three values are stored as given. getSpannableResume looks for section keywords in
     * resume, but none of them has to be present.
     */
    public GcodeCommand(@NonNull String command, @NonNull String title, @NonNull String resume) {

        mCommand = command;
        mTitle   = title;
        mResume  = resume;
    }


    @NonNull
    public SpannableString getSpannableResume() {

        // The header ends in two newlines so the help text starts after a blank line. For command
        // "G28" and title "Home" it is "G28: Home\n\n", which is 11 characters.
        final String header         = String.format(AppConfig.getLocale(), "%s: %s\n\n", getCommand(), getTitle());
        final int iHeaderLength     = header.length();
        final String resume         = getResume();
        final String result         = String.format(AppConfig.getLocale(), "%s%s", header, resume);
        // indexOf returns the first match anywhere in the combined text, header included, or -1
        // when the word is absent. A keyword that also appears in the title would be styled there.
        final int iUsage            = result.indexOf("Usage");
        // Each end offset adds the keyword's own length, such as 5 for "Usage" or 16 for "Extra
        // Parameters", so the span covers exactly that word.
        final int iUsageEnd         = iUsage + 5;
        final int iParameters       = result.indexOf("Parameters");
        final int iParametersEnd    = iParameters + 10;
        final int iExtraParameters  = result.indexOf("Extra Parameters");
        final int iExtraParamsEnd   = iExtraParameters + 16;
        final int iExamples         = result.indexOf("Examples");
        final int iExamplesEnd      = iExamples + 8;
        // "Example" is a prefix of "Examples", so this can match inside "Examples". The branch
        // below uses it only when "Examples" was not found.
        final int iExample          = result.indexOf("Example");
        final int iExampleEnd       = iExample + 7;
        final int iNotes            = result.indexOf("Notes");
        final int iSeeAlso          = result.indexOf("See also");
        final int iSeeAlsoEnd       = iSeeAlso + 8;
        final int iNotesEnd         = iNotes + 5;
        final SpannableString span  = new SpannableString(result);

        // The header span ends one character early. For "G28: Home\n\n" (length 11) it covers
        // indexes 0 to 9, so the last newline keeps normal size.
        span.setSpan(new RelativeSizeSpan(2f), 0, iHeaderLength - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, iHeaderLength - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Only positive indexes are styled: -1 means the keyword is absent, and index 0 would lie
        // in the header.
        if (iUsage > 0) {
            span.setSpan(new RelativeSizeSpan(1.2f), iUsage, iUsageEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), iUsage, iUsageEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (iParameters > 0) {
            span.setSpan(new RelativeSizeSpan(1.2f), iParameters, iParametersEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), iParameters, iParametersEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (iExtraParameters > 0) {
            span.setSpan(new RelativeSizeSpan(1.2f), iExtraParameters, iExtraParamsEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), iExtraParameters, iExtraParamsEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (iExamples > 0) {
            span.setSpan(new RelativeSizeSpan(1.2f), iExamples, iExamplesEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), iExamples, iExamplesEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Skipped when "Examples" exists, so the same word does not get a second, shorter pair of
        // spans over its first seven letters.
        if (iExample > 0 && iExamples <= 0) {
            span.setSpan(new RelativeSizeSpan(1.2f), iExample, iExampleEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), iExample, iExampleEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (iSeeAlso > 0) {
            span.setSpan(new RelativeSizeSpan(1.2f), iSeeAlso, iSeeAlsoEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), iSeeAlso, iSeeAlsoEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (iNotes > 0) {
            span.setSpan(new RelativeSizeSpan(1.2f), iNotes, iNotesEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), iNotes, iNotesEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return span;
    }


    @Override
    @NonNull
    public String toString() {

        // Reports the help text only by its length, or 0 when it is empty, rather than by its
        // content.
        return "GcodeCommand{" +
                "command='" + getCommand() + '\'' +
                ", title='" + getTitle() + '\'' +
                ", resume='" + (!TextUtils.isEmpty(getResume()) ? getResume().length() : 0) + '\'' +
                '}';
    }


    @NonNull
    public String getCommand() {

        return mCommand;
    }


    @NonNull
    public String getResume() {

        return mResume;
    }


    @NonNull
    public String getTitle() {

        return mTitle;
    }
}
