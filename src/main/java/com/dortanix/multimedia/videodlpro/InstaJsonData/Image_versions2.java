package com.dortanix.multimedia.videodlpro.InstaJsonData;

import java.util.List;

/**
 * The image sizes of one item, largest first as Instagram lists them.
 */
public class Image_versions2 {
    private List<Candidates> candidates;

    public Image_versions2(List<Candidates> candidates) {
        this.candidates = candidates;
    }

    public List<Candidates> getCandidates() {
        return candidates;
    }

    public void setCandidates(List<Candidates> candidates) {
        this.candidates = candidates;
    }
}
