// Stand-in for TakePhoto (com.jph.takephoto), which no reachable registry serves.
// One picture handed back by TakePhoto: the path of the file the camera wrote.
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
