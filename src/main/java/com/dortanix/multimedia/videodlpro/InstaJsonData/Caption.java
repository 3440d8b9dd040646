/*
 * Wraps a caption string and extracts its hashtags with the pattern "#(\w+)", building the result
 * from each captured word followed by a space.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

import textutils.TextHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Caption {
    private String text;

    public Caption(String text) {
        this.text = text;
    }

    public String getCaption() {
        return text;
    }
    public String getHashtag() {
        // group(1) holds only word characters, so in "#a_b-c" the match captures "a_b" and stops
        // at the hyphen; text must be non-null, since Pattern.matcher throws NullPointerException
        // on null.
        Pattern pattern = Pattern.compile("#(\\w+)");
        Matcher matcher = pattern.matcher(text);
        String hashtags="";

        while (matcher.find()) {

            hashtags = new StringBuilder(TextHelper.append(hashtags,"#"))
                    .append(matcher.group(1)).append(" ")
                    .toString();

        }

        return  hashtags;
    }
    public void setText(String text) {
        this.text = text;
    }



}
