/*
 * Wraps a text string and extracts "#word" hashtags from it with the same pattern as Caption,
 * building each step through StringUtils.concat.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

import stringutils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Node {
    private String text;


    public Node(String text) {
        this.text = text;
    }

    public String getCaption() {
        return text;
    }
    /**
     * Each find() resumes after the previous match, so a repeated hashtag is added once per
     * occurrence; text must be non-null, since Pattern.matcher throws NullPointerException on
     * null.
     */
    public String getHashtag() {
        String hashtags = "";
        Pattern pattern = Pattern.compile("#(\\w+)");
        Matcher matcher = pattern.matcher(text);


        while (matcher.find()) {

            hashtags = StringUtils.concat(hashtags,"#")
                    .append(matcher.group(1)).append(" ")
                    .toString();

        }

        return  hashtags;
    }
    public void setText(String text) {
        this.text = text;
    }


}
