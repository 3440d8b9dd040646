package app.models;

import java.util.List;

/**
 * One DP frame category of the frames host: its name, the folder its frames sit in under
 * /DPMaker/, and the frame file names. Read from and written to JSON by Gson under these field
 * names.
 */
public class Category {
    public String name;
    public String path;
    public List<String> images;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * The frame file names; getFrames and getItems are the same list.
     */
    public List<String> getImages() {
        return images;
    }

    public List<String> getFrames() {
        return images;
    }

    public List<String> getItems() {
        return images;
    }
}
