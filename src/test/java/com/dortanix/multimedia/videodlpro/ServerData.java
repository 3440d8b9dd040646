package com.dortanix.multimedia.videodlpro;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Points the stand-in server at a data folder of a test's own (through the system property
 * stubserver.data, which it reads at each request) and back at the shipped one.
 */
public final class ServerData {
    private static Path changed;

    /** A new empty data folder that the server answers from until {@link #restore()}. */
    public static Path change() throws IOException {
        changed = Files.createTempDirectory("stubdata");
        System.setProperty("stubserver.data", changed.toString());
        return changed;
    }

    /** Writes one file of the changed folder, making its folders. */
    public static void write(Path data, String path, String text) throws IOException {
        Path file = data.resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    /** The server answers from the shipped data again; the changed folder is deleted. */
    public static void restore() throws IOException {
        System.clearProperty("stubserver.data");
        if (changed != null) {
            try (Stream<Path> files = Files.walk(changed)) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
            changed = null;
        }
    }
}
