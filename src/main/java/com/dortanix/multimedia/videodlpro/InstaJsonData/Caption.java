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
    /**
     * "#(\\w+)" stops at the first non-word character, e.g. "Fun #beach-day #sun!" matches "beach"
     * and "sun". With no match the result stays "", and null text throws.
     */
    public String getHastag() {
        Pattern pattern = Pattern.compile("#(\\w+)");
        Matcher matcher = pattern.matcher(text);
        String modifiablestring="";

        while (matcher.find()) {

            modifiablestring = new StringBuilder(TextHelper.append(modifiablestring,"#"))
                    .append(matcher.group(1)).append(" ")
                    .toString();

        }

        return  modifiablestring;
    }
    public void setText(String text) {
        this.text = text;
    }



}
